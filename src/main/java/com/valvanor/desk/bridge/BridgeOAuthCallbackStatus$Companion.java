/*
 * Hands out the OAuthCallbackStatus serializer by unwrapping the Lazy in that type's static
 * cachedSerializer field, so every caller shares one instance.
 */
package com.valvanor.desk.bridge;

import kotlinx.serialization.KSerializer;

import app.bridge2.OAuthCallbackStatus;

import kotlin.Lazy;

public final class BridgeOAuthCallbackStatus$Companion {
    public final KSerializer<OAuthCallbackStatus> serializer() {
        // Returns the serializer held in the Lazy OAuthCallbackStatus.cachedSerializer.
        return (KSerializer) ((Lazy) OAuthCallbackStatus.cachedSerializer).getValue();
    }
}
