/*
 * Adapts one two-argument call shape to several actions chosen by kind. Kind 0 starts a login for
 * the receiving MainActivity, and every other kind forwards an upload event through the receiving
 * BridgeHandler. invoke casts the receiver and both arguments to the types its branch expects, so
 * a mismatched kind and argument pair fails with a cast error. emit only calls invoke and discards
 * its Unit result.
 */
package app.coroutines

import androidx.lifecycle.lifecycleScope
import app.bridge2.BridgeCodec
import app.bridge2.MessageType
import com.valvanor.desk.MainActivity
import com.valvanor.desk.OctoDeskApp
import com.valvanor.desk.bridge.BridgeHandler
import com.valvanor.desk.bridge.BridgeUploadCompleteEventPayload
import com.valvanor.desk.bridge.BridgeUploadErrorEventPayload
import com.valvanor.desk.bridge.BridgeUploadProgressEventPayload
import kotlinx.coroutines.launch

class DispatchingFunctionReference(
    private val kind: Int,
    private val receiver: Any?,
) {
    /**
     * Kind 0 expects an email and a password string. Kinds 1, 2 and any other value expect an
     * upload id string plus the matching payload type.
     */
    fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val email = p1 as String
            val password = p2 as String
            val activity = receiver as MainActivity
            val authState = activity.authState
            val current = authState.value
            // If there is no current auth state, the login request is dropped silently.
            if (current != null) {
                val trimmedEmail = email.trim()
                // Only the email is trimmed, so a password made of spaces passes this check.
                if (trimmedEmail.isEmpty() || password.isEmpty()) {
                    authState.value = current.copy(false, "请输入账号和密码。")
                } else {
                    // The state is set before the launch, while LoginTask is handed the earlier
                    // snapshot held in current.
                    authState.value = current.copy(true, null)
                    val app = activity.application as OctoDeskApp
                    // lifecycleScope ties the login coroutine to the activity, so it is cancelled
                    // when the activity is destroyed.
                    activity.lifecycleScope.launch {
                        LoginTask(app, trimmedEmail, password, current, authState).run()
                    }
                }
            }
            Unit
        }
        1 -> {
            val bridge = receiver as BridgeHandler
            bridge.sendEvent(
                MessageType.uploadProgress,
                p1 as String,
                BridgeCodec.json.encodeToJsonElement(BridgeUploadProgressEventPayload.serializer(), p2 as BridgeUploadProgressEventPayload),
            )
            Unit
        }
        2 -> {
            val bridge = receiver as BridgeHandler
            bridge.sendEvent(
                MessageType.uploadComplete,
                p1 as String,
                BridgeCodec.json.encodeToJsonElement(BridgeUploadCompleteEventPayload.serializer(), p2 as BridgeUploadCompleteEventPayload),
            )
            Unit
        }
        else -> {
            val bridge = receiver as BridgeHandler
            bridge.sendEvent(
                MessageType.uploadError,
                p1 as String,
                BridgeCodec.json.encodeToJsonElement(BridgeUploadErrorEventPayload.serializer(), p2 as BridgeUploadErrorEventPayload),
            )
            Unit
        }
    }

    fun emit(id: String, payload: Any) {
        invoke(id, payload)
    }
}
