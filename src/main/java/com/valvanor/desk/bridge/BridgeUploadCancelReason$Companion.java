package com.valvanor.desk.bridge;

import app.bridge2.UploadCancelReason;

import kotlinx.serialization.KSerializer;

public final class BridgeUploadCancelReason$Companion {
    /**
     * Returns the serializer held in UploadCancelReason.cachedSerializer, read via getValue.
     */
    public final KSerializer<UploadCancelReason> serializer() {
        return (KSerializer) ((kotlin.Lazy) UploadCancelReason.cachedSerializer).getValue();
    }
}
