/*
 * Builds navigation actions from the credit cards screen. One action goes to the payment screen
 * with a URL and an add-card flag, and the other goes to the pin code screen with an optional card
 * and two flags. Callers get them only through the companion factories as NavDirections. Each
 * private data class pairs its action id with a Bundle that is built anew on every read, under
 * fixed keys that the destination must read by the same names.
 */
package dk.lanvenor.app.features.main.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lanvenor.app.R
import dk.lanvenor.app.core.domain.model.CreditCard
import java.io.Serializable

class CreditcardsFragmentDirections private constructor() {
  private data class ActionCreditcardsFragmentToPaymentFragment(
    val paymentUrl: String,
    val addCard: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_creditcardsFragment_to_paymentFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("paymentUrl", this.paymentUrl)
        result.putBoolean("addCard", this.addCard)
        return result
      }
  }

  private data class ActionCreditcardsFragmentToPincodeFragment(
    val card: CreditCard?,
    val definePinCode: Boolean = false,
    val dontFinger: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_creditcardsFragment_to_pincodeFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // These keys are snake_case, unlike the property names, so readers must use these exact
        // strings.
        result.putBoolean("define_pin_code", this.definePinCode)
        result.putBoolean("dont_finger", this.dontFinger)
        // The branch is chosen by CreditCard's class, not the value, so a null card is still
        // stored as null under "card".
        if (Parcelable::class.java.isAssignableFrom(CreditCard::class.java)) {
          result.putParcelable("card", this.card as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CreditCard::class.java)) {
          result.putSerializable("card", this.card as Serializable?)
        } else {
          // This throws when arguments is read, not when the action is created.
          throw UnsupportedOperationException("${CreditCard::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionCreditcardsFragmentToPaymentFragment(paymentUrl: String, addCard: Boolean):
        NavDirections = ActionCreditcardsFragmentToPaymentFragment(paymentUrl, addCard)

    /**
     * Both flags default to false, so passing only a card builds a plain pin code action.
     */
    fun actionCreditcardsFragmentToPincodeFragment(
      card: CreditCard?,
      definePinCode: Boolean = false,
      dontFinger: Boolean = false
    ): NavDirections = ActionCreditcardsFragmentToPincodeFragment(card,
        definePinCode, dontFinger)
  }
}
