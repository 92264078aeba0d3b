/*
 * Drives FilePickerBridge's file picks, byte reads and folder imports through the activity's
 * result launchers, with DeviceDocumentsProvider serving the documents. pick starts a bridge call,
 * takes the picker intent it launches, answers it with a result or a cancel, and returns both the
 * intent and the bridge's reply. Picked items carry handles that map back to URIs in
 * bridge.pickedUris. Folder previews hold a handle id that filterFolderImportItems,
 * closeFolderImport and releaseFolderImport take. Release drops both the handles and the persisted
 * URI grant.
 */
package app.filepicker

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.DocumentsContract
import androidx.activity.ComponentActivity
import com.valvanor.desk.bridge.BridgeFilePickerItem
import com.valvanor.desk.bridge.BridgeFilePickerOpenRequestPayload
import com.valvanor.desk.bridge.BridgeFilePickerReadBytesRequestPayload
import com.valvanor.desk.bridge.BridgeFolderImportOpenRequestPayload
import java.io.ByteArrayInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.DeviceDocumentsProvider

/** The picker as BridgeHandler calls it, on a real ComponentActivity; the test answers the system picker. */
@RunWith(RobolectricTestRunner::class)
class FilePickerBridgeTest {
    /**
     * The controller is kept so setUp can start and resume the activity after building the bridge.
     */
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
    private val activity: ComponentActivity get() = controller.get()
    private lateinit var bridge: FilePickerBridge
    private lateinit var docs: DeviceDocumentsProvider

    @Before
    fun setUp() {
        // The launchers register while the activity is created, before it starts.
        bridge = FilePickerBridge(activity)
        controller.start().resume()
        // The provider is registered under AUTHORITY, so the document URIs built by file and tree
        // resolve to it.
        docs = Robolectric.setupContentProvider(DeviceDocumentsProvider::class.java, AUTHORITY)
    }

