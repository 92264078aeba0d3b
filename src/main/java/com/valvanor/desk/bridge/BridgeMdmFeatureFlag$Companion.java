package com.valvanor.desk.bridge;

import kotlinx.serialization.KSerializer;

import app.bridge2.BridgeMdmFeatureFlag;

import kotlin.Lazy;

public final class BridgeMdmFeatureFlag$Companion {
    /**
     * Returns the serializer held in the Lazy on BridgeMdmFeatureFlag.
     */
    public final KSerializer<BridgeMdmFeatureFlag> serializer() {
        return (KSerializer) ((Lazy) BridgeMdmFeatureFlag.cachedSerializer).getValue();
    }
}
