package com.valvanor.desk.bridge;

import app.bridge2.AppOpenSystemBrowserTarget;

import core.LazyValue;

import kotlinx.serialization.KSerializer;

public final class BridgeAppOpenSystemBrowserTarget$Companion {
    /**
     * Reads the serializer kept in the enum's lazy delegate.
     */
    public final KSerializer serializer() {
        return (KSerializer) ((LazyValue) AppOpenSystemBrowserTarget.serializerDelegate).getValue();
    }
}
