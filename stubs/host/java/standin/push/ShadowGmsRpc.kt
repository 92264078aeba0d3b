package standin.push

import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.io.IOException
import java.security.SecureRandom
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Stands in for Google Play services and Google's push registration on the device: the token call
 * of firebase-messaging's GmsRpc, which asks Play services for a registration token for the
 * app's sender id. The rest of firebase-messaging runs as it is: FirebaseMessaging.getToken keeps
 * the issued token in its store, and without a default FirebaseApp FirebaseMessaging.getInstance
 * throws as on a device. A token is issued only for a sender id (the gcm_defaultSenderId setting,
 * else the project number in the app id); without one the call fails as Play services answer.
 */
@Implements(className = "com.google.firebase.messaging.GmsRpc", isInAndroidSdk = false)
class ShadowGmsRpc {
    @RealObject
    private lateinit var rpc: Any

    @Implementation
    protected fun getToken(): Task<String> {
        val app = ReflectionHelpers.getField<FirebaseApp>(rpc, "app")
        val senderId = ReflectionHelpers.callStaticMethod<String?>(
            Class.forName("com.google.firebase.messaging.Metadata"), "getDefaultSenderId",
            ClassParameter.from(FirebaseApp::class.java, app),
        )
        if (senderId.isNullOrEmpty()) return Tasks.forException(IOException("SERVICE_NOT_AVAILABLE"))
        // An FCM token: the installation's id, then the registration for the sender.
        return Tasks.forResult(random(16) + ":APA91b" + random(96))
    }

    private fun random(bytes: Int): String = ByteArray(bytes).also { SecureRandom().nextBytes(it) }
        .let { Base64.encodeToString(it, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) }
}
