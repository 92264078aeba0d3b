/*
 * Hands the stored bounds provider to the node's bringIntoView extension and suspends until that
 * call returns.
 */
package app.bridge

import androidx.compose.foundation.relocation.bringIntoView

import kotlinx.coroutines.CoroutineScope

class BringIntoViewSimpleCoroutine(
  val node: A.l_2,
  val boundsProvider: A.g_2,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    node.bringIntoView(boundsProvider)
  }

}
