/*
 * Returns MessageKind's serializer by unwrapping the Lazy held in its static cachedSerializer
 * field.
 */
package com.valvanor.desk.bridge;

import kotlinx.serialization.KSerializer;

import app.bridge2.MessageKind;

import kotlin.Lazy;

public final class BridgeMessageKind$Companion {
    public final KSerializer<MessageKind> serializer() {
        return (KSerializer) ((Lazy) MessageKind.cachedSerializer).getValue();
    }
}
