package com.valvanor.desk.bridge;

import app.bridge2.UploadCancelReason;

import kotlinx.serialization.KSerializer;

public final class BridgeUploadCancelReason$Companion {
    /**
     * Returns the serializer held in UploadCancelReason.lazySerializer, read via getValue.
     */
    public final KSerializer serializer() {
        return (KSerializer) ((r4.g_2) UploadCancelReason.lazySerializer).getValue();
    }
}
