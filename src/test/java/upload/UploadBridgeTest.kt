/*
 * Runs UploadBridge end to end against BackendServer's upload endpoints, with a 4-byte chunk size
 * and signed in with the seeded account. Each test registers picked content for a token through
 * pick, then starts an upload with a request built by start. It reads the events the bridge posts
 * one at a time through next, which decodes each by its type into a progress, complete or error
 * payload. Together the tests cover chunk offsets and counts, resuming after a failure or from a
 * large acknowledged offset, cancellation with its server-side delete, server errors, and refused
 * sources.
 */
package upload

import androidx.activity.ComponentActivity
import app.bridge2.UploadProgressPhase
import app.bridge2.BridgeCodec
import app.coroutines.DispatchingFunctionReference
import app.coroutines.TokenProvider
import com.valvanor.desk.PostedEvents
import kotlinx.serialization.json.jsonPrimitive
import app.filepicker.FilePickerBridge
import com.valvanor.desk.OctoDeskApp
import com.valvanor.desk.octoDeskApp
import com.valvanor.desk.bridge.BridgeUploadCancelRequestPayload
import com.valvanor.desk.bridge.BridgeUploadCompleteEventPayload
import com.valvanor.desk.bridge.BridgeUploadErrorEventPayload
import com.valvanor.desk.bridge.BridgeUploadProgressEventPayload
import com.valvanor.desk.bridge.BridgeUploadStartRequestPayload
import com.valvanor.desk.runLooping
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.io.SequenceInputStream
import java.security.MessageDigest
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import android.net.Uri
import kotlinx.serialization.json.Json
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.BackendServer
import standin.UploadEndpoints

/** Uploads as BridgeHandler starts and cancels them, against the backend stand-in, signed in. */
@RunWith(RobolectricTestRunner::class)
class UploadBridgeTest {
    private lateinit var backend: BackendServer
    private lateinit var server: UploadEndpoints
    private lateinit var app: OctoDeskApp
    private lateinit var picker: FilePickerBridge
    private lateinit var bridge: UploadBridge
    /**
     * Built with the upload. prefix; next reads these messages in order, and quietFor checks that
     * no more follow.
     */
    private lateinit var posted: PostedEvents

    @Before
    fun setUp() {
        // start closes any running server first, so each test begins with fresh accounts, tokens
        // and uploads.
        backend = BackendServer.start()
        // With 4-byte chunks, a 19-byte file takes five chunks: 4, 4, 4, 4 and 3.
        server = backend.uploads.also { it.chunkSize = 4 }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).create().get()
        app = octoDeskApp()
        runLooping { app.authController.loginWithPassword(app.defaultApiBaseUrl, BackendServer.USERNAME, BackendServer.PASSWORD) }
        picker = FilePickerBridge(activity)
        val handler = app.bridgeWebMessageListener
        posted = PostedEvents(handler, "upload.")
        // All three callbacks wrap the same handler, so every event the bridge emits reaches
        // posted.
        bridge = UploadBridge(
            app.defaultApiBaseUrl, TokenProvider(app), picker, activity,
            DispatchingFunctionReference(1, handler), DispatchingFunctionReference(2, handler), DispatchingFunctionReference(3, handler),
        )
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun pickedFileUploadsInChunksAndCompletesWithTheAssembledArtifact() {
        val bytes = "hello chunked world".toByteArray()
        pick("tok", bytes)
        bridge.startUpload("c1", start("""{"kind":"pickedFileToken","token":"tok"}""", bytes.size))
        // Six progress events arrive: one at starting with nothing sent, then one per acknowledged
        // chunk. The last chunk carries the remaining 3 bytes, so the offset ends at 19, not 20.
        val progress = (1..6).map { next() as BridgeUploadProgressEventPayload }
        assertEquals(UploadProgressPhase.starting, progress[0].phase)
        assertEquals(listOf("0", "4", "8", "12", "16", "19"), progress.map { it.uploadedBytes })
        assertEquals(listOf(0, 1, 2, 3, 4, 5), progress.map { it.chunksAcked })
        val complete = next() as BridgeUploadCompleteEventPayload
        assertEquals("19", complete.totalSize)
        // The artifact the server assembled must equal the picked bytes exactly.
        assertArrayEquals(bytes, server.artifacts.getValue(complete.artifactId))
    }

