package app.bridge2

import java.time.Instant
import java.util.EnumSet
import kotlinx.serialization.json.Json

/** What the bridge shares: its Json, the capabilities Android offers, the envelope clock, the origins. */
object BridgeCodec {
    /** Envelopes and payloads; fields the page adds that this build does not know are skipped. */
    @JvmField
    val json: Json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
        explicitNulls = false
    }

    /**
     * The capabilities a handshake grants: all but share and haptic (answered "not yet
     * implemented") and the mail and calendar account binds, which no message type serves.
     */
    @JvmField
    val supportedMessageKinds: Set<Capability> = EnumSet.complementOf(
        EnumSet.of(Capability.share, Capability.haptic, Capability.mailAccountBind, Capability.calendarAccountBind),
    )

    /** The page is served by WebViewAssetLoader under its default domain; only it gets the bridge. */
    @JvmField
    val allowedOrigins: Set<String> = setOf("https://appassets.androidplatform.net")

    /** `emittedAt` of the envelopes Android sends: ISO-8601 UTC. */
    @JvmStatic
    fun newTimestamp(): String = Instant.now().toString()
}
