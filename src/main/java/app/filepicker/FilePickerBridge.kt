package app.filepicker

import android.content.ContentResolver
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.ext.SdkExtensions
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Base64
import androidx.activity.ComponentActivity
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.documentfile.provider.DocumentFile
import app.bridge2.FilePickerKind
import app.bridge2.FolderImportMode
import com.valvanor.desk.bridge.BridgeFilePickerItem
import com.valvanor.desk.bridge.BridgeFilePickerOpenRequestPayload
import com.valvanor.desk.bridge.BridgeFilePickerReadBytesRequestPayload
import com.valvanor.desk.bridge.BridgeFilePickerReadBytesResponsePayload
import com.valvanor.desk.bridge.BridgeFilePickerResultEventPayload
import com.valvanor.desk.bridge.BridgeFolderImportHandle
import com.valvanor.desk.bridge.BridgeFolderImportLimits
import com.valvanor.desk.bridge.BridgeFolderImportOpenRequestPayload
import com.valvanor.desk.bridge.BridgeFolderImportPreviewEventPayload
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.UUID

/** Owns only operations requiring Activity Result launchers or SAF callbacks. */
class FilePickerBridge(
    val activity: ComponentActivity,
) {
    /**
     * registerForActivityResult must run before the activity is started, which is why the
     * launchers are field initialisers.
     */
    private val pickImagesLauncher = activity.registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(),
    ) { uris -> val pending = filePickerContinuation; filePickerContinuation = null; pending?.complete(uris) }
    private val pickDocumentsLauncher = activity.registerForActivityResult(
        ActivityResultContracts.OpenMultipleDocuments(),
    ) { uris -> val pending = filePickerContinuation; filePickerContinuation = null; pending?.complete(uris) }
    private val folderLauncher = activity.registerForActivityResult(
        ActivityResultContracts.OpenDocumentTree(),
    ) { uri -> val pending = folderContinuation; folderContinuation = null; pending?.complete(uri) }
    internal val pickedUris = LinkedHashMap<String, Uri>()
    private val folders = LinkedHashMap<String, FolderEntry>()
    /**
     * One pending pick per kind. A pick requested while one of its kind is pending is reported as
     * cancelled. A callback clears the current one before completing it, so a second result is
     * dropped.
     */
    @Volatile
    private var filePickerContinuation: CompletableDeferred<List<Uri>>? = null
    @Volatile
    private var folderContinuation: CompletableDeferred<Uri?>? = null

    suspend fun openFilePicker(payload: BridgeFilePickerOpenRequestPayload): BridgeFilePickerResultEventPayload {
        if (filePickerContinuation != null) return BridgeFilePickerResultEventPayload(emptyList<BridgeFilePickerItem>(), true)
        val continuation = CompletableDeferred<List<Uri>>()
        // Set before launching so the result callback finds this call's deferred.
        filePickerContinuation = continuation
        when (payload.kind) {
            // 图片使用 Android photo picker；不可用时才退回 OpenMultipleDocuments。
            FilePickerKind.photo -> {
                // Documents are used only below API 33, without R extension 2, and with no system
                // activity handling PICK_IMAGES.
                val useDocument = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
                    (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) < 2) &&
                    activity.packageManager.resolveActivity(
                        Intent("androidx.activity.result.contract.action.PICK_IMAGES"),
                        PackageManager.MATCH_DEFAULT_ONLY or PackageManager.MATCH_SYSTEM_ONLY,
                    ) == null
                if (useDocument) {
                    pickDocumentsLauncher.launch(arrayOf("image/*"))
                } else {
                    // getPickImagesMaxLimit exists only on API 33+ or with R extension 2.
                    val maxItems = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2)) {
                        MediaStore.getPickImagesMaxLimit()
                    } else {
                        Int.MAX_VALUE
                    }
                    // The multi-item photo picker takes 2 up to its limit; extra picks are trimmed below.
                    val request = PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly).setMaxItems(payload.maxItems.coerceIn(2, maxOf(2, maxItems))).build()
                    pickImagesLauncher.launch(request)
                }
            }
            // 支持手机和外部 SAF provider。
            FilePickerKind.document, FilePickerKind.mixed -> {
                // An empty mime list widens to any type.
                val accepted = (payload.mimeTypes as List<String>).ifEmpty { listOf("*/*") }
                pickDocumentsLauncher.launch(accepted.toTypedArray())
            }
        }
        val uris = continuation.await().take(maxOf(1, payload.maxItems))
        // A cancelled picker returns an empty list, so an empty list here means cancelled.
        if (uris.isEmpty()) return BridgeFilePickerResultEventPayload(emptyList<BridgeFilePickerItem>(), true)
        val items = ArrayList<BridgeFilePickerItem>()
        val resolver: ContentResolver = activity.contentResolver
        for (uri in uris) {
            // Best effort. If the provider refuses a persistable grant, the item is still
            // returned.
            runCatching {
                resolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // These fallbacks stand when the query has no row or lacks a column; a size of 0 means
            // unknown.
            var name = "picked-${UUID.randomUUID()}"
            var size = 0L
            runCatching {
                resolver.query(uri, null, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                            .takeIf { it >= 0 }
                            ?.let { cursor.getString(it) }
                            ?.takeIf { it.isNotBlank() }
                            ?.let { name = it }
                        cursor.getColumnIndex(OpenableColumns.SIZE).takeIf { it >= 0 }?.let { size = cursor.getLong(it) }
                    }
                }
            }
            val mime = resolver.getType(uri) ?: "application/octet-stream"
            val id = UUID.randomUUID().toString()
            // The bridge only ever sees the random id; the Uri stays in this map.
            synchronized(pickedUris) { pickedUris[id] = uri }
            items.add(BridgeFilePickerItem(id, name, mime, size.toString()))
        }
        return BridgeFilePickerResultEventPayload(items, false)
    }

    suspend fun previewFolderImport(request: BridgeFolderImportOpenRequestPayload): BridgeFolderImportPreviewEventPayload {
        // A folder pick requested while one is pending is reported as cancelled.
        val continuation = CompletableDeferred<Uri?>()
        if (folderContinuation != null) continuation.complete(null) else {
            folderContinuation = continuation
            folderLauncher.launch(null)
        }
        // A null Uri means the tree picker was cancelled, giving an empty preview with no handle.
        val uri = continuation.await()
            ?: return BridgeFolderImportPreviewEventPayload(
                null,
                "",
                false,
                0,
                0,
                "0",
                emptyList<BridgeFilePickerItem>(),
            )
        var persisted = false
        // Only manualRefresh mode asks for a persistable grant. persisted reports whether it was
        // actually taken.
        if (request.mode == FolderImportMode.manualRefresh) {
            runCatching {
                activity.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                persisted = true
            }
        }
        val handleId = UUID.randomUUID().toString()
        val limits = resolveFolderImportLimits(request.limits)
        val enumerated = withContext(Dispatchers.IO) { enumerateFolderImport(uri, limits) }
        synchronized(folders) {
            folders[handleId] = FolderEntry(uri, request.mode, persisted, enumerated.items)
        }
        return BridgeFolderImportPreviewEventPayload(
            BridgeFolderImportHandle(handleId, request.mode),
            enumerated.displayName,
            persisted,
            enumerated.candidateFiles,
            enumerated.skippedFiles,
            enumerated.totalBytes.toString(),
            enumerated.items.take(16),
        )
    }

    suspend fun closeFolderImport(handle: BridgeFolderImportHandle): BridgeFolderImportPreviewEventPayload {
        // 用默认限额重新枚举已打开的文件夹，并替换其条目。
        val entry = synchronized(folders) { folders[handle.id] }
            ?: return BridgeFolderImportPreviewEventPayload(
                null,
                "",
                false,
                0,
                0,
                "0",
                emptyList<BridgeFilePickerItem>(),
            )
        val enumerated = withContext(Dispatchers.IO) {
            enumerateFolderImport(entry.uri, resolveFolderImportLimits(null))
        }
        // Removes the old entries' ids from picked before the entry is replaced.
        synchronized(pickedUris) { entry.items.forEach { pickedUris.remove(it.handle) } }
        synchronized(folders) {
            folders[handle.id] = FolderEntry(entry.uri, entry.mode, entry.persisted, enumerated.items)
        }
        return BridgeFolderImportPreviewEventPayload(
            handle,
            enumerated.displayName,
            entry.persisted,
            enumerated.candidateFiles,
            enumerated.skippedFiles,
            enumerated.totalBytes.toString(),
            enumerated.items.take(16),
        )
    }

    fun filterFolderImportItems(handleId: String, fileIds: List<*>): List<BridgeFilePickerItem>? {
        val entry = synchronized(folders) { folders[handleId] } ?: return null
        // An empty selection returns every item. Ids that do not match are silently dropped.
        if (fileIds.isEmpty()) return entry.items
        val selected = fileIds.toSet()
        return entry.items.filter { it.handle in selected }
    }

    /** Forgets an import, its item handles and its persisted tree grant; an unknown handle does nothing. */
    fun releaseFolderImport(handleId: String) {
        // Lock order is folders, then pickedUris; any other path that takes both
        // locks must keep this order to avoid deadlock.
        synchronized(folders) {
            val folderImport = folders.remove(handleId)
            if (folderImport != null) {
                synchronized(pickedUris) {
                    for (item in folderImport.items) {
                        pickedUris.remove(item.handle)
                    }
                }
                if (folderImport.persisted) {
                    // A failure to release the persisted tree permission is ignored, so
                    // the import is still forgotten locally.
                    runCatching {
                        activity.contentResolver.releasePersistableUriPermission(
                            folderImport.uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION,
                        )
                    }
                }
            }
        }
    }

    /** Reads the whole content behind a picker handle as base64, with its type and raw length. */
    fun readBytes(payload: BridgeFilePickerReadBytesRequestPayload): BridgeFilePickerReadBytesResponsePayload {
        // maxBytes must be within 1..5242880 (5 × 1024 × 1024); anything else is rejected
        // before any lookup.
        if (1 > payload.maxBytes || payload.maxBytes >= 5242881) {
            throw IllegalArgumentException("maxBytes out of range")
        }
        // The lookup takes the same lock the enumeration holds while writing handles.
        val uri = synchronized(pickedUris) { pickedUris[payload.handle] }
            ?: throw IllegalArgumentException("unknown picker handle")
        val contentResolver = activity.contentResolver
        val bytes = contentResolver.openInputStream(uri)?.use { input ->
            val out = ByteArrayOutputStream()
            val buffer = ByteArray(16384)
            var totalRead = 0
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                totalRead += read
                // The total is checked after each chunk, so reading stops at most one
                // 16384-byte buffer past the limit. A file of exactly maxBytes passes.
                if (totalRead > payload.maxBytes) {
                    throw IllegalArgumentException("file exceeds maxBytes")
                }
                out.write(buffer, 0, read)
            }
            out.toByteArray()
        } ?: throw IllegalArgumentException("unable to open picker handle")
        val type = contentResolver.getType(uri) ?: "application/octet-stream"
        // NO_WRAP gives a single line; the size is the raw byte count, not the encoded length.
        return BridgeFilePickerReadBytesResponsePayload(type, bytes.size, Base64.encodeToString(bytes, Base64.NO_WRAP))
    }

    /**
     * Walks a picked document tree breadth-first. Each accepted file is registered under a random
     * UUID handle in pickedUris. candidateFiles counts accepted files; skippedFiles counts rejected
     * files plus folders deeper than maxDepth (one per folder); totalBytes sums accepted sizes.
     */
    private fun enumerateFolderImport(uri: Uri, limits: FolderLimits): FolderEnumeration {
        // A document Uri inside the tree starts the walk at that document; otherwise the walk
        // starts at the tree root.
        val root = DocumentFile.fromTreeUri(activity, uri) ?: error("not a tree uri: $uri")
        // Display name fallback order: the queried name, then the last path segment after its
        // "storage:" style prefix, then the whole Uri string.
        val displayName = root.name ?: uri.lastPathSegment?.let { segment ->
            val colonIndex = segment.indexOf(':')
            // A colon in the last position is left alone, so the name never becomes empty.
            if (colonIndex >= 0 && colonIndex < segment.length - 1) segment.substring(colonIndex + 1) else segment
        } ?: uri.toString()
        val items = ArrayList<BridgeFilePickerItem>()
        // The root folder has depth 0.
        val queue = ArrayDeque<Pair<DocumentFile, Int>>()
        queue.addLast(root to 0)
        var candidateFiles = 0
        var skippedFiles = 0
        var totalBytes = 0L
        while (queue.isNotEmpty()) {
            val (folder, depth) = queue.removeFirst()
            // With maxDepth 0, only the root's own files are listed, and each subfolder counts as
            // one skip.
            if (depth > limits.maxDepth) {
                skippedFiles++
                continue
            }
            // An unreadable folder lists as empty and the walk carries on.
            for (child in runCatching { folder.listFiles() }.getOrDefault(emptyArray())) {
                // Folders are queued regardless of limits; the depth check happens when they are
                // dequeued.
                if (child.isDirectory) {
                    queue.addLast(child to depth + 1)
                    continue
                }
                // Once maxFiles files are accepted, every later file is skipped without
                // querying its size. A size that cannot be queried counts as 0.
                if (candidateFiles < limits.maxFiles) {
                    val size = child.length()
                    if (size <= limits.maxFileBytes) {
                        // An over-budget file is skipped, but the walk continues, so smaller
                        // later files can still fit.
                        if (totalBytes + size > limits.maxTotalBytes) {
                            skippedFiles++
                            continue
                        }
                        candidateFiles++
                        val handle = UUID.randomUUID().toString()
                        synchronized(pickedUris) { pickedUris[handle] = child.uri }
                        val mimeType = child.type ?: "application/octet-stream"
                        items.add(BridgeFilePickerItem(handle, child.name ?: "(unnamed)", mimeType, size.toString()))
                        totalBytes += size
                        continue
                    }
                }
                // Reached for files over maxFileBytes or past maxFiles.
                skippedFiles++
            }
        }
        return FolderEnumeration(displayName, candidateFiles, skippedFiles, totalBytes, items)
    }

    companion object {
        // 调用方给出的上限只能收紧默认值。
        fun resolveFolderImportLimits(limits: BridgeFolderImportLimits?): FolderLimits {
            // 209715200 is 200 MiB and 1073741824 is 1 GiB. The first value is never
            // caller-adjustable.
            val defaults = FolderLimits(209715200L, 1073741824L, 200, 3)
            if (limits == null) return defaults
            // Example: maxFiles 500 gives 200; maxTotalBytes "abc" gives 1 GiB; maxDepth 2 stays
            // 2.
            val maxFiles = minOf(200, limits.maxFiles ?: 200)
            val maxTotalBytes = minOf(1073741824L, limits.maxBytes?.toLongOrNull() ?: 1073741824L)
            val maxDepth = minOf(3, limits.maxDepth ?: 3)
            return FolderLimits(209715200L, maxTotalBytes, maxFiles, maxDepth)
        }
    }

}
