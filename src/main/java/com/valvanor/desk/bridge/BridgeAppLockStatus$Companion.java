package com.valvanor.desk.bridge;

import kotlinx.serialization.KSerializer;
import lang.Lazy;
import model.BridgeAppLockStatus;

public final class BridgeAppLockStatus$Companion {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) BridgeAppLockStatus.serializerDelegate$delegate).getValue();
    }
}
