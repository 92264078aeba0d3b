package com.valvanor.desk.bridge;

import app.bridge2.SerializerProvider;

public abstract class BridgeUploadBytesSource {
    public static final BridgeUploadBytesSource$Companion Companion = new BridgeUploadBytesSource$Companion();
    /**
     * A single holder is created once at class load and shared through this static field.
     */
    public static final Object lazySerializer = r4.a_2.c(r4.h.PUBLICATION, new SerializerProvider(16));
}
