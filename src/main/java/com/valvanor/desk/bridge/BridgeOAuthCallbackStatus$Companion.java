package com.valvanor.desk.bridge;

import kotlinx.serialization.KSerializer;

import app.bridge2.OAuthCallbackStatus;

import stdlib.Lazy;

public final class BridgeOAuthCallbackStatus$Companion {
    public final KSerializer serializer() {
        // Returns the serializer held in the Lazy OAuthCallbackStatus.serializer.
        return (KSerializer) ((Lazy) OAuthCallbackStatus.serializer).getValue();
    }
}
