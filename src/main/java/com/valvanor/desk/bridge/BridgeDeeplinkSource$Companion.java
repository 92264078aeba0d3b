package com.valvanor.desk.bridge;

import app.bridge2.DeeplinkSource;

import kotlinx.serialization.KSerializer;

public final class BridgeDeeplinkSource$Companion {
    public final KSerializer serializer() {
        // Reads the shared cachedSerializer holder on DeeplinkSource instead of building one.
        return (KSerializer) ((r4.g_2) DeeplinkSource.cachedSerializer).getValue();
    }
}
