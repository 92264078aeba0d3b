package app.coroutines

import androidx.lifecycle.lifecycleScope
import app.protocol.BridgeEventType
import app.protocol.BridgeJson
import com.valvanor.desk.MainActivity
import com.valvanor.desk.OctoDeskApp
import com.valvanor.desk.bridge.BridgeController
import com.valvanor.desk.bridge.BridgeUploadCompleteEventPayload
import com.valvanor.desk.bridge.BridgeUploadErrorEventPayload
import com.valvanor.desk.bridge.BridgeUploadProgressEventPayload
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import t.X_2
import t.Y_2

/**
 * The receiver's type and both argument types depend on kind. A mismatch throws
 * ClassCastException.
 */
internal class DispatchingFunctionReference(
    private val kind: Int,
    private val receiver: Any?,
) {
    fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val email = p1 as String
            val password = p2 as String
            val context = receiver as MainActivity
            val authState = context.authState
            val current = authState.value
            // Without an auth state nothing happens.
            if (current != null) {
                val trimmedEmail = email.trim()
                // Only the email is trimmed, so a password of spaces passes this check.
                if (trimmedEmail.isEmpty() || password.isEmpty()) {
                    authState.value = current.copy(isBusy = false, error = "请输入账号和密码。")
                } else {
                    // Busy is set and the error cleared before launch. LoginTask gets the earlier
                    // snapshot current.
                    authState.value = current.copy(isBusy = true, error = null)
                    val app = context.application as OctoDeskApp
                    // The login runs in the activity's lifecycle scope and is cancelled with it.
                    context.lifecycleScope.launch {
                        LoginTask(app, trimmedEmail, password, current, context).run()
                    }
                }
            }
            Unit
        }
        1 -> {
            val bridge = receiver as BridgeController
            bridge.sendEvent(
                BridgeEventType.uploadProgress,
                p1 as String,
                BridgeJson.json.c(BridgeUploadProgressEventPayload.serializer(), p2 as BridgeUploadProgressEventPayload),
            )
            Unit
        }
        2 -> {
            val bridge = receiver as BridgeController
            bridge.sendEvent(
                BridgeEventType.uploadComplete,
                p1 as String,
                BridgeJson.json.c(BridgeUploadCompleteEventPayload.serializer(), p2 as BridgeUploadCompleteEventPayload),
            )
            Unit
        }
        3 -> {
            val bridge = receiver as BridgeController
            bridge.sendEvent(
                BridgeEventType.uploadError,
                p1 as String,
                BridgeJson.json.c(BridgeUploadErrorEventPayload.serializer(), p2 as BridgeUploadErrorEventPayload),
            )
            Unit
        }
        4 -> {
            val descriptor = p1 as SerialDescriptor
            val index = (p2 as Number).toInt()
            val encoder = receiver as f5.j_2
            // True only for a non-optional element whose descriptor's i() is true. The same value
            // is stored in encoder.b and returned.
            val elementNullable = !descriptor.isElementOptional(index) && descriptor.getElementDescriptor(index).i()
            encoder.b = elementNullable
            elementNullable
        }
        5 -> {
            val oldState = p1 as m0.y_2
            val newState = p2 as m0.y_2
            val context = receiver as g1.v_2
            if (context.v1) {
                val active = newState.a()
                // Acts only when v1 is set and a() changes to true.
                if (active != oldState.a() && active) {
                    val ref = F4.u_2()
                    G0.k_2.p(context, A0.d_2(8, ref, context))
                    // If p leaves ref.c set, this throws ClassCastException.
                    if (ref.c != null) {
                        throw ClassCastException()
                    }
                }
            }
            Unit
        }
        else -> {
            val oldState = p1 as m0.y_2
            val newState = p2 as m0.y_2
            val viewModel = receiver as Y_2
            if (viewModel.v1) {
                val active = newState.a()
                // Reacts to a change of a() in either direction. z1 hears both.
                if (active != oldState.a()) {
                    viewModel.z1?.f(active)
                    if (active) {
                        Q4.w_2.s(viewModel.x0(), null, X_2(viewModel, null), 3)
                        val ref = F4.u_2()
                        G0.k_2.p(viewModel, D.p_2(20, ref, viewModel))
                        if (ref.c != null) {
                            throw ClassCastException()
                        }
                        val capabilities = viewModel.B1
                        // On activation N0 runs only if the capabilities' v1 is set. On
                        // deactivation it always runs.
                        if (capabilities != null && capabilities.R0().v1) {
                            viewModel.N0()
                        }
                    } else {
                        viewModel.N0()
                    }
                    G0.k_2.l(viewModel)
                    val primary = viewModel.y1
                    if (primary != null) {
                        if (active) {
                            // Any earlier A1 goes through w.e_2 to M0 and is cleared before a
                            // fresh w.d_2() is applied and recorded. This means A1 holds only the
                            // latest value.
                            val starts = viewModel.A1
                            if (starts != null) {
                                viewModel.M0(primary, w.e_2(starts))
                                viewModel.A1 = null
                            }
                            val dockStarts = w.d_2()
                            viewModel.M0(primary, dockStarts)
                            viewModel.A1 = dockStarts
                        } else {
                            // On deactivation the recorded A1 is passed through w.e_2 to M0 and
                            // cleared. When y1 is null, A1 is left unchanged.
                            val starts = viewModel.A1
                            if (starts != null) {
                                viewModel.M0(primary, w.e_2(starts))
                                viewModel.A1 = null
                            }
                        }
                    }
                }
            }
            Unit
        }
    }
}
