/*
 * Returns the BridgeAppOpenStoreReason serializer by reading the Lazy stored in its
 * cachedSerializer field, which is built on first access.
 */
package com.valvanor.desk.bridge;

import kotlinx.serialization.KSerializer;
import kotlin.Lazy;
import app.bridge2.BridgeAppOpenStoreReason;

public final class BridgeAppOpenStoreReason$Companion {
    public final KSerializer<BridgeAppOpenStoreReason> serializer() {
        return (KSerializer) ((Lazy) BridgeAppOpenStoreReason.cachedSerializer).getValue();
    }
}
