/*
 * Returns the FolderImportMode serializer by unwrapping the Lazy held in
 * FolderImportMode.cachedSerializer on each call.
 */
package com.valvanor.desk.bridge;

import kotlin.Lazy;

import app.bridge2.FolderImportMode;

import kotlinx.serialization.KSerializer;

public final class BridgeFolderImportMode$Companion {
    public final KSerializer<FolderImportMode> serializer() {
        return (KSerializer) ((Lazy) FolderImportMode.cachedSerializer).getValue();
    }
}
