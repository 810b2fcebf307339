/*
 * Builds the NavDirections for the actions that leave My DOT. Each factory wraps its arguments in
 * a private data class, and that class's arguments getter packs them into a fresh Bundle on every
 * read. The purchase and My DOT actions delegate to the landing graph's directions.
 */
package dk.lanvenor.app.features.main.mydot

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lanvenor.app.NavGraphLandingDirections
import dk.lanvenor.app.R
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.Ticket
import java.io.Serializable

class MyDotFragmentDirections private constructor() {
  private data class ShowActivateCommute20(
    val order: Order
  ) : NavDirections {
    override val actionId: Int = R.id.show_activate_commute20

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The Order class is checked at runtime, and Parcelable is chosen when both interfaces
        // apply. If neither applies, the exception is thrown when the arguments are read, not when
        // the direction is created.
        if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
          result.putParcelable("order", this.order as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Order::class.java)) {
          result.putSerializable("order", this.order as Serializable)
        } else {
          throw UnsupportedOperationException(Order::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * A ticket of a category of My tickets, by its id, for the ticket viewer: an "active" one is shown
   * among the active tickets, with no order; isNew plays the purchase animation.
   */
  private data class ShowSingleTicket(
    val category: String,
    val identifier: String,
    val isNew: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.show_single_ticket

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The "order" key is always present but null, so the viewer receives no order. category is
        // held only in the data class, so it takes part in equality but is not put in the bundle.
        result.putString("order", null)
        result.putString("ticket", this.identifier)
        // isNew becomes showPurchaseAnim and is false unless the caller sets it.
        result.putBoolean("showPurchaseAnim", this.isNew)
        return result
      }
  }

  companion object {
    fun showActivateCommute20(order: Order): NavDirections = ShowActivateCommute20(order)

    fun showSingleTicket(
      category: String,
      identifier: String,
      isNew: Boolean = false
    ): NavDirections = ShowSingleTicket(category, identifier, isNew)

    fun actionShowPurchase(deeplink: Uri? = null, renew: Ticket? = null): NavDirections =
        NavGraphLandingDirections.actionShowPurchase(deeplink, renew)

    fun actionShowMyDot(): NavDirections = NavGraphLandingDirections.actionShowMyDot()
  }
}
