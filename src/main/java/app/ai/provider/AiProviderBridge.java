/*
 * Accepts start and cancel requests for streaming chat calls and tracks running streams by
 * correlation id. start checks the request kind, validates the messages with validateMessages,
 * refuses an id already present in activeCalls, then launches a PersonalProviderStartTask on a
 * supervisor scope running on the IO dispatcher, so one failed call does not cancel its siblings.
 * cancel removes and stops the id's EventSource and reports a cancelled end event through
 * eventSink. buildRequestBody and isPublicHttpsUrl are static helpers that take the bridge as an
 * argument; only buildRequestBody uses it, for its json encoder.
 */
package app.ai.provider;

import app.mapping.MappingFunction;

import com.valvanor.desk.bridge.BridgeAiProviderEndEventPayload;
import com.valvanor.desk.bridge.BridgeAiProviderEventEventPayload;
import com.valvanor.desk.bridge.BridgeAiProviderStartRequestPayload;

import store.ShaContinuation;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;
import kotlinx.serialization.json.JsonPrimitive;

import okhttp3.OkHttpClient;
import okhttp3.sse.EventSource;

/**
 * Starts and cancels streaming AI provider requests keyed by bridge correlation id.
 */
public final class AiProviderBridge {

	public final ShaContinuation config;
	public final Function1<BridgeAiProviderEventEventPayload, Unit> streamSink;
	public final Function1<BridgeAiProviderEndEventPayload, Unit> eventSink;
	/**
	 * Volatile so that a replacement function set from another thread is seen by the next read.
	 */
	public volatile Function0<List<String>> hostAllowlist;
	public volatile Function0<Boolean> personalProviderDisabled;
	public final Json json;
	public final CoroutineScope scope;
	/**
	 * Keyed by correlation id; start rejects an id that is already present, and cancel removes the
	 * id before stopping its stream.
	 */
	public final ConcurrentHashMap<String, EventSource> activeCalls;
	/**
	 * A read timeout of 0 disables OkHttp's read timeout, so a long silence between streamed
	 * events does not end the call.
	 */
	public final OkHttpClient okHttpClient = new OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build();

