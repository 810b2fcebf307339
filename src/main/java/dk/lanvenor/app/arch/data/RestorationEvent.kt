/*
 * Tracking event named "restore_user_flow" that carries the restore step reached, failure
 * included, and its label.
 */
package dk.lanvenor.app.arch.data

class RestorationEvent(val step: Step) : TrackingManager.TrackingEvent("restore_user_flow") {
  enum class Step(val value: String) {
    Start("start"), Email("e-mail input"), Completed("completed"), Failed("failed")
  }
}
