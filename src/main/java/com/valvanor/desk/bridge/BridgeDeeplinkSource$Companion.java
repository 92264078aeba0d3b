/*
 * Returns the DeeplinkSource serializer by resolving the lazy value held in
 * DeeplinkSource.cachedSerializer.
 */
package com.valvanor.desk.bridge;

import app.bridge2.DeeplinkSource;

import kotlinx.serialization.KSerializer;

public final class BridgeDeeplinkSource$Companion {
    public final KSerializer<DeeplinkSource> serializer() {
        return (KSerializer) ((kotlin.Lazy) DeeplinkSource.cachedSerializer).getValue();
    }
}
