/*
 * Returns the BridgeAppLockStatus serializer by reading the Lazy stored in its cachedSerializer
 * field, which is built on first access.
 */
package com.valvanor.desk.bridge;

import kotlinx.serialization.KSerializer;
import kotlin.Lazy;
import app.bridge2.BridgeAppLockStatus;

public final class BridgeAppLockStatus$Companion {
    public final KSerializer<BridgeAppLockStatus> serializer() {
        return (KSerializer) ((Lazy) BridgeAppLockStatus.cachedSerializer).getValue();
    }
}
