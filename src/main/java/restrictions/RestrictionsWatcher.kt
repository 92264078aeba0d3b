package restrictions

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.RestrictionsManager
import android.os.Bundle
import app.bridge2.BridgeMdmFeatureFlag
import app.bridge2.MessageType
import app.bridge2.BridgeCodec
import com.valvanor.desk.bridge.BridgeHandler
import com.valvanor.desk.bridge.BridgeMdmConfigChangedEventPayload

/**
 * Sends the managed configuration (the app restrictions an MDM sets) as `mdm.config.changed`:
 * managed when any restriction is set, the `configVersion` string ("" when unset), and each feature flag whose
 * boolean restriction (keyed by the flag's name) is true or false.
 */
class RestrictionsWatcher(val activity: Activity, private val handler: BridgeHandler) {
    var receiver: BroadcastReceiver? = null

    fun refresh() {
        val manager = activity.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager
        val restrictions = manager.applicationRestrictions ?: Bundle()
        val set = BridgeMdmFeatureFlag.values().filter { restrictions.containsKey(it.name) }
        val payload = BridgeMdmConfigChangedEventPayload(
            !restrictions.isEmpty,
            restrictions.getString("configVersion") ?: "",
            set.filter { restrictions.getBoolean(it.name) },
            set.filterNot { restrictions.getBoolean(it.name) },
        )
        handler.sendEvent(
            MessageType.mdmConfigChanged,
            null,
            BridgeCodec.json.encodeToJsonElement(BridgeMdmConfigChangedEventPayload.serializer(), payload),
        )
    }
}
