/*
 * Gives callers a typed accessor for the ErrorCode serializer, building it through the lazy holder
 * on the first call.
 */
package com.valvanor.desk.bridge;

import app.bridge2.ErrorCode;

import kotlinx.serialization.KSerializer;

import kotlin.Lazy;

/**
 * Returns the serializer held lazily by ErrorCode.cachedSerializer.
 */
public final class BridgeErrorCode$Companion {
   public final KSerializer<ErrorCode> serializer() {
      return (KSerializer) ((Lazy) ErrorCode.cachedSerializer).getValue();
   }
}
