package app.bridge2

import kotlinx.serialization.json.Json

/** The bridge's shared Json for envelopes and payloads. */
object BridgeCodec {
    @JvmField
    val json: Json = Json { ignoreUnknownKeys = true }
}
