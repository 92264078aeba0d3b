/*
 * Starts a streaming chat-completion call to a user-configured provider. It first checks the
 * policy switch, then reads the stored provider config and checks the recipient. Next it requires
 * a public HTTPS baseUrl that is on the host allowlist. Only after these checks does it load the
 * API key, post to the provider, and open a server-sent-events source. That source is registered
 * in service.activeCalls under requestId. Any failure during startup is sent through
 * service.eventSink as an end event and is not rethrown.
 */
package app.ai.provider

import com.valvanor.desk.bridge.BridgeAiProviderEndEventPayload
import com.valvanor.desk.bridge.BridgeAiProviderStartRequestPayload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.sse.EventSources
import java.io.IOException

class PersonalProviderStartTask(
    private val service: AiProviderBridge,
    private val payload: BridgeAiProviderStartRequestPayload,
    private val requestId: String,
) {
    // The coroutine that AiProviderBridge.start launches.
    val task: suspend CoroutineScope.() -> Unit = { this@PersonalProviderStartTask.run() }

    suspend fun run() {
        // The catch covers every throwable from the steps below, including require failures.
        // IOException maps to status network and everything else maps to error.
        // PayloadTooLargeException gets REQUEST.PAYLOAD_TOO_LARGE, and every other failure gets
        // PERSONAL_PROVIDER.START_FAILED.
        try {
            // 开始流式调用前锁定厂商、模型、收款方指纹和 HTTPS endpoint。
            require(service.personalProviderDisabled.invoke() != true) {
                "personal provider disabled by organization policy"
            }
            val providerId = payload.providerId
            // Reading the config and loading the key run on Dispatchers.IO, while the other steps
            // run on the caller's dispatcher.
            val provider = withContext(Dispatchers.IO) {
                service.config.readPersonalProvider(providerId)
            }
            // The checks run before the key is loaded, so a verification failure that throws never
            // reads the key.
            ProviderRecipientVerifier.verifyRecipient(
                payload.disclosureVersion,
                payload.expectedRecipientFingerprint,
                payload.model,
                providerId,
                provider.baseUrl,
                provider.model,
            )
            // OpenAI-compatible baseUrl 必须公网 HTTPS，且命中企业 allowlist。
            require(AiProviderBridge.isPublicHttpsUrl(service, provider.baseUrl)) { "provider baseUrl must be public HTTPS" }
            // The allowlist is fetched again on every start.
            require(
                ProviderRecipientVerifier.isHostAllowed(
                    provider.baseUrl,
                    service.hostAllowlist.invoke(),
                ),
            ) { "provider baseUrl is outside the organization host allowlist" }
            val apiKey = withContext(Dispatchers.IO) {
                PersonalProviderApiKeyLoader(service, providerId).load()
            }
            // Trimming trailing slashes stops a doubled slash, so a baseUrl ending in /v1/ becomes
            // .../v1/chat/completions.
            val url = "${provider.baseUrl.trimEnd('/')}/chat/completions"
            val body = AiProviderBridge.buildRequestBody(service, payload, provider.model)
            val request = Request.Builder().url(url)
                .header("Accept", "text/event-stream")
                .header("Content-Type", "application/json")
                .header("Authorization", "Bearer $apiKey")
                .post(body.toRequestBody("application/json".toMediaType()))
                .build()
            val source = EventSources.createFactory(service.okHttpClient)
                .newEventSource(request, ProviderStreamListener(service, requestId, payload.kind))
            // The entry is written only after the source is created, and a repeated requestId
            // replaces the earlier entry.
            service.activeCalls[requestId] = source
        } catch (error: Throwable) {
            // 启动阶段失败统一映射成结束事件。
            service.eventSink.invoke(
                BridgeAiProviderEndEventPayload(
                    requestId,
                    if (error is IOException) "network" else "error",
                    if (error is PayloadTooLargeException) {
                        "REQUEST.PAYLOAD_TOO_LARGE"
                    } else {
                        "PERSONAL_PROVIDER.START_FAILED"
                    },
                ),
            )
        }
    }
}
