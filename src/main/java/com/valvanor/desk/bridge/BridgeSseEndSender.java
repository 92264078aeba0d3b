/*
 * Encodes a BridgeSseEndEventPayload to a JsonElement with the shared BridgeCodec.json instance,
 * then hands it to the BridgeHandler given at construction, tagged MessageType.sseEnd and the
 * caller's id.
 */
package com.valvanor.desk.bridge;

import app.bridge2.BridgeCodec;
import app.bridge2.MessageType;

import kotlinx.serialization.json.JsonElement;

public final class BridgeSseEndSender {
    public final BridgeHandler eventSink;

    public BridgeSseEndSender(BridgeHandler eventSink) {
        this.eventSink = eventSink;
    }

    public final void sendSseEnd(BridgeSseEndEventPayload payload, String id) {
        MessageType messageType = MessageType.sseEnd;
        JsonElement element = BridgeCodec.json.encodeToJsonElement(BridgeSseEndEventPayload.Companion.serializer(), payload);
        this.eventSink.sendEvent(messageType, id, element);
    }
}