    @Test
    fun serverErrorEndsInAnErrorEvent() {
        pick("tok", "abcdef".toByteArray())
        // The commit fails: the bytes that arrived do not have the SHA-256 the request claims.
        bridge.startUpload("c3", start("""{"kind":"pickedFileToken","token":"tok"}""", 6, sha256 = "0".repeat(64)))
        // Progress events may come before the failure, so they are skipped until the first event
        // of another kind.
        val error = generateSequence { next() }.first { it !is BridgeUploadProgressEventPayload } as BridgeUploadErrorEventPayload
        assertEquals("UPLOAD.COMMIT_FAILED", error.code)
        // The commit error's message carries the server's mismatch code; that message also serves
        // as the assertion's failure text.
        assertTrue(error.message, error.message.contains("UPLOAD.SHA256_MISMATCH"))
        assertTrue(server.artifacts.isEmpty())
    }

    @Test
    fun onlyAKnownPickedFileIsASource() {
        // An unregistered token gives an error event as the very next message.
        bridge.startUpload("c4", start("""{"kind":"pickedFileToken","token":"nope"}""", 3))
        assertEquals("picker token unresolved", (next() as BridgeUploadErrorEventPayload).message)
        // Even an existing secure-store entry is refused, because this kind of source is reported
        // as unavailable.
        app.secureStore.write("notes.draft", "secret note")
        bridge.startUpload("c6", start("""{"kind":"secureStoreKey","key":"notes.draft"}""", 11))
        val refused = next() as BridgeUploadErrorEventPayload
        assertEquals("BRIDGE.CAPABILITY_UNAVAILABLE", refused.code)
        assertEquals("P4.D Android only supports pickedFileToken; secureStoreKey lands in P4.E", refused.message)
        assertTrue(server.artifacts.isEmpty())
    }

    @Test
    fun restartWithTheSameIdempotencyKeyResumesAtTheAcknowledgedChunk() {
        // Ten bytes: the first attempt reads bytes 0 to 3 and then the stream throws, so only the
        // first chunk gets through.
        val bytes = "0123456789".toByteArray()
        // The first attempt's file fails after its first chunk.
        pick("tok", bytes) { SequenceInputStream(ByteArrayInputStream(bytes, 0, 4), BrokenStream()) }
        // The same size gives the same idempotency key (key-10) in both attempts, which lets the
        // second attempt continue the first one's upload.
        bridge.startUpload("c7", start("""{"kind":"pickedFileToken","token":"tok"}""", bytes.size, sha256 = sha(bytes)))
        assertEquals("UPLOAD.CHUNK_FAILED", (generateSequence { next() }.first { it is BridgeUploadErrorEventPayload } as BridgeUploadErrorEventPayload).code)
        // The token is registered again with a plain stream over all ten bytes.
        pick("tok", bytes)
        bridge.startUpload("c8", start("""{"kind":"pickedFileToken","token":"tok"}""", bytes.size, sha256 = sha(bytes)))
        // The resumed upload counts the one acknowledged chunk from the start, so the offsets
        // continue at 4, 8 and 10 rather than restarting at 0.
        val progress = (1..3).map { next() as BridgeUploadProgressEventPayload }
        assertEquals(listOf("4", "8", "10"), progress.map { it.uploadedBytes })
        assertEquals(listOf(1, 2, 3), progress.map { it.chunksAcked })
        assertArrayEquals(bytes, server.artifacts.getValue((next() as BridgeUploadCompleteEventPayload).artifactId))
    }

