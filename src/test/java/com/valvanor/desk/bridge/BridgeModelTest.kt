/*
 * Checks that the bridge's serializable message types survive JSON decoding and encoding
 * unchanged, all through one shared Json instance. Envelopes are tested with and without their
 * optional fields. An error payload is tested for how it reports a missing required field. Every
 * constant of the three enums is tested for its wire name, a file-picker payload for its nested
 * list, and the sealed bytes source for both of its subclasses. Checks against fixed JSON text
 * compare parsed trees rather than strings, so key order and spacing never affect the outcome.
 */
package com.valvanor.desk.bridge

import app.bridge2.ErrorCode
import app.bridge2.MessageKind
import app.bridge2.MessageType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class BridgeModelTest {
    /**
     * With ignoreUnknownKeys, keys that a type does not declare are skipped on decode instead of
     * failing it.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun envelopeRoundTripsWithOptionalFieldsAbsentAndPresent() {
        val bare = """{"id":"m1","protocolVersion":1,"type":"storage.get","kind":"request","emittedAt":"2026-12-16T10:00:00Z"}"""
        val decoded = json.decodeFromString(BridgeEnvelope.serializer(), bare)
        assertEquals(MessageKind.request, decoded.kind)
        assertNull(decoded.correlationId)
        assertNull(decoded.payload)
        // Equal trees mean the absent correlationId and payload are also left out when encoding,
        // not written as null.
        assertEquals(json.parseToJsonElement(bare), json.encodeToJsonElement(BridgeEnvelope.serializer(), decoded))

        val full = BridgeEnvelope("m2", "sse.event", MessageKind.event, "2026-12-16T10:00:01Z", "c1",
            buildJsonObject { put("data", "x") })
        val text = json.encodeToString(BridgeEnvelope.serializer(), full)
        assertEquals(full, json.decodeFromString(BridgeEnvelope.serializer(), text))
        // The correlation id must be written under exactly this key as a plain JSON string.
        assertEquals(JsonPrimitive("c1"), json.parseToJsonElement(text).jsonObject["correlationId"])
    }

    @Test
    fun missingRequiredFieldIsNamed() {
        try {
            json.decodeFromString(BridgeErrorPayload.serializer(), """{"code":"BRIDGE.TIMEOUT"}""")
            fail("decoded without message")
        } catch (e: MissingFieldException) {
            // missingFields names every absent required field. Getting only message back means
            // code covered the rest, so no field besides code and message is required.
            assertEquals(listOf("message"), e.missingFields)
        }
    }

    @Test
    fun enumNamesRoundTrip() {
        for (type in MessageType.values()) {
            // assertSame requires the lookup by wire name to return the very same constant. An
            // unknown name yields null rather than throwing.
            assertSame(type, `BridgeMessageType$Companion`.fromValue(type.wireName))
            roundTrip(MessageType.Companion.serializer(), type)
        }
        assertNull(`BridgeMessageType$Companion`.fromValue("no.such.type"))
        MessageKind.values().forEach { roundTrip(MessageKind.Companion.serializer(), it) }
        ErrorCode.values().forEach { roundTrip(ErrorCode.Companion.serializer(), it) }
        // Pins the wire form of a kind to its bare lowercase name in quotes.
        assertEquals("\"response\"", json.encodeToString(MessageKind.Companion.serializer(), MessageKind.response))
    }

    private fun <T> roundTrip(serializer: KSerializer<T>, value: T) =
        assertEquals(value, json.decodeFromString(serializer, json.encodeToString(serializer, value)))

    @Test
    fun payloadWithNestedList() {
        // The sizes are JSON strings, and the tree comparison at the end requires them to be
        // encoded back as strings.
        val text = """{"items":[{"handle":"h1","filename":"a.txt","mimeType":"text/plain","size":"3"},""" +
            """{"handle":"h2","filename":"b.png","mimeType":"image/png","size":"10"}],"cancelled":false}"""
        val result = json.decodeFromString(BridgeFilePickerResultEventPayload.serializer(), text)
        assertEquals(2, result.items.size)
        assertEquals("b.png", (result.items[1] as BridgeFilePickerItem).filename)
        assertFalse(result.cancelled)
        assertEquals(json.parseToJsonElement(text), json.encodeToJsonElement(BridgeFilePickerResultEventPayload.serializer(), result))
    }

    @Test
    fun sealedBytesSourceInBothForms() {
        val serializer = BridgeUploadBytesSource.serializer()
        val picked = json.decodeFromString(serializer,
            """{"type":"com.valvanor.desk.bridge.BridgeUploadBytesSource.PickedFileToken","token":"t1"}""")
        assertTrue(picked is `BridgeUploadBytesSource$PickedFileToken`)
        assertEquals("pickedFileToken", (picked as `BridgeUploadBytesSource$PickedFileToken`).kind)
        val stored = json.decodeFromString(serializer,
            """{"type":"com.valvanor.desk.bridge.BridgeUploadBytesSource.SecureStoreKey","key":"k1"}""")
        assertEquals("k1", (stored as `BridgeUploadBytesSource$SecureStoreKey`).key)
        // Each subclass must encode its discriminator so that it decodes back to an equal value.
        for (source in listOf(picked, stored)) {
            assertEquals(source, json.decodeFromString(serializer, json.encodeToString(serializer, source)))
        }
    }
}
