/*
 * Typed directions for the purchase-flow graph's global actions: each private data class pairs a
 * fixed action id with a getter that builds a fresh Bundle on every read, and the companion's
 * factories are the only way to create them. The Bundle key strings must match the argument names
 * the destinations read, so renaming a key here without changing the destination's argument names
 * breaks argument lookup.
 */
package dk.lanvenor.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dk.lanvenor.app.core.domain.model.CreditCard
import java.io.Serializable

class NavGraphPurchaseFlowsDirections private constructor() {
  private data class GlobalToWebPaymentFragment(
    val paymentUrl: String,
    val addCard: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.global_to_webPaymentFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("paymentUrl", this.paymentUrl)
        result.putBoolean("addCard", this.addCard)
        return result
      }
  }

  /**
   * The Bundle keys are "define_pin_code" and "dont_finger", not the property names, so the
   * receiving screen must read those exact strings.
   */
  private data class GlobalToEnterPinCodeFragment(
    val card: CreditCard?,
    val definePinCode: Boolean = false,
    val dontFinger: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.global_to_enterPinCodeFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("define_pin_code", this.definePinCode)
        result.putBoolean("dont_finger", this.dontFinger)
        // CreditCard is stored as Parcelable or Serializable, whichever it implements; if neither,
        // UnsupportedOperationException is thrown when arguments is read during navigation, not
        // when the direction is created.
        if (Parcelable::class.java.isAssignableFrom(CreditCard::class.java)) {
          result.putParcelable("card", this.card as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CreditCard::class.java)) {
          result.putSerializable("card", this.card as Serializable?)
        } else {
          throw UnsupportedOperationException(CreditCard::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class GlobalToWebview(
    val title: String,
    val url: String
  ) : NavDirections {
    override val actionId: Int = R.id.global_to_webview

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("url", this.url)
        return result
      }
  }

  private data class ActionGlobalToTicketViewer(
    val order: String?,
    val ticket: String?,
    val showPurchaseAnim: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_to_ticketViewer

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Both order and ticket may be null; putString still writes each key, with a null value.
        result.putString("order", this.order)
        result.putString("ticket", this.ticket)
        result.putBoolean("showPurchaseAnim", this.showPurchaseAnim)
        return result
      }
  }

  /**
   * Carries only the nullable order, which becomes the single "order" key.
   */
  private data class ActionGlobalToCommute20Success(
    val order: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_to_commute20Success

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("order", this.order)
        return result
      }
  }

  companion object {
    /**
     * Has no arguments, so ActionOnlyNavDirections replaces a dedicated class.
     */
    fun globalToPaymentTypesFragment(): NavDirections = ActionOnlyNavDirections(R.id.global_to_paymentTypesFragment)

    fun globalToWebPaymentFragment(paymentUrl: String, addCard: Boolean): NavDirections =
        GlobalToWebPaymentFragment(paymentUrl, addCard)

    /**
     * Both flags default to false, so globalToEnterPinCodeFragment(card) yields
     * define_pin_code=false and dont_finger=false.
     */
    fun globalToEnterPinCodeFragment(
      card: CreditCard?,
      definePinCode: Boolean = false,
      dontFinger: Boolean = false
    ): NavDirections = GlobalToEnterPinCodeFragment(card, definePinCode, dontFinger)

    fun globalToWebview(title: String, url: String): NavDirections =
        GlobalToWebview(title, url)

    fun actionGlobalToTicketViewer(
      order: String?,
      ticket: String?,
      showPurchaseAnim: Boolean = false
    ): NavDirections = ActionGlobalToTicketViewer(order, ticket, showPurchaseAnim)

    fun actionGlobalToCommute20Success(order: String?): NavDirections =
        ActionGlobalToCommute20Success(order)
  }
}
