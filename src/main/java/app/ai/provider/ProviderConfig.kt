package app.ai.provider

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import store.ShaContinuation

/** A personal provider's stored settings: its OpenAI-style base URL and model. */
class ProviderConfig(val baseUrl: String, val model: String)

/** Reads the settings the page stored for [providerId] as JSON under `personal.provider.<id>.config`. */
fun ShaContinuation.readPersonalProvider(providerId: String): ProviderConfig {
    val stored = read("personal.provider.${providerId.lowercase()}.config")
    requireNotNull(stored) { "personal provider not configured" }
    val config = Json.parseToJsonElement(stored).jsonObject
    return ProviderConfig(config.getValue("baseUrl").jsonPrimitive.content, config.getValue("model").jsonPrimitive.content)
}
