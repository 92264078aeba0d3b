/*
 * Gives callers a typed accessor for the FilePickerKind serializer, building it through the lazy
 * holder on the first call and reusing it after that.
 */
package com.valvanor.desk.bridge;

import app.bridge2.FilePickerKind;

import kotlinx.serialization.KSerializer;

import kotlin.Lazy;

/**
 * Returns the serializer held lazily by FilePickerKind.cachedSerializer.
 */
public final class BridgeFilePickerKind$Companion {
   public final KSerializer<FilePickerKind> serializer() {
      return (KSerializer) ((Lazy) FilePickerKind.cachedSerializer).getValue();
   }
}
