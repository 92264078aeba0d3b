package com.valvanor.desk.bridge;

import app.bridge2.DeeplinkRoute;

import kotlinx.serialization.KSerializer;

public final class BridgeDeeplinkRoute$Companion {
    public final KSerializer serializer() {
        // Reads the shared cachedSerializer holder on DeeplinkRoute instead of building one.
        return (KSerializer) ((r4.g_2) DeeplinkRoute.cachedSerializer).getValue();
    }
}