    @Test
    fun cancelStopsTheJobDeletesTheUploadAndReportsCancelled() {
        val bytes = "0123456789".toByteArray()
        // The gate is opened only after cancel, so the upload is held in its second read when the
        // cancel arrives.
        val gate = CountDownLatch(1)
        // The file gives its first chunk, then waits until the test has cancelled.
        pick("tok", bytes) { GatedStream(bytes, 4, gate) }
        bridge.startUpload("c5", start("""{"kind":"pickedFileToken","token":"tok"}""", bytes.size, sha256 = sha(bytes)))
        // Waits for the first chunk to be acknowledged before cancelling, so a server-side upload
        // exists to be deleted.
        assertEquals("4", generateSequence { next() as BridgeUploadProgressEventPayload }.first { it.chunksAcked == 1 }.uploadedBytes)
        // Cancel targets the upload by its correlation id c5, and the reason user appears in the
        // error message.
        bridge.cancel(Json.decodeFromString(BridgeUploadCancelRequestPayload.serializer(), """{"targetCorrelationId":"c5","reason":"user"}"""))
        // Opening the gate releases the blocked read; without it, the read would wait up to 10
        // seconds.
        gate.countDown()
        val error = next() as BridgeUploadErrorEventPayload
        assertEquals("UPLOAD.CANCELLED", error.code)
        assertEquals("cancelled by user", error.message)
        // The delete may reach the server after the error event, so the test polls for up to 10
        // seconds.
        val deadline = System.currentTimeMillis() + 10_000
        while (server.deleted.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals(1, server.deleted.size)
        assertTrue(posted.quietFor(500))
        assertTrue(server.artifacts.isEmpty())
    }

    @Test
    fun aFileReadInShortPiecesIsStillSentInFullChunks() {
        val bytes = "0123456789".toByteArray()
        // Each read returns at most 3 bytes, yet the server must assemble the same 10 bytes, so
        // the bridge has to keep reading until a 4-byte chunk is full.
        pick("tok", bytes) { ShortReads(bytes) }
        bridge.startUpload("c9", start("""{"kind":"pickedFileToken","token":"tok"}""", bytes.size))
        val end = generateSequence { next() }.first { it !is BridgeUploadProgressEventPayload }
        assertArrayEquals(bytes, server.artifacts.getValue((end as BridgeUploadCompleteEventPayload).artifactId))
    }

    @Test
    fun aResumeBeyondTwoGibibytesGoesOnFromTheAcknowledgedOffset() {
        // A server that already holds the first 3,000,000,000 bytes of a 3,000,000,006-byte file.
        val holdingServer = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                // Only the session-creating POST to /api/uploads gets a real answer: chunk size 4,
                // with 3,000,000,000 bytes already acknowledged. Every other request gets an empty
                // JSON object with the default status 200.
                override fun dispatch(request: RecordedRequest) = if (request.path == "/api/uploads") {
                    MockResponse().setResponseCode(201).setBody("""{"uploadSessionId":"big","chunkSize":4,"highestAcknowledgedOffset":"3000000000"}""")
                } else MockResponse().setBody("{}")
            }
        }
        // A second bridge pointed at the mock server, with the trailing slash trimmed, and sharing
        // the same token provider, picker and handler.
        val resuming = UploadBridge(
            holdingServer.url("/").toString().trimEnd('/'), TokenProvider(app), picker, picker.activity,
            DispatchingFunctionReference(1, app.bridgeWebMessageListener), DispatchingFunctionReference(2, app.bridgeWebMessageListener),
            DispatchingFunctionReference(3, app.bridgeWebMessageListener),
        )
        val tail = "tail!!".toByteArray()
        // The file's stream: skipping the held bytes lands on its last six.
        pick("tok", tail) { object : ByteArrayInputStream(tail) { override fun skip(n: Long) = n } }
        // A totalSize of 3,000,000,006 exceeds Int.MAX_VALUE (2,147,483,647), so offsets and
        // counts past it must be carried as Long.
        resuming.startUpload("c10", start("""{"kind":"pickedFileToken","token":"tok"}""", 3_000_000_006L, sha256 = sha(tail)))
        val progress = (1..3).map { next() as BridgeUploadProgressEventPayload }
        assertEquals(listOf("3000000000", "3000000004", "3000000006"), progress.map { it.uploadedBytes })
        // Chunk counts follow offset / 4: 3,000,000,000 / 4 = 750,000,000, then 750,000,001 after
        // 4 more bytes and 750,000,002 after the last 2.
        assertEquals(listOf(750000000, 750000001, 750000002), progress.map { it.chunksAcked })
        holdingServer.close()
    }

    /** A stream that gives at most three bytes a read, as some providers do. */
    private class ShortReads(bytes: ByteArray) : ByteArrayInputStream(bytes) {
        override fun read(b: ByteArray, off: Int, len: Int): Int = super.read(b, off, minOf(len, 3))
    }

    /**
     * Throws on its first read, so when chained after 4 good bytes it fails the upload's second
     * chunk.
     */
    private class BrokenStream : InputStream() {
        override fun read(): Int = throw IOException("device gone")
    }

    /**
     * Bulk reads hand out the bytes before first freely, then block on gate before each later bulk
     * read.
     */
    private class GatedStream(private val bytes: ByteArray, private val first: Int, private val gate: CountDownLatch) : InputStream() {
        private var pos = 0
        override fun read(): Int = if (pos < bytes.size) bytes[pos++].toInt() and 0xff else -1
        override fun read(b: ByteArray, off: Int, len: Int): Int {
            // The await's result is ignored: after 10 seconds the read goes on as if the gate were
            // open.
            if (pos >= first) gate.await(10, TimeUnit.SECONDS)
            if (pos >= bytes.size) return -1
            // A bulk read never crosses first; with first 4 and len 8 from position 0, n is 4, and
            // later reads run to the end of the array.
            val n = minOf(len, (if (pos < first) first else bytes.size) - pos)
            System.arraycopy(bytes, pos, b, off, n)
            pos += n
            return n
        }
    }

    /**
     * By default each open gets a new stream over bytes; open lets a test inject short, failing or
     * gated streams. pickedUris maps the token to this content URI.
     */
    private fun pick(token: String, bytes: ByteArray, open: () -> InputStream = { ByteArrayInputStream(bytes) }) {
        val uri = Uri.parse("content://picked/$token")
        shadowOf(picker.activity.contentResolver).registerInputStreamSupplier(uri, open)
        picker.pickedUris[token] = uri
    }

    /**
     * Builds the request JSON by hand. totalSize is sent as a string, and sha256 is left out when
     * null. The idempotency key is key- plus the size, so two starts of the same size share one
     * key.
     */
    private fun start(source: String, size: Number, sha256: String? = null) = Json.decodeFromString(
        BridgeUploadStartRequestPayload.serializer(),
        """{"endpoint":"/api/uploads","filename":"f.txt","mimeType":"text/plain","totalSize":"$size",""" +
            (sha256?.let { """"sha256":"$it",""" } ?: "") + """"idempotencyKey":"key-$size","bytesSource":$source}""",
    )

    /**
     * Lowercase hex digest, 64 characters long.
     */
    private fun sha(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }

    /**
     * Takes the next posted upload event and picks its serializer by type; any type other than
     * progress or complete is decoded as an error payload.
     */
    private fun next(): Any {
        val message = posted.next()
        val serializer = when (message["type"]!!.jsonPrimitive.content) {
            "upload.progress" -> BridgeUploadProgressEventPayload.serializer()
            "upload.complete" -> BridgeUploadCompleteEventPayload.serializer()
            else -> BridgeUploadErrorEventPayload.serializer()
        }
        return BridgeCodec.json.decodeFromJsonElement(serializer, message["payload"]!!)!!
    }
}
