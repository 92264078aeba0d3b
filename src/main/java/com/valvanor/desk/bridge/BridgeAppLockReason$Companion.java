package com.valvanor.desk.bridge;

import kotlinx.serialization.KSerializer;
import lang.Lazy;
import model.BridgeAppLockReason;

public final class BridgeAppLockReason$Companion {
    /**
     * Both casts assume the delegate is a Lazy holding a KSerializer.
     */
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) BridgeAppLockReason.serializerDelegate$delegate).getValue();
    }
}
