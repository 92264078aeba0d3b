package session

import android.app.Activity
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo
import androidx.window.layout.WindowMetricsCalculator
import app.bridge2.BridgeWindowSizeClass
import app.bridge2.FoldState
import app.bridge2.MessageType
import app.bridge2.BridgeCodec
import com.valvanor.desk.bridge.BridgeHandler
import com.valvanor.desk.bridge.BridgeWindowLayoutChangedEventPayload
import kotlinx.coroutines.Job

/**
 * The window-layout publisher MainActivity keeps as `layoutPublisher`: sends `window.layout.changed` with
 * the window's size class, size in dp and fold posture, at start and on every layout change.
 */
class UploadSession(val activity: Activity, private val handler: BridgeHandler) {
    var job: Job? = null

    /** The layout sent last; re-sent when the page becomes ready. */
    var lastPayload: BridgeWindowLayoutChangedEventPayload? = null

    /** Sends [payload] as `window.layout.changed`. */
    fun start(payload: BridgeWindowLayoutChangedEventPayload) {
        lastPayload = payload
        handler.sendEvent(
            MessageType.windowLayoutChanged,
            null,
            BridgeCodec.json.encodeToJsonElement(BridgeWindowLayoutChangedEventPayload.serializer(), payload),
        )
    }

    /** Publishes the layout androidx.window reports, until the collecting job is cancelled. */
    suspend fun collectUpdates() {
        WindowInfoTracker.getOrCreate(activity).windowLayoutInfo(activity).collect { start(of(activity, it)) }
    }

    companion object {
        /** The activity's current window layout; [info] gives the fold posture (null: none known). */
        @JvmStatic
        fun of(activity: Activity, info: WindowLayoutInfo?): BridgeWindowLayoutChangedEventPayload {
            val bounds = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity).bounds
            val density = activity.resources.displayMetrics.density
            val widthDp = (bounds.width() / density).toInt()
            val heightDp = (bounds.height() / density).toInt()
            val sizeClass = when {
                widthDp < 600 -> BridgeWindowSizeClass.compact
                widthDp < 840 -> BridgeWindowSizeClass.medium
                else -> BridgeWindowSizeClass.expanded
            }
            val fold = info?.displayFeatures?.filterIsInstance<FoldingFeature>()?.firstOrNull()
            val foldState = when {
                fold == null -> FoldState.unsupported
                fold.state == FoldingFeature.State.HALF_OPENED -> FoldState.halfOpened
                else -> FoldState.unfolded
            }
            return BridgeWindowLayoutChangedEventPayload(sizeClass, widthDp, heightDp, heightDp < 480, foldState, activity.isInMultiWindowMode)
        }
    }
}
