/*
 * Holds one shared platform Canvas and unwraps a Compose canvas to its Android canvas.
 */
package brinono

import android.graphics.Canvas
import androidx.compose.ui.graphics.AndroidCanvas
import androidx.compose.ui.graphics.Canvas as ComposeCanvas

val sharedCanvas = Canvas()

fun ComposeCanvas.toAndroidCanvas(): android.graphics.Canvas {
    return (this as AndroidCanvas).internalCanvas
}
