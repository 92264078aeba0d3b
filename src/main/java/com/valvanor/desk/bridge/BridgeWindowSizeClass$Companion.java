package com.valvanor.desk.bridge;

import app.bridge2.WindowSizeClass;

import kotlinx.serialization.KSerializer;

public final class BridgeWindowSizeClass$Companion {
    public final KSerializer serializer() {
        // Returns the value of the holder kept in WindowSizeClass.cachedSerializer, so no
        // serializer is built here.
        return (KSerializer) ((r4.g_2) WindowSizeClass.cachedSerializer).getValue();
    }
}
