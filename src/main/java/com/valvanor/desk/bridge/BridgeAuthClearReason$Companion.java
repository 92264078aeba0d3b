package com.valvanor.desk.bridge;

import app.bridge2.AuthClearReason;

import core.LazyValue;

import kotlinx.serialization.KSerializer;

public final class BridgeAuthClearReason$Companion {
    /**
     * Reads the serializer kept in the enum's lazy delegate.
     */
    public final KSerializer serializer() {
        return (KSerializer) ((LazyValue) AuthClearReason.serializerDelegate).getValue();
    }
}
