package com.valvanor.desk.bridge;

import app.bridge2.FoldState;

import kotlinx.serialization.KSerializer;

import r4.Lazy;

public final class BridgeFoldState$Companion {
    /**
     * Returns the serializer held lazily by FoldState instead of creating one here.
     */
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) FoldState.serializer).getValue();
    }
}
