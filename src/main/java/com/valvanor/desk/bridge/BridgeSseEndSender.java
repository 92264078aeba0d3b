package com.valvanor.desk.bridge;

import app.bridge2.BridgeCodec;
import app.bridge2.MessageType;

import e5.m_2;

import kotlinx.serialization.KSerializer;

public final class BridgeSseEndSender {
    public final BridgeHandler eventSink;

    public BridgeSseEndSender(BridgeHandler bridgeHandler) {
        this.eventSink = bridgeHandler;
    }

    /**
     * Converts the payload through BridgeCodec.json with its own serializer, then sends it to the
     * handler as an sseEnd event under the given id.
     */
    public final void sendSseEnd(BridgeSseEndEventPayload payload, String id) {
        MessageType messageType = MessageType.sseEnd;
        m_2 element = BridgeCodec.json.c((KSerializer) BridgeSseEndEventPayload.Companion.serializer(), payload);
        this.eventSink.sendEvent(messageType, id, element);
    }
}
