/*
 * Supplies the serializer for BridgeAppLockAuthMethod by reading a shared Lazy holder, which
 * creates the instance on first request and reuses it afterwards.
 */
package com.valvanor.desk.bridge;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;

import app.bridge2.BridgeAppLockAuthMethod;

public final class BridgeAppLockAuthMethod$Companion {
    public final KSerializer<BridgeAppLockAuthMethod> serializer() {
        return (KSerializer) ((Lazy) BridgeAppLockAuthMethod.cachedSerializer).getValue();
    }
}
