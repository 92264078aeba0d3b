package com.valvanor.desk.bridge;

import kotlinx.serialization.KSerializer;
import lang.Lazy;
import com.valvanor.desk.bridge.BridgeAppLockSensitiveAction;

public final class BridgeAppLockSensitiveAction$Companion {
    /**
     * Both casts assume the delegate is a Lazy holding a KSerializer.
     */
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) BridgeAppLockSensitiveAction.serializerDelegate$delegate).getValue();
    }
}
