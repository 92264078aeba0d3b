/*
 * Returns the Capability serializer by resolving the lazy value held in
 * Capability.cachedSerializer.
 */
package com.valvanor.desk.bridge;

import app.bridge2.Capability;

import kotlinx.serialization.KSerializer;

public final class BridgeCapability$Companion {
    public final KSerializer<Capability> serializer() {
        return (KSerializer) ((kotlin.Lazy) Capability.cachedSerializer).getValue();
    }
}
