/*
 * Runs one bring-into-view request as a suspending function. It measures the node's rectangle and
 * returns at once when there is none or when a check on the responder passes. Otherwise it
 * suspends until the request queued on the responder is resumed or cancelled.
 */
package app.bridge

import java.util.concurrent.CancellationException

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

class BringIntoViewRequestCoroutine(
  val node: A.l_2,
  val coordinates: G0.h0_2,
  val boundsProvider: A0.d_2,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val responder = node.w1
    val localRect = A.h(node, coordinates, boundsProvider)
    val rect = localRect()
    if (rect != null && !v.i_2.K0(responder, rect, 0L, 0L, 3)) {
      suspendCancellableCoroutine<Unit> { continuation ->
        val request = v.f_2(localRect, continuation)
        val queue = responder.A1
        // The provider is read again inside the suspension, so a rectangle that has become null
        // meanwhile resumes immediately.
        val requestRect = localRect()
        if (requestRect == null) {
          continuation.resume(Unit)
        } else {
          continuation.invokeOnCancellation(D.T_2(20, queue, request))
          val requests = queue.d
          run {
            // Walks the queued requests from the last to the first to find the new request's place.
            for (index in (0 until requests.size).reversed()) {
              val otherRect = requests[index].a() ?: continue
              val intersection = requestRect.intersect(otherRect)
              if (intersection == requestRect) {
                requests.add(index + 1, request)
                return@run
              }
              if (intersection != otherRect) {
                val cause = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                for (j in requests.size - 1 downTo index) {
                  requests[j].b.cancel(cause)
                }
              }
            }
            requests.add(0, request)
          }
          if (!responder.D1) {
            responder.L0(0L)
          }
        }
      }
    }
  }

}
