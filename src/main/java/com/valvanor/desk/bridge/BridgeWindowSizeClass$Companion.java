package com.valvanor.desk.bridge;

import app.bridge2.BridgeWindowSizeClass;

import kotlinx.serialization.KSerializer;

public final class BridgeWindowSizeClass$Companion {
    public final KSerializer<BridgeWindowSizeClass> serializer() {
        // Returns the value of the holder kept in BridgeWindowSizeClass.cachedSerializer, so no
        // serializer is built here.
        return (KSerializer) ((kotlin.Lazy) BridgeWindowSizeClass.cachedSerializer).getValue();
    }
}
