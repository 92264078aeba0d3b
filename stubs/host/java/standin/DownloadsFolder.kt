package standin

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File
import org.robolectric.Robolectric

/**
 * Stands in for the device's Downloads collection (MediaStore.Downloads, the "media" provider that
 * Robolectric lacks): each inserted entry becomes a file named by its display name in [folder].
 */
class DownloadsFolder : ContentProvider() {
    private val names = HashMap<String, String>()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = (names.size + 1).toString()
        names[id] = values?.getAsString("_display_name") ?: "download"
        return uri.buildUpon().appendPath(id).build()
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val file = File(folder, names.getValue(uri.lastPathSegment!!))
        folder.mkdirs()
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 1

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int {
        names.remove(uri.lastPathSegment)?.let { File(folder, it).delete() }
        return 1
    }

    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    companion object {
        var folder = File("target/device/Download")

        /** Installs the stand-in as the "media" provider of the running (Robolectric) app. */
        fun install(into: File = folder) {
            folder = into
            Robolectric.setupContentProvider(DownloadsFolder::class.java, "media")
        }
    }
}
