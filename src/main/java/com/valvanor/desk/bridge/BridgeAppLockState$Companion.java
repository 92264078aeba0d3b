/*
 * Returns the BridgeAppLockState serializer by reading the Lazy stored in its cachedSerializer
 * field, which is built on first access.
 */
package com.valvanor.desk.bridge;

import kotlinx.serialization.KSerializer;
import kotlin.Lazy;
import app.bridge2.BridgeAppLockState;

public final class BridgeAppLockState$Companion {
    public final KSerializer<BridgeAppLockState> serializer() {
        return (KSerializer) ((Lazy) BridgeAppLockState.cachedSerializer).getValue();
    }
}
