/*
 * Tracking event named "commuter_registration_flow" that carries the registration step reached and
 * its label.
 */
package dk.lanvenor.app.arch.data

class RegistrationEvent(val step: Step) : TrackingManager.TrackingEvent("commuter_registration_flow") {
  enum class Step(val value: String) {
    Start("start"), Input("information input"), Complete("completed"),
  }
}
