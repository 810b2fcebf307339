/*
 * Builds the navigation requests the landing screen can issue, one per action ID. Callers use only
 * the companion's factory functions, because the class and its argument-carrying types are
 * private. Actions with no arguments return ActionOnlyNavDirections. Actions with arguments return
 * small data classes whose arguments getter packs their fields into a Bundle.
 */
package dk.lanvenor.app.features.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dk.lanvenor.app.R
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoard
import java.io.Serializable

/**
 * The private constructor means the class is never instantiated and serves only as a namespace for
 * the companion.
 */
class LandingFragmentDirections private constructor() {
  private data class ActionAddDepartureBoard(
    val id: String? = null,
    val stationName: String? = null,
    val stationProvider: Int = 0,
    val stationId: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_add_departure_board

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      // A new Bundle is built on every read of arguments. The string keys are the names the
      // receiving side reads the values back under.
      val result = Bundle()
      // Null strings are still stored, so the key is present with a null value rather than
      // missing.
      result.putString("id", this.id)
      result.putString("stationName", this.stationName)
      // The provider is always written, even when it is the default 0.
      result.putInt("stationProvider", this.stationProvider)
      result.putString("stationId", this.stationId)
      return result
    }
  }

  private data class ActionShowOrderDetail(
    val order: Order
  ) : NavDirections {
    override val actionId: Int = R.id.action_show_order_detail

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      // The type check runs each time arguments is read. Parcelable wins when Order implements
      // both interfaces.
      if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
        result.putParcelable("order", this.order as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Order::class.java)) {
        result.putSerializable("order", this.order as Serializable?)
      } else {
        // A type implementing neither interface fails only here, when arguments is read, not when
        // the action is created.
        throw UnsupportedOperationException(Order::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ActionLandingFragmentToDepartureBoardSettingFragment(
    val board: DepartureBoard
  ) : NavDirections {
    override val actionId: Int = R.id.action_landingFragment_to_departureBoardSettingFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      // The same choice is made for DepartureBoard, again preferring Parcelable.
      if (Parcelable::class.java.isAssignableFrom(DepartureBoard::class.java)) {
        result.putParcelable("board", this.board as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(DepartureBoard::class.java)) {
        result.putSerializable("board", this.board as Serializable?)
      } else {
        throw UnsupportedOperationException(DepartureBoard::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    /**
     * ActionOnlyNavDirections carries only the action ID, with an empty argument Bundle.
     */
    fun actionLandingFragmentToProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_landingFragment_to_profileFragment)

    fun actionLandingFragmentToMsgCenterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_landingFragment_to_msgCenterFragment)

    fun actionShowOrderDetail(order: Order): NavDirections = ActionShowOrderDetail(order)

    /**
     * The defaults match the data class, so actionAddDepartureBoard() yields null strings and
     * provider 0.
     */
    fun actionAddDepartureBoard(
      id: String? = null,
      stationName: String? = null,
      stationProvider: Int = 0,
      stationId: String? = null
    ): NavDirections = ActionAddDepartureBoard(id, stationName, stationProvider, stationId)

    fun actionLandingFragmentToDepartureBoardSettingFragment(board: DepartureBoard): NavDirections
        = ActionLandingFragmentToDepartureBoardSettingFragment(board)

    fun actionLandingFragmentToDepartureDetailsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_landingFragment_to_departureDetailsFragment)

    fun actionLandingFragmentToWidgetTeaserFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_landingFragment_to_widgetTeaserFragment)

    fun openFeedback(): NavDirections = ActionOnlyNavDirections(R.id.open_feedback)
  }
}
