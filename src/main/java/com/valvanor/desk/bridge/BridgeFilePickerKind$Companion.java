package com.valvanor.desk.bridge;

import app.bridge2.FilePickerKind;

import kotlinx.serialization.KSerializer;

import core.Lazy;

/**
 * Returns the serializer held lazily by FilePickerKind.serializer.
 */
public final class BridgeFilePickerKind$Companion {
   public final KSerializer serializer() {
      return (KSerializer)((Lazy)FilePickerKind.serializer).getValue();
   }
}
