package store

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.bridge2.BridgeAppOpenStoreReason
import distribution.InstallSource

/** Opens the app's own store listing, for app.open_store. */
class StoreOpener(private val context: Context, val source: InstallSource) {
    /**
     * The store app's page (market://) when a store app takes it, else the Play web page. The
     * reason is only echoed back to the web bundle by the caller.
     */
    fun openStore(reason: BridgeAppOpenStoreReason) {
        val id = context.packageName
        var intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(context.packageManager) == null) {
            intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
