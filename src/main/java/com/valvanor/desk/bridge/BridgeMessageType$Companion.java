/*
 * Maps wire names to MessageType constants and returns that type's serializer from its cached
 * Lazy.
 */
package com.valvanor.desk.bridge;

import kotlinx.serialization.KSerializer;

import app.bridge2.MessageType;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;

public final class BridgeMessageType$Companion {
    /**
     * Scans constants in declaration order and returns the first whose wireName equals the value
     * exactly, case included. An unmatched name returns null, and a null argument throws.
     */
    public static MessageType fromValue(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        for (MessageType messageType : MessageType.values()) {
            if (messageType.wireName.equals(value)) {
                return messageType;
            }
        }
        return null;
    }

    public final KSerializer<MessageType> serializer() {
        // Returns the serializer held in the Lazy MessageType.cachedSerializer.
        return (KSerializer) ((Lazy) MessageType.cachedSerializer).getValue();
    }
}
