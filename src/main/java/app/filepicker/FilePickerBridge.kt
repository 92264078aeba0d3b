package app.filepicker

import android.content.ContentResolver
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.ext.SdkExtensions
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.bridge2.FolderImportMode
import com.valvanor.desk.MainActivity
import com.valvanor.desk.bridge.BridgeFilePickerItem
import com.valvanor.desk.bridge.BridgeFilePickerKind
import com.valvanor.desk.bridge.BridgeFilePickerOpenRequestPayload
import com.valvanor.desk.bridge.BridgeFilePickerResultEventPayload
import com.valvanor.desk.bridge.BridgeFolderImportHandle
import com.valvanor.desk.bridge.BridgeFolderImportLimits
import com.valvanor.desk.bridge.BridgeFolderImportOpenRequestPayload
import com.valvanor.desk.bridge.BridgeFolderImportPreviewEventPayload
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.UUID

/** Owns only operations requiring Activity Result launchers or SAF callbacks. */
class FilePickerBridge(
    private val activity: MainActivity,
) {
    /**
     * registerForActivityResult must run before the activity is started, which is why the
     * launchers are field initialisers.
     */
    private val pickImagesLauncher = activity.registerForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
    ) { uri -> filePickerContinuation?.complete(listOfNotNull(uri)) }
    private val pickDocumentsLauncher = activity.registerForActivityResult(
        ActivityResultContracts.OpenMultipleDocuments(),
    ) { uris -> filePickerContinuation?.complete(uris) }
    private val folderLauncher = activity.registerForActivityResult(
        ActivityResultContracts.OpenDocumentTree(),
    ) { uri -> folderContinuation?.complete(uri) }
    private val picked = LinkedHashMap<String, Uri>()
    private val folders = LinkedHashMap<String, FolderEntry>()
    /**
     * One pending pick per kind. Each call replaces the deferred, and a callback completes only
     * whichever one is current.
     */
    @Volatile
    private var filePickerContinuation: CompletableDeferred<List<Uri>>? = null
    @Volatile
    private var folderContinuation: CompletableDeferred<Uri?>? = null

    suspend fun openFilePicker(payload: BridgeFilePickerOpenRequestPayload): BridgeFilePickerResultEventPayload {
        val continuation = CompletableDeferred<List<Uri>>()
        // Set before launching so the result callback finds this call's deferred.
        filePickerContinuation = continuation
        when (payload.kind) {
            // 图片使用 Android photo picker；不可用时才退回 OpenMultipleDocuments。
            BridgeFilePickerKind.image -> {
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
                    val request = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly, maxItems = maxItems)
                    pickImagesLauncher.launch(request)
                }
            }
            // 支持手机和外部 SAF provider。
            BridgeFilePickerKind.attachment, BridgeFilePickerKind.avatar -> {
                // An empty mime list widens to any type.
                val accepted = payload.mimeTypes.ifEmpty { listOf("*/*") }
                pickDocumentsLauncher.launch(accepted.toTypedArray())
            }
        }
        val uris = continuation.await()
        // PickVisualMedia returns null on cancel, and listOfNotNull turns that into an empty list,
        // so an empty list here means cancelled.
        if (uris.isEmpty()) return BridgeFilePickerResultEventPayload(items = emptyList(), cancelled = true)
        UUID.randomUUID().toString()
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
            synchronized(picked) { picked[id] = uri }
            items.add(BridgeFilePickerItem(id, name, mime, size.toString()))
        }
        return BridgeFilePickerResultEventPayload(items = items, cancelled = false)
    }

    suspend fun previewFolderImport(request: BridgeFolderImportOpenRequestPayload): BridgeFolderImportPreviewEventPayload {
        val continuation = CompletableDeferred<Uri?>()
        folderContinuation = continuation
        folderLauncher.launch(null)
        // A null Uri means the tree picker was cancelled, giving an empty preview with no handle.
        val uri = continuation.await()
            ?: return BridgeFolderImportPreviewEventPayload(
                handle = null,
                displayName = "",
                persisted = false,
                candidateFiles = 0,
                skippedFiles = 0,
                totalBytes = "0",
                items = emptyList(),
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
            handle = BridgeFolderImportHandle(handleId, request.mode),
            displayName = enumerated.displayName,
            persisted = persisted,
            candidateFiles = enumerated.candidateFiles,
            skippedFiles = enumerated.skippedFiles,
            totalBytes = enumerated.totalBytes.toString(),
            items = enumerated.items.take(16),
        )
    }

    suspend fun closeFolderImport(handle: BridgeFolderImportHandle): BridgeFolderImportPreviewEventPayload {
        // 用默认限额重新枚举已打开的文件夹，并替换其条目。
        val entry = synchronized(folders) { folders[handle.id] }
            ?: return BridgeFolderImportPreviewEventPayload(
                handle = null,
                displayName = "",
                persisted = false,
                candidateFiles = 0,
                skippedFiles = 0,
                totalBytes = "0",
                items = emptyList(),
            )
        val enumerated = withContext(Dispatchers.IO) {
            enumerateFolderImport(entry.uri, resolveFolderImportLimits(null))
        }
        // Removes the old entries' ids from picked before the entry is replaced.
        synchronized(picked) { entry.items.forEach { picked.remove(it.id) } }
        synchronized(folders) {
            folders[handle.id] = FolderEntry(entry.uri, entry.mode, entry.persisted, enumerated.items)
        }
        return BridgeFolderImportPreviewEventPayload(
            handle = handle,
            displayName = enumerated.displayName,
            persisted = entry.persisted,
            candidateFiles = enumerated.candidateFiles,
            skippedFiles = enumerated.skippedFiles,
            totalBytes = enumerated.totalBytes.toString(),
            items = enumerated.items.take(16),
        )
    }

    fun filterFolderImportItems(handleId: String, fileIds: List<String>): List<BridgeFilePickerItem>? {
        val entry = synchronized(folders) { folders[handleId] } ?: return null
        // An empty selection returns every item. Ids that do not match are silently dropped.
        if (fileIds.isEmpty()) return entry.items
        val selected = fileIds.toSet()
        return entry.items.filter { it.id in selected }
    }

    companion object {
        // 调用方给出的上限只能收紧默认值。
        fun resolveFolderImportLimits(limits: BridgeFolderImportLimits?): FolderScanLimits {
            // 209715200 is 200 MiB and 1073741824 is 1 GiB. The first value is never
            // caller-adjustable.
            val defaults = FolderScanLimits(209715200L, 1073741824L, 200, 3)
            if (limits == null) return defaults
            // Example: maxFiles 500 gives 200; maxTotalBytes "abc" gives 1 GiB; maxDepth 2 stays
            // 2.
            val maxFiles = minOf(200, limits.maxFiles ?: 200)
            val maxTotalBytes = minOf(1073741824L, limits.maxTotalBytes?.toLongOrNull() ?: 1073741824L)
            val maxDepth = minOf(3, limits.maxDepth ?: 3)
            return FolderScanLimits(209715200L, maxTotalBytes, maxFiles, maxDepth)
        }
    }

}
