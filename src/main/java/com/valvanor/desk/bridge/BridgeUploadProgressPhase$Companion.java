/*
 * Returns the UploadProgressPhase serializer by unwrapping the lazily held
 * UploadProgressPhase.cachedSerializer on each call.
 */
package com.valvanor.desk.bridge;

import app.bridge2.UploadProgressPhase;

import kotlinx.serialization.KSerializer;

public final class BridgeUploadProgressPhase$Companion {
    public final KSerializer<UploadProgressPhase> serializer() {
        return (KSerializer) ((kotlin.Lazy) UploadProgressPhase.cachedSerializer).getValue();
    }
}
