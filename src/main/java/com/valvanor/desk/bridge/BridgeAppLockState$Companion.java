package com.valvanor.desk.bridge;

import kotlinx.serialization.KSerializer;
import lang.Lazy;
import model.BridgeAppLockState;

public final class BridgeAppLockState$Companion {
    /**
     * Both casts assume the delegate is a Lazy holding a KSerializer.
     */
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) BridgeAppLockState.serializerDelegate$delegate).getValue();
    }
}
