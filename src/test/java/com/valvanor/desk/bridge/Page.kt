package com.valvanor.desk.bridge

import android.content.Context
import android.net.Uri
import android.webkit.WebView
import com.valvanor.desk.loopUntil
import compat.BridgeMessageListener
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import standin.PageReplyProxy

/** The web bundle's side: posts envelopes through the app's listener and reads what comes back. */
class Page(val handler: BridgeHandler, context: Context) {
    val proxy = PageReplyProxy()
    private val listener = BridgeMessageListener(handler)
    private val view = WebView(context)
    private var count = 0

    fun postRaw(text: String) =
        listener.onPostMessage(view, androidx.webkit.WebMessageCompat(text), Uri.parse("https://appassets.androidplatform.net"), true, proxy)

    /** Posts a request (with an idempotency key unless [key] is false) and returns its id. */
    fun post(type: String, payload: JsonElement? = null, key: Boolean = true, version: Int = 1): String {
        val id = "web-${++count}"
        val idempotency = if (key) ""","idempotencyKey":"key-$id"""" else ""
        val body = if (payload != null) ""","payload":$payload""" else ""
        postRaw("""{"id":"$id","protocolVersion":$version,"type":"$type","kind":"request","emittedAt":"2026-12-16T10:00:00Z"$idempotency$body}""")
        return id
    }

    /** The response or error that answers request [id]. */
    fun reply(id: String): JsonObject = first { it.kind != "event" && it.target == id }

    /** Posts a request and waits for its answer. */
    fun call(type: String, payload: JsonElement? = null): JsonObject = reply(post(type, payload))

    fun event(type: String, target: String? = null): JsonObject =
        first { it.kind == "event" && it.type == type && (target == null || it.target == target) }

    fun events(type: String): List<JsonObject> = proxy.messages.filter { it.kind == "event" && it.type == type }

    fun first(match: (JsonObject) -> Boolean): JsonObject {
        loopUntil { proxy.messages.any(match) }
        return proxy.messages.first(match)
    }
}

val JsonObject.kind get() = this["kind"]?.jsonPrimitive?.content
val JsonObject.type get() = this["type"]?.jsonPrimitive?.content
val JsonObject.target get() = this["correlationId"]?.jsonPrimitive?.content
val JsonObject.body get() = this["payload"]!!.jsonObject
fun JsonObject.text(name: String) = body[name]?.jsonPrimitive?.content
