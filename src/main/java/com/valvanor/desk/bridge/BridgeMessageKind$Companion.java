package com.valvanor.desk.bridge;

import kotlinx.serialization.KSerializer;

import app.bridge2.MessageKind;

import stdlib.Lazy;

public final class BridgeMessageKind$Companion {
    /**
     * Returns the serializer held in the Lazy on MessageKind.
     */
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) MessageKind.$cachedSerializer$delegate).getValue();
    }
}
