/*
 * Holds the attached bring-into-view requester nodes and forwards one rectangle to each of them.
 * Each node receives the rectangle wrapped in a task that returns the same Rect or null.
 */
package app.bridge

import androidx.compose.foundation.relocation.bringIntoView
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.ui.geometry.Rect

class BringIntoViewCoordinator {

  val requests: MutableVector<BringIntoViewRequester> = mutableVectorOf()

  @Suppress("UNCHECKED_CAST")
  suspend fun bringIntoView(localRect: Rect?) {
    requests.forEach { request ->
      val task = BridgeTask(kind = 0, payload = localRect)
      request.bringIntoView(task as () -> Rect?)
    }
  }

}
