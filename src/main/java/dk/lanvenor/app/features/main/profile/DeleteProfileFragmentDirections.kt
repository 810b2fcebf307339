/*
 * Builds the one navigation action from the delete-profile screen to its success screen. It passes
 * the deletion status string under the key "deletionStatus" in a fresh Bundle each time arguments
 * is read, and callers obtain it only through the companion factory.
 */
package dk.lanvenor.app.features.main.profile

import android.os.Bundle
import androidx.navigation.NavDirections
import dk.lanvenor.app.R

class DeleteProfileFragmentDirections private constructor() {
  private data class ActionDeleteProfileFragmentToDeleteProfileSuccessFragment(
    val deletionStatus: String
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_deleteProfileFragment_to_deleteProfileSuccessFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("deletionStatus", this.deletionStatus)
        return result
      }
  }

  companion object {
    fun actionDeleteProfileFragmentToDeleteProfileSuccessFragment(deletionStatus: String):
        NavDirections = ActionDeleteProfileFragmentToDeleteProfileSuccessFragment(deletionStatus)
  }
}
