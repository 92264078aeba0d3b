/*
 * Returns the DeeplinkRoute serializer by resolving the lazy value held in
 * DeeplinkRoute.cachedSerializer.
 */
package com.valvanor.desk.bridge;

import app.bridge2.DeeplinkRoute;

import kotlinx.serialization.KSerializer;

public final class BridgeDeeplinkRoute$Companion {
    public final KSerializer<DeeplinkRoute> serializer() {
        return (KSerializer) ((kotlin.Lazy) DeeplinkRoute.cachedSerializer).getValue();
    }
}
