/*
 * Holds the navigation directions out of the notification step, and the private constructor keeps
 * it from being created.
 */
package dk.lanvenor.app.features.departureboards.setup.selectnotification

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dk.lanvenor.app.R

class SelectNotificationFragmentDirections private constructor() {
  companion object {
    /**
     * Carries only the action id, with no arguments.
     */
    fun actionShowSuccess(): NavDirections = ActionOnlyNavDirections(R.id.action_show_success)
  }
}
