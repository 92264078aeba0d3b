package com.valvanor.desk.bridge;

import kotlinx.serialization.KSerializer;

import protocol.MdmFeatureFlag;

import stdlib.Lazy;

public final class BridgeMdmFeatureFlag$Companion {
    /**
     * Returns the serializer held in the Lazy on MdmFeatureFlag.
     */
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) MdmFeatureFlag.$cachedSerializer$delegate).getValue();
    }
}
