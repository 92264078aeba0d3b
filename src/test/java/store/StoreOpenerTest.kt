/*
 * Checks StoreOpener for a Play install. When an activity resolves the market details link, that
 * link is started. When none resolves it, the Play web page for the same package opens as a VIEW
 * intent.
 */
package store

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import app.bridge2.BridgeAppOpenStoreReason
import distribution.InstallSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** app.open_store as OctoDeskApp builds the opener. */
@RunWith(RobolectricTestRunner::class)
class StoreOpenerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val opener = StoreOpener(app, InstallSource.PLAY)

    @Test
    fun theStoreAppOpensTheListing() {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.valvanor.desk"))
        val store = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "store.app"; name = "Store" } }
        // Registering a resolver for this exact market intent is what makes a store app appear
        // installed to the package manager shadow.
        shadowOf(app.packageManager).addResolveInfoForIntent(market, store)
        opener.openStore(BridgeAppOpenStoreReason.update)
        assertEquals("market://details?id=com.valvanor.desk", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun withoutAStoreAppTheWebPageOpens() {
        // No resolver is registered here, so the web page is opened instead of the market link.
        opener.openStore(BridgeAppOpenStoreReason.user)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.valvanor.desk", opened.dataString)
    }
}
