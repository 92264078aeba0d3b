/*
 * Returns the BridgeAppLockSensitiveAction serializer by reading the Lazy stored in its
 * cachedSerializer field, which is built on first access.
 */
package com.valvanor.desk.bridge;

import kotlinx.serialization.KSerializer;
import kotlin.Lazy;
import app.bridge2.BridgeAppLockSensitiveAction;

public final class BridgeAppLockSensitiveAction$Companion {
    public final KSerializer<BridgeAppLockSensitiveAction> serializer() {
        return (KSerializer) ((Lazy) BridgeAppLockSensitiveAction.cachedSerializer).getValue();
    }
}
