/*
 * Abstract base that exposes serializer() through Companion and keeps a lazy holder in PUBLICATION
 * mode, where racing first reads may each run the provider but all readers get the first published
 * result.
 */
package com.valvanor.desk.bridge;

import app.bridge2.SerializerProvider;
import kotlinx.serialization.KSerializer;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class BridgeUploadBytesSource {
    public static final BridgeUploadBytesSource$Companion Companion = new BridgeUploadBytesSource$Companion();
    public static KSerializer<BridgeUploadBytesSource> serializer() { return Companion.serializer(); }
    public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(16));
}
