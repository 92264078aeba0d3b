/*
 * Relays a provider's server-sent event stream for one request to the bridge's sinks, using the
 * bridge's activeCalls map as the record of whether that request is still live. Data events go to
 * streamSink while the request is present; close, failure and oversized-event paths each remove
 * the requestId first and emit an end payload to eventSink only when that removal found an entry,
 * so of these paths only the first to remove it reports an end.
 */
package app.ai.provider;

import com.valvanor.desk.bridge.BridgeAiProviderEndEventPayload;
import com.valvanor.desk.bridge.BridgeAiProviderEventEventPayload;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;

import java.io.IOException;

import okhttp3.sse.EventSourceListener;

import kotlin.text.Charsets;

import okhttp3.sse.EventSource;

public final class ProviderStreamListener extends EventSourceListener {
    public final AiProviderBridge bridge;
    public final String requestId;
    public final String sourceId;

    public ProviderStreamListener(AiProviderBridge bridge, String requestId, String sourceId) {
        this.bridge = bridge;
        this.requestId = requestId;
        this.sourceId = sourceId;
    }

    @Override
    public final void onClosed(EventSource eventSource) {
        Intrinsics.checkNotNullParameter(eventSource, "eventSource");
        AiProviderBridge aiProviderBridge = this.bridge;
        // A normal close reports completed only if no other path already removed the request.
        if (aiProviderBridge.activeCalls.remove(this.requestId) == null) {
            return;
        }
        aiProviderBridge.eventSink.invoke(new BridgeAiProviderEndEventPayload(this.requestId, "completed", null));
    }

    @Override
    public final void onEvent(EventSource eventSource, String eventId, String eventType, String data) {
        Intrinsics.checkNotNullParameter(eventSource, "eventSource");
        AiProviderBridge aiProviderBridge = this.bridge;
        // Events that arrive after the request was removed are dropped silently.
        if (aiProviderBridge.activeCalls.containsKey(this.requestId)) {
            byte[] bytes = data.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            // The limit is 2,097,152 bytes (2 MiB) of UTF-8, counted in bytes, so multi-byte text
            // reaches it with fewer characters.
            if (bytes.length <= 2097152) {
                // The [DONE] marker is swallowed here; the completed end event comes from
                // onClosed.
                if (data.equals("[DONE]")) {
                    return;
                }
                aiProviderBridge.streamSink.invoke(new BridgeAiProviderEventEventPayload(this.requestId, this.sourceId, data));
                return;
            }
            // Oversized event: cancel the stream and report the error once.
            if (aiProviderBridge.activeCalls.remove(this.requestId) != null) {
                eventSource.cancel();
                aiProviderBridge.eventSink.invoke(new BridgeAiProviderEndEventPayload(this.requestId, "error", "REQUEST.PAYLOAD_TOO_LARGE"));
            }
        }
    }

    @Override
    public final void onFailure(EventSource eventSource, Throwable exc, Response response) {
        Intrinsics.checkNotNullParameter(eventSource, "eventSource");
        AiProviderBridge aiProviderBridge = this.bridge;
        if (aiProviderBridge.activeCalls.remove(this.requestId) == null) {
            return;
        }
        // Kind is network for any IOException and error otherwise, independent of the code; a 429
        // response gives PERSONAL_PROVIDER.HTTP_429, no response gives PERSONAL_PROVIDER.NETWORK.
        Integer code = response != null ? response.code() : null;
        aiProviderBridge.eventSink.invoke(new BridgeAiProviderEndEventPayload(this.requestId, exc instanceof IOException ? "network" : "error", code != null ? "PERSONAL_PROVIDER.HTTP_" + code : "PERSONAL_PROVIDER.NETWORK"));
    }
}
