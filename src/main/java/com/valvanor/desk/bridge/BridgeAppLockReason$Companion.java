/*
 * Returns the BridgeAppLockReason serializer by reading the Lazy stored in its cachedSerializer
 * field, which is built on first access.
 */
package com.valvanor.desk.bridge;

import kotlinx.serialization.KSerializer;
import kotlin.Lazy;
import app.bridge2.BridgeAppLockReason;

public final class BridgeAppLockReason$Companion {
    public final KSerializer<BridgeAppLockReason> serializer() {
        return (KSerializer) ((Lazy) BridgeAppLockReason.cachedSerializer).getValue();
    }
}
