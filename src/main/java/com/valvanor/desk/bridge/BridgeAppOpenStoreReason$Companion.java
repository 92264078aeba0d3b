package com.valvanor.desk.bridge;

import kotlinx.serialization.KSerializer;
import lang.Lazy;
import com.valvanor.desk.bridge.BridgeAppOpenStoreReason;

public final class BridgeAppOpenStoreReason$Companion {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) BridgeAppOpenStoreReason.serializerDelegate$delegate).getValue();
    }
}
