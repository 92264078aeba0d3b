package com.valvanor.desk.bridge;

import app.bridge2.Capability;

import kotlinx.serialization.KSerializer;

public final class BridgeCapability$Companion {
    public final KSerializer serializer() {
        // Reads the shared cachedSerializer holder on Capability instead of building one.
        return (KSerializer) ((r4.g_2) Capability.cachedSerializer).getValue();
    }
}
