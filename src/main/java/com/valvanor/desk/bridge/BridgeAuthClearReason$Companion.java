/*
 * Returns the AuthClearReason serializer by reading that enum's lazy cachedSerializer, resolving
 * it on first call.
 */
package com.valvanor.desk.bridge;

import app.bridge2.AuthClearReason;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;

public final class BridgeAuthClearReason$Companion {
    public final KSerializer<AuthClearReason> serializer() {
        return (KSerializer) ((Lazy) AuthClearReason.cachedSerializer).getValue();
    }
}
