/*
 * Passes a named action string to NStack's rate reminder, suspending the caller.
 */
package dk.lanvenor.app.features.nstack

import dk.taltaren.nstack.kotlin.NStack

object RateReminderActions {
  private suspend fun send(action: String) {
    NStack.RateReminder.action(action)
  }
}
