/*
 * Returns the FoldState serializer held in FoldState's cached lazy, built on first use.
 */
package com.valvanor.desk.bridge;

import app.bridge2.FoldState;

import kotlinx.serialization.KSerializer;

import kotlin.Lazy;

public final class BridgeFoldState$Companion {
    public final KSerializer<FoldState> serializer() {
        return (KSerializer) ((Lazy) FoldState.cachedSerializer).getValue();
    }
}
