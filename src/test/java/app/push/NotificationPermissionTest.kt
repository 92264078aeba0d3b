package app.push

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import com.valvanor.desk.octoDeskApp
import com.valvanor.desk.loopUntil
import com.valvanor.desk.runLooping
import com.valvanor.desk.stateOf
import app.coroutines.LoginTask
import app.coroutines.NativeLoginPromptState
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.BackendServer
import standin.push.ShadowGmsRpc

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowGmsRpc::class])
class NotificationPermissionTest {
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = BackendServer.start()
    }

    @After
    fun tearDown() = backend.close()

    /** Signs in, then asks [callers] times for the permission with the prompt and answers it once with [grant]. */
    private fun answerPrompt(grant: Boolean, callers: Int = 1): List<String> {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val activity = controller.get()
        val app = octoDeskApp()
        val prompt = NativeLoginPromptState(CompletableDeferred())
        // Signs in before the registrar exists, so a later grant has a signed-in session to
        // register the token with.
        runLooping { LoginTask(app, BackendServer.USERNAME, BackendServer.PASSWORD, prompt, stateOf<NativeLoginPromptState?>(prompt)).run() }
        val registrar = PushTokenRegistrar(activity, app.pushTokenRegistrar)
        // The activity is resumed only after the registrar has been built around it.
        controller.start().resume()
        // Each caller runs on the main dispatcher and makes progress only while loopUntil idles
        // the main looper.
        val statuses = List(callers) { CoroutineScope(Dispatchers.Main).async { registrar.request(true) } }
        loopUntil { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Granted in the shadow application before the result is delivered, so a later permission
        // check also sees it as granted.
        if (grant) shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // One answer for the single recorded request; in the two-caller case, both callers finish
        // from it.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        // Waits for every caller, so a caller left waiting fails the test with the timeout.
        loopUntil { statuses.all { it.isCompleted } }
        @Suppress("OPT_IN_USAGE")
        return statuses.map { it.getCompleted() }
    }

    @Test
    fun grantedPermissionRegistersThePushToken() {
        assertEquals(listOf("granted"), answerPrompt(grant = true))
        // Registration may lag behind the granted status, so the test waits for the token to
        // appear.
        loopUntil { backend.devices.values.singleOrNull()?.pushToken != null }
        val token = FirebaseMessaging.getInstance().token
        loopUntil { token.isComplete }
        // The backend must hold the same token that FirebaseMessaging hands out.
        assertEquals(token.result, backend.devices.values.single().pushToken)
    }

    @Test
    fun deniedPermissionRegistersNothing() {
        // A second request while the dialog shows waits for the same answer.
        assertEquals(listOf("blocked", "blocked"), answerPrompt(grant = false, callers = 2))
        // Leaves time for any late upload before checking that none happened.
        Thread.sleep(200)
        // single() also requires exactly one device record.
        assertNull(backend.devices.values.single().pushToken)
    }
}