	public AiProviderBridge(ShaContinuation config, Function1<BridgeAiProviderEventEventPayload, Unit> streamSink, Function1<BridgeAiProviderEndEventPayload, Unit> eventSink) {
		this.config = config;
		this.streamSink = streamSink;
		this.eventSink = eventSink;
		hostAllowlist = NullableSupplier.ZERO;
		personalProviderDisabled = NullableSupplier.ONE;
		json = JsonKt.Json(Json.Default, (Function1) new MappingFunction(17));
		// A supervisor job with no parent, so a failing child coroutine does not cancel the scope
		// or other running calls.
		CompletableJob job = SupervisorKt.SupervisorJob(null);
		scope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getIO()));
		activeCalls = new ConcurrentHashMap<>();
	}

	/**
	 * Builds the streaming chat request body for the given model.
	 */
	public static final String buildRequestBody(
		AiProviderBridge bridge,
		BridgeAiProviderStartRequestPayload request,
		String modelName
	) {
		String messagesString = request.messages.toString();
		// Counts UTF-8 bytes, not characters: 400,000 three-byte characters give 1,200,000 bytes
		// and exceed the 1,048,576-byte limit.
		int byteCount = messagesString.getBytes(StandardCharsets.UTF_8).length;
		if (byteCount > 1024 * 1024) {
			throw new PayloadTooLargeException("messages payload exceeds 1 MiB");
		}
		// Keys are added in this order; temperature and max_tokens are left out entirely when the
		// request has no value for them.
		JsonObjectBuilder body = new JsonObjectBuilder();
		body.put("model", JsonElementKt.JsonPrimitive(modelName));
		body.put("stream", JsonElementKt.JsonPrimitive(Boolean.TRUE));
		Map<String, JsonElement> streamOptions = new LinkedHashMap<>();
		// include_usage is nested inside a stream_options object, not placed at the top level of
		// the body.
		streamOptions.put("include_usage", JsonElementKt.JsonPrimitive(Boolean.TRUE));
		body.put("stream_options", new JsonObject(streamOptions));
		body.put("messages", request.messages);
		Number temperature = request.temperature;
		if (temperature != null) {
			body.put("temperature", JsonElementKt.JsonPrimitive(temperature.doubleValue()));
		}
		Number maxTokens = request.maxTokens;
		if (maxTokens != null) {
			// intValue truncates a fractional value, so 512.9 becomes 512.
			body.put("max_tokens", JsonElementKt.JsonPrimitive(maxTokens.intValue()));
		}
		return bridge.json.encodeToString(JsonObject.Companion.serializer(), body.build());
	}

	/** Rejects URLs that are unsafe for the provider bridge (must be public https:// host). */
	public static final boolean isPublicHttpsUrl(AiProviderBridge bridge, String url) {
		// Any parse failure, including a null url, makes the method return false instead of
		// throwing.
		URI uri;
		try {
			uri = new URI(url);
		} catch (Throwable e) {
			return false;
		}
		String scheme = uri.getScheme();
		if (scheme == null || !scheme.toLowerCase(Locale.ROOT).equals("https")) {
			return false;
		}
		String host = uri.getHost();
		if (host == null) {
			return false;
		}
		host = host.toLowerCase(Locale.ROOT);
		// Rejects blank hosts, localhost and any name ending in .local.
		if (StringsKt.isBlank(host) || host.equals("localhost") || host.endsWith(".local")) {
			return false;
		}
		// Require a dotted host name and reject IPv6 literals.
		if (!StringsKt.contains(host, ".", false) || StringsKt.contains(host, ":", false)) {
			return false;
		}
		// Reject IPv4 literals in private ranges.
		if (StringsKt.startsWith(host, "127.", false)
			|| StringsKt.startsWith(host, "10.", false)
			|| StringsKt.startsWith(host, "192.168.", false)
			|| StringsKt.startsWith(host, "169.254.", false)
		) {
			return false;
		}
		List<String> parts = StringsKt.split(host, new String[]{"."}, false, 0);
		if (parts.size() == 4 && parts.get(0).equals("172")) {
			Integer second = StringsKt.toIntOrNull(parts.get(1));
			if (second != null && 16 <= second && second < 32) {
				return false;
			}
		}
		return true;
	}

	/**
	 * @throws IllegalArgumentException when the messages are not a valid, size-limited chat message array.
	 */
	public static void validateMessages(JsonElement element) {
		JsonArray array = element instanceof JsonArray ? (JsonArray) element : null;
		if (array == null) {
			throw new IllegalArgumentException("messages must be an array");
		}
		// Accepts between 1 and 64 messages.
		if (array.isEmpty() || array.size() > 64) {
			throw new IllegalArgumentException("messages count out of range");
		}
		int byteCount = array.toString().getBytes(StandardCharsets.UTF_8).length;
		if (byteCount > 1024 * 1024) {
			throw new PayloadTooLargeException("messages payload exceeds 1 MiB");
		}
		for (JsonElement item : array) {
			JsonObject message = item instanceof JsonObject ? (JsonObject) item : null;
			if (message == null) {
				throw new IllegalArgumentException("message must be an object");
			}
			// Set equality demands exactly role and content, so any extra key on a message is
			// rejected.
			if (!message.keySet().equals(SetsKt.setOf("role", "content"))) {
				throw new IllegalArgumentException("message shape invalid");
			}
			JsonElement roleElement = message.get("role");
			String role = null;
			// A role that is absent or not a JSON string leaves role null, which fails the set
			// check below.
			if (roleElement instanceof JsonPrimitive && ((JsonPrimitive) roleElement).isString()) {
				role = ((JsonPrimitive) roleElement).getContent();
			}
			if (!SetsKt.setOf("system", "user", "assistant").contains(role)) {
				throw new IllegalArgumentException("message role invalid");
			}
			JsonElement content = message.get("content");
			if (content instanceof JsonPrimitive) {
				JsonPrimitive primitive = (JsonPrimitive) content;
				// A string content must hold 1 to 64,000 UTF-16 characters; a number or boolean
				// primitive is rejected.
				if (!primitive.isString()
					|| primitive.getContent().isEmpty()
					|| primitive.getContent().length() > 64_000
				) {
					throw new IllegalArgumentException("message content invalid");
				}
				// A valid string content skips the parts checks below and moves on to the next
				// message.
				continue;
			}
			if (!(content instanceof JsonArray)) {
				throw new IllegalArgumentException("message content invalid");
			}
			JsonArray parts = (JsonArray) content;
			// An array content must hold 1 to 32 parts, and each part must be a text or image_url
			// object.
			if (parts.isEmpty() || parts.size() > 32) {
				throw new IllegalArgumentException("message content parts invalid");
			}
			for (JsonElement part : parts) {
				JsonObject partObject = part instanceof JsonObject ? (JsonObject) part : null;
				if (partObject == null) {
					throw new IllegalArgumentException("content part invalid");
				}
				JsonElement typeElement = partObject.get("type");
				String type = null;
				if (typeElement instanceof JsonPrimitive && ((JsonPrimitive) typeElement).isString()) {
					type = ((JsonPrimitive) typeElement).getContent();
				}
				if ("text".equals(type)) {
					// A text part must have exactly the keys type and text, and the text must hold
					// 1 to 64,000 characters.
					if (!partObject.keySet().equals(SetsKt.setOf("type", "text"))) {
						throw new IllegalArgumentException("text part shape invalid");
					}
					JsonElement textElement = partObject.get("text");
					String text = null;
					if (textElement instanceof JsonPrimitive && ((JsonPrimitive) textElement).isString()) {
						text = ((JsonPrimitive) textElement).getContent();
					}
					if (text == null || text.isEmpty() || text.length() > 64_000) {
						throw new IllegalArgumentException("text part invalid");
					}
				} else if ("image_url".equals(type)) {
					if (!partObject.keySet().equals(SetsKt.setOf("type", "image_url"))) {
						throw new IllegalArgumentException("image part shape invalid");
					}
					JsonElement imageElement = partObject.get("image_url");
					// The image_url value must be an object whose only key is url, holding a
					// string of 1 to 1,500,000 characters.
					JsonObject image = imageElement instanceof JsonObject ? (JsonObject) imageElement : null;
					if (image == null) {
						throw new IllegalArgumentException("image part invalid");
					}
					if (!image.keySet().equals(SetsKt.setOf("url"))) {
						throw new IllegalArgumentException("image url shape invalid");
					}
					JsonElement urlElement = image.get("url");
					String url = null;
					if (urlElement instanceof JsonPrimitive && ((JsonPrimitive) urlElement).isString()) {
						url = ((JsonPrimitive) urlElement).getContent();
					}
					if (url == null || url.isEmpty() || url.length() > 1_500_000) {
						throw new IllegalArgumentException("image url invalid");
					}
				} else {
					throw new IllegalArgumentException("content part type invalid");
				}
			}
		}
	}

	/**
	 * Cancels an active request.
	 *
	 * @param correlationId Target in-flight correlation id.
	 */
	public final void cancel(String correlationId) {
		// Removing before cancelling means a repeated cancel for the same id finds no handle.
		EventSource handle = activeCalls.remove(correlationId);
		if (handle != null) {
			handle.cancel();
		}
		// The cancelled end event is sent even when no stream was registered under this id.
		eventSink.invoke(
			new BridgeAiProviderEndEventPayload(
				correlationId,
				"cancelled",
				null
			)
		);
	}

	/**
	 * Starts an asynchronous chat request for the given correlation id.
	 *
	 * @param correlationId Stable bridge correlation id shared with stream events.
	 * @param request Parsed start payload containing kind, messages, and generation params.
	 */
	public final void start(
		String correlationId,
		BridgeAiProviderStartRequestPayload request
	) {
		// Invalid input is thrown on the caller's thread before any coroutine is launched.
		if (!"chat".equals(request.kind)) {
			throw new IllegalArgumentException("only chat is supported in R0.5");
		}
		validateMessages(request.messages);
		if (activeCalls.get(correlationId) != null) {
			throw new IllegalArgumentException("stream already running");
		}

		// Returns at once; the request itself runs later on the IO dispatcher inside the bridge
		// scope.
		BuildersKt.launch(
			scope,
			EmptyCoroutineContext.INSTANCE,
			CoroutineStart.DEFAULT,
			new PersonalProviderStartTask(this, request, correlationId).getTask()
		);
	}

}
