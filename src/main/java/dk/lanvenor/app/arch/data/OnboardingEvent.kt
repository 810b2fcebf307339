/*
 * Tracking event named "onboarding_flow" that carries the onboarding step reached and its label.
 */
package dk.lanvenor.app.arch.data

class OnboardingEvent(val step: Step) : TrackingManager.TrackingEvent("onboarding_flow") {
  enum class Step(val value: String) {
    Start("start"), Phone("input phone number"), Validate("validate phone number"), Complete("completed")
  }
}
