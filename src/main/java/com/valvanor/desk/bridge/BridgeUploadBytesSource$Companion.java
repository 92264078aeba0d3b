/*
 * Resolves the BridgeUploadBytesSource serializer on demand by forcing the base class's shared
 * lazySerializer holder and casting the result.
 */
package com.valvanor.desk.bridge;

import kotlinx.serialization.KSerializer;

public final class BridgeUploadBytesSource$Companion {
    public final KSerializer<BridgeUploadBytesSource> serializer() {
        return (KSerializer) ((kotlin.Lazy) BridgeUploadBytesSource.lazySerializer).getValue();
    }
}
