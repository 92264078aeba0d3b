/*
 * A modifier node that keeps itself in its coordinator's list while attached, so the coordinator
 * reaches only attached nodes. The coordinator must be set before attach for registration to
 * happen.
 */
package app.bridge

import androidx.compose.ui.Modifier

class BringIntoViewRequester : Modifier.Node() {

  var coordinator: BringIntoViewCoordinator? = null

  override fun onAttach() {
    // Registers this node again with its coordinator.
    val coordinator = this.coordinator
    if (coordinator != null) {
      // Removing first keeps the node from being listed twice if attach runs while it is still
      // registered.
      coordinator.requests.remove(this)
    }
    if (coordinator != null) {
      coordinator.requests.add(this)
    }
    this.coordinator = coordinator
  }

  override fun onDetach() {
    val coordinator = this.coordinator
    if (coordinator != null) {
      coordinator.requests.remove(this)
    }
  }

  override val shouldAutoInvalidate: Boolean
    get() = false

}
