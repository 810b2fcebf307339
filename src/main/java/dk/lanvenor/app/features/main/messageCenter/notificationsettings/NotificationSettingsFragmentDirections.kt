/*
 * Describes the navigation from notification settings to board settings, and packs the selected
 * DepartureBoard into the argument Bundle under the key "board".
 */
package dk.lanvenor.app.features.main.messageCenter.notificationsettings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lanvenor.app.R
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoard
import java.io.Serializable

public class NotificationSettingsFragmentDirections private constructor() {
  private data class ActionNotificationSettingsToBoardSettings(
    public val board: DepartureBoard,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_notificationSettings_to_boardSettings

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a class that implements both is stored as
        // a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(DepartureBoard::class.java)) {
          result.putParcelable("board", this.board as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DepartureBoard::class.java)) {
          result.putSerializable("board", this.board as Serializable)
        } else {
          // Reached only when DepartureBoard implements neither interface, and the exception comes
          // when arguments is read, not when the directions are built.
          throw UnsupportedOperationException(DepartureBoard::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * The only public way to create these directions.
     */
    public fun actionNotificationSettingsToBoardSettings(board: DepartureBoard): NavDirections =
        ActionNotificationSettingsToBoardSettings(board)
  }
}
