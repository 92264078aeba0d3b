package standin.launcher

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import java.io.File
import org.robolectric.Shadows.shadowOf

/**
 * The user's eyes and fingers on the device (part of the device launcher): reads the texts of the
 * Compose screen, taps and types through its semantics, and saves what it shows as a PNG.
 */
object Screen {
    fun idle() {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
    }

    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun nodes(activity: Activity, merged: Boolean = false): List<SemanticsNode> {
        idle()
        val owner = (composeRoot(activity.window.decorView) ?: return emptyList()).semanticsOwner
        val all = ArrayList<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            all += node
            node.children.forEach(::walk)
        }
        walk(if (merged) owner.rootSemanticsNode else owner.unmergedRootSemanticsNode)
        return all
    }

    private fun SemanticsNode.text(): String =
        (config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().map(::AnnotatedString) +
            config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)))
            .joinToString(" ", transform = AnnotatedString::text)

    /** Every text on the screen, in layout order. */
    fun texts(activity: Activity): List<String> = nodes(activity).map { it.text() }.filter { it.isNotEmpty() }

    /** The element showing [label] (its own or its merged texts) that offers [action]. */
    private fun <T> act(activity: Activity, label: String, action: androidx.compose.ui.semantics.SemanticsPropertyKey<T>): T =
        nodes(activity, merged = true).firstOrNull { it.text().contains(label) && it.config.getOrNull(action) != null }
            ?.config?.getOrNull(action) ?: throw IllegalStateException("no \"$label\" to ${action.name} on screen: ${texts(activity)}")

    /** Taps the clickable element that shows [label]. */
    fun tap(activity: Activity, label: String) {
        act(activity, label, SemanticsActions.OnClick).action?.invoke()
        idle()
    }

    /** Taps the words [label] where a text on the screen draws them (a link inside it, say). */
    fun tapText(activity: Activity, label: String) {
        val node = nodes(activity).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { label in it.text } }
            ?: throw IllegalStateException("no text \"$label\" on screen: ${texts(activity)}")
        val text = node.config[SemanticsProperties.Text].first { label in it.text }.text
        val layouts = ArrayList<TextLayoutResult>()
        node.config[SemanticsActions.GetTextLayoutResult].action?.invoke(layouts)
        val at = node.positionInWindow + layouts.first().getBoundingBox(text.indexOf(label) + label.length / 2).center
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, at.x, at.y, 0)
            activity.window.decorView.dispatchTouchEvent(event)
            event.recycle()
        }
        idle()
    }

    /** Types [value] into the text field labelled [label]. */
    fun type(activity: Activity, label: String, value: String) {
        act(activity, label, SemanticsActions.SetText).action?.invoke(AnnotatedString(value))
        idle()
    }

    /** Draws the window into [file] as a PNG (true pixels under @GraphicsMode(NATIVE)). */
    fun screenshot(activity: Activity, file: File) {
        idle()
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
