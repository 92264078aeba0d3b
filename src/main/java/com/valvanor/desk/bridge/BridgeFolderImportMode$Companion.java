package com.valvanor.desk.bridge;

import core.LazyValue;

import app.bridge2.FolderImportMode;

import kotlinx.serialization.KSerializer;

public final class BridgeFolderImportMode$Companion {
    public final KSerializer serializer() {
        // Returns the serializer that FolderImportMode holds lazily. It is resolved on the first
        // call.
        return (KSerializer) ((LazyValue) FolderImportMode.serializer).getValue();
    }
}
