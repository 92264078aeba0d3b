package com.valvanor.desk.bridge;

import app.bridge2.ErrorCode;

import kotlinx.serialization.KSerializer;

import core.Lazy;

/**
 * Returns the serializer held lazily by ErrorCode.serializer.
 */
public final class BridgeErrorCode$Companion {
   public final KSerializer serializer() {
      return (KSerializer)((Lazy)ErrorCode.serializer).getValue();
   }
}
