package com.valvanor.desk.bridge;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;

import serializers.CachedSerializers;

public final class BridgeAppLockAuthMethod$Companion {
    /**
     * The serializer is created lazily on first call and then reused.
     */
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) CachedSerializers.appLockAuthMethod).getValue();
    }
}
