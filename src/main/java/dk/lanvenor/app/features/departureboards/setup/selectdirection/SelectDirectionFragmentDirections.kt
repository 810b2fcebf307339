/*
 * Provides a single argument-free navigation action, built through a companion factory, that
 * targets the select-notification action id.
 */
package dk.lanvenor.app.features.departureboards.setup.selectdirection

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import dk.lanvenor.app.R

class SelectDirectionFragmentDirections private constructor() {
  companion object {
    public fun actionSelectNotification(): NavDirections =
      ActionOnlyNavDirections(R.id.action_select_notification)
  }
}