    @Test
    fun documentPickReturnsItemsWithHandlesSizesAndTypes() {
        // file registers both the document's metadata and a byte stream for its URI, so the sizes
        // 10 and 5 come from the byte arrays.
        val pdf = file("a", "a.pdf", "application/pdf", ByteArray(10))
        val txt = file("b", "b.txt", "text/plain", "hello".toByteArray())
        val (intent, result) = pick(clip(pdf, txt)) {
            bridge.openFilePicker(decode(BridgeFilePickerOpenRequestPayload.serializer(), """{"kind":"document","mimeTypes":["application/pdf","text/plain"],"maxItems":5}"""))
        }
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, intent.action)
        assertFalse(result.cancelled)
        val items = items(result.items)
        assertEquals(listOf("a.pdf", "b.txt"), items.map { it.filename })
        // Sizes come back as decimal strings, not numbers.
        assertEquals(listOf("10", "5"), items.map { it.size })
        assertEquals(listOf("application/pdf", "text/plain"), items.map { it.mimeType })
        // Each handle maps back through pickedUris to the URI that was picked, in pick order.
        assertEquals(listOf(pdf, txt), items.map { bridge.pickedUris[it.handle] })
    }

    @Test
    fun photoPickUsesThePhotoPickerAndKeepsMaxItems() {
        val photos = (1..3).map { file("p$it", "p$it.jpg", "image/jpeg", ByteArray(it)) }
        // Three photos of 1, 2 and 3 bytes are returned to a request whose maxItems is 2.
        val (intent, result) = pick(clip(*photos.toTypedArray())) {
            bridge.openFilePicker(decode(BridgeFilePickerOpenRequestPayload.serializer(), """{"kind":"photo","maxItems":2}"""))
        }
        // A photo pick opens the system photo picker action rather than ACTION_OPEN_DOCUMENT.
        assertEquals("android.provider.action.PICK_IMAGES", intent.action)
        // Only the first two survive, with sizes "1" and "2".
        assertEquals(listOf("p1.jpg" to "1", "p2.jpg" to "2"), items(result.items).map { it.filename to it.size })
    }

    @Test
    fun cancelledPickerGivesCancelledResult() {
        // A null result answers the picker with RESULT_CANCELED.
        val (_, result) = pick(null) {
            bridge.openFilePicker(decode(BridgeFilePickerOpenRequestPayload.serializer(), """{"kind":"mixed"}"""))
        }
        assertTrue(result.cancelled)
        assertTrue(result.items.isEmpty())
    }

    @Test
    fun aPickAskedForWhileOneIsPendingIsCancelledAndTheFirstGetsTheChoice() {
        val txt = file("b", "b.txt", "text/plain", "hello".toByteArray())
        val files = decode(BridgeFilePickerOpenRequestPayload.serializer(), """{"kind":"document"}""")
        // Unconfined runs the first call until it suspends on the picker, so it is still pending
        // when the second call is made.
        val first = CoroutineScope(Dispatchers.Unconfined).async { bridge.openFilePicker(files) }
        // The second call returns as cancelled. pick then answers the picker that is still open,
        // and the first call receives b.txt.
        val (_, second) = pick(clip(txt)) { bridge.openFilePicker(files) }
        assertTrue(second.cancelled)
        assertEquals(listOf("b.txt"), items(runBlocking { first.await() }.items).map { it.filename })
        // Adds the folder tree. The same rule then holds for folder previews, where the refused
        // second preview has no handle.
        tree()
        val folder = decode(BridgeFolderImportOpenRequestPayload.serializer(), """{"mode":"oneShot"}""")
        val firstFolder = CoroutineScope(Dispatchers.Unconfined).async { bridge.previewFolderImport(folder) }
        val (_, secondFolder) = pick(Intent().setData(TREE)) { bridge.previewFolderImport(folder) }
        assertNull(secondFolder.handle)
        assertEquals("Photos", runBlocking { firstFolder.await() }.displayName)
    }

    @Test
    fun readBytesReturnsBase64WithinTheLimit() {
        val handle = pickOne(file("t", "t.txt", "text/plain", "hello".toByteArray()))
        val read = bridge.readBytes(readRequest(handle, 5))
        // The Base64 of the five bytes of "hello".
        assertEquals("aGVsbG8=", read.base64)
        assertEquals(5, read.size)
        assertEquals("text/plain", read.mimeType)
    }

    @Test
    fun readBytesFailsForUnknownHandleOrOverTheLimit() {
        val handle = pickOne(file("t", "t.txt", "text/plain", "hello".toByteArray()))
        // An unknown handle, a maxBytes of 4 below the file's 5 bytes, and a maxBytes of 5,242,881
        // each throw IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { bridge.readBytes(readRequest("nope", 5)) }
        assertThrows(IllegalArgumentException::class.java) { bridge.readBytes(readRequest(handle, 4)) }
        assertThrows(IllegalArgumentException::class.java) { bridge.readBytes(readRequest(handle, 5242881)) }
    }

    @Test
    fun folderPreviewCountsWithinLimitsAndFiltersAcceptedItems() {
        // tree builds Photos with a (100 bytes) and b (5) at the top level. Below them is sub,
        // holding c (7) and the folder deep, and d (3) sits inside deep.
        tree()
        val (_, preview) = pick(Intent().setData(TREE)) {
            bridge.previewFolderImport(decode(BridgeFolderImportOpenRequestPayload.serializer(), """{"mode":"oneShot","limits":{"maxFiles":2,"maxDepth":1}}"""))
        }
        assertEquals("Photos", preview.displayName)
        // a and b fit; c is past maxFiles, and the folder "deep" lies below maxDepth.
        assertEquals(2, preview.candidateFiles)
        // The skipped files are c and d, and totalBytes 105 is a's 100 plus b's 5.
        assertEquals(2, preview.skippedFiles)
        assertEquals("105", preview.totalBytes)
        // A oneShot import keeps no persisted grant.
        assertFalse(preview.persisted)
        val sample = items(preview.sample)
        assertEquals(listOf("a.jpg", "b.txt"), sample.map { it.filename })
        val handleId = preview.handle!!.id
        // Unknown handles are dropped and known ones return their items. An empty list returns the
        // whole sample, and an unknown handle id gives null.
        assertEquals(listOf(sample[1]), bridge.filterFolderImportItems(handleId, listOf(sample[1].handle, "unknown")))
        assertEquals(sample, bridge.filterFolderImportItems(handleId, emptyList<String>()))
        assertNull(bridge.filterFolderImportItems("unknown", emptyList<String>()))
    }

    @Test
    fun refreshReenumeratesAndReleaseDropsTheGrant() {
        tree()
        val (_, preview) = pick(Intent().setData(TREE)) {
            bridge.previewFolderImport(decode(BridgeFolderImportOpenRequestPayload.serializer(), """{"mode":"manualRefresh"}"""))
        }
        // manualRefresh persists the grant for the tree URI, so the contentResolver lists exactly
        // TREE.
        assertTrue(preview.persisted)
        assertEquals(listOf(TREE), activity.contentResolver.persistedUriPermissions.map { it.uri })
        val oldHandles = items(preview.sample).map { it.handle }
        // A file added after the preview can show up only through the refresh.
        docs.add("e", "e.txt", "text/plain", 1, parent = "root")
        // closeFolderImport re-enumerates the same tree and returns a new preview.
        val refreshed = runBlocking { bridge.closeFolderImport(preview.handle!!) }
        // Default limits: every file down to depth 3.
        assertEquals(listOf("a.jpg", "b.txt", "e.txt", "c.txt", "d.txt"), items(refreshed.sample).map { it.filename })
        // The refresh issues new handles, and the old ones are gone from pickedUris.
        assertTrue(oldHandles.none { it in bridge.pickedUris })
        // Releasing drops the grant, the handle id and every handle the import issued.
        bridge.releaseFolderImport(preview.handle!!.id)
        assertTrue(activity.contentResolver.persistedUriPermissions.isEmpty())
        assertNull(bridge.filterFolderImportItems(preview.handle!!.id, emptyList<String>()))
        assertTrue(bridge.pickedUris.isEmpty())
    }

    @Test
    fun cancelledFolderPickGivesPreviewWithoutHandle() {
        val (_, preview) = pick(null) {
            bridge.previewFolderImport(decode(BridgeFolderImportOpenRequestPayload.serializer(), """{"mode":"oneShot"}"""))
        }
        // A cancelled folder pick still returns a preview, with a null handle.
        assertNull(preview.handle)
    }

    private fun tree() {
        // Documents are stored by id with a parent id, and "root" is the top of the tree that TREE
        // names.
        docs.add("root", "Photos", DocumentsContract.Document.MIME_TYPE_DIR)
        docs.add("a", "a.jpg", "image/jpeg", 100, parent = "root")
        docs.add("b", "b.txt", "text/plain", 5, parent = "root")
        docs.add("sub", "sub", DocumentsContract.Document.MIME_TYPE_DIR, parent = "root")
        docs.add("c", "c.txt", "text/plain", 7, parent = "sub")
        docs.add("deep", "deep", DocumentsContract.Document.MIME_TYPE_DIR, parent = "sub")
        docs.add("d", "d.txt", "text/plain", 3, parent = "deep")
    }

    private fun file(id: String, name: String, mimeType: String, bytes: ByteArray): Uri {
        docs.add(id, name, mimeType, bytes.size.toLong())
        // The URI uses the authority the provider was registered under. The supplier gives a new
        // stream over the same bytes for each open.
        val uri = DocumentsContract.buildDocumentUri(AUTHORITY, id)
        shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(bytes) }
        return uri
    }

    /**
     * single() fails the test if the pick yields anything other than one item.
     */
    private fun pickOne(uri: Uri): String = pick(clip(uri)) {
        bridge.openFilePicker(decode(BridgeFilePickerOpenRequestPayload.serializer(), """{"kind":"document"}"""))
    }.second.items.let { items(it).single().handle }

    /** Runs [call] until it waits on the picker, answers the picker's intent with [result] (null: cancelled). */
    private fun <T> pick(result: Intent?, call: suspend () -> T): Pair<Intent, T> {
        // Unconfined runs call on this thread until it suspends waiting for the picker's result.
        val deferred = CoroutineScope(Dispatchers.Unconfined).async { call() }
        val shadow = shadowOf(activity)
        // This is the intent the bridge launched. If the call started none, the test fails here.
        val started = shadow.nextStartedActivityForResult
        // Any non-null result is sent as RESULT_OK, with the intent as its data.
        shadow.receiveResult(started.intent, if (result == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, result)
        // The result is delivered through the main looper, so the looper is idled before the reply
        // is awaited.
        shadowOf(Looper.getMainLooper()).idle()
        return started.intent to runBlocking { deferred.await() }
    }

    private fun clip(vararg uris: Uri) = Intent().apply {
        // The first URI starts the ClipData and the rest are added as items. At least one URI is
        // required, since uris[0] throws on an empty call.
        clipData = ClipData.newRawUri(null, uris[0]).also { clip -> uris.drop(1).forEach { clip.addItem(ClipData.Item(it)) } }
    }

    private fun readRequest(handle: String, maxBytes: Int) =
        decode(BridgeFilePickerReadBytesRequestPayload.serializer(), """{"handle":"$handle","maxBytes":$maxBytes}""")

    @Suppress("UNCHECKED_CAST")
    private fun items(list: List<*>) = list as List<BridgeFilePickerItem>

    private fun <T> decode(serializer: KSerializer<T>, json: String): T = Json.decodeFromString(serializer, json)

    private companion object {
        // The external storage documents authority, under which setUp registers
        // DeviceDocumentsProvider.
        const val AUTHORITY = "com.android.externalstorage.documents"
        // Tree URI of the root document, sent back as the picked folder's data.
        val TREE: Uri = DocumentsContract.buildTreeDocumentUri(AUTHORITY, "root")
    }
}
