/*
 * Builds the navigation directions used to leave the home drawer screen. Destinations that need no
 * data get a plain ActionOnlyNavDirections holding only the action id. Destinations that carry
 * data use private data classes, which pack their fields into a Bundle under fixed keys whenever
 * arguments is read. Global purchase-flow actions are handed straight to
 * NavGraphPurchaseFlowsDirections. Callers reach all of this only through the companion factories.
 */
package dk.lanvenor.app.features.main.purchase

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dk.lanvenor.app.NavGraphPurchaseFlowsDirections
import dk.lanvenor.app.R
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.TransitLocation
import java.io.Serializable

/**
 * The private constructor stops anyone from creating an instance, so the companion factories are
 * the only way in.
 */
public class HomeDrawerFragmentDirections private constructor() {
  /**
   * Being a data class, two directions with the same eventId compare equal.
   */
  private data class ActionHomeDrawerFragmentToEventTypeFragment(
    public val eventId: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeDrawerFragment_to_eventTypeFragment

    /**
     * A new Bundle is built on every read, so changing a returned Bundle does not affect later
     * reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("eventId", this.eventId)
        return result
      }
  }

  /**
   * The defaults here (TICKET and no location) match those of the factory below, so omitted
   * arguments give the same result either way.
   */
  private data class ActionHomeDrawerFragmentToSourceDestPicker(
    public val orderType: OrderType = OrderType.TICKET,
    public val location: TransitLocation? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeDrawerFragment_to_sourceDestPicker

    @Suppress("UNCHECKED_CAST")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The storage method is chosen at runtime from the OrderType class, and Parcelable is
        // checked first. If the type implements neither interface, no "orderType" entry is written
        // at all, and the destination then reads no such entry.
        if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
          result.putParcelable("orderType", this.orderType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
          result.putSerializable("orderType", this.orderType as Serializable)
        }
        // Same check as for orderType. The casts are to nullable types, so a null location is
        // written under "location" as a null value rather than being skipped.
        if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java)) {
          result.putParcelable("location", this.location as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
          result.putSerializable("location", this.location as Serializable?)
        }
        return result
      }
  }

  /**
   * This has the same shape as the event-type directions: only the action id differs, and eventId
   * goes under the same "eventId" key.
   */
  private data class ActionHomeDrawerFragmentToWeekendInfoFragment(
    public val eventId: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeDrawerFragment_to_weekendInfoFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("eventId", this.eventId)
        return result
      }
  }

  public companion object {
    public fun actionHomeDrawerFragmentToFastConfigFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeDrawerFragment_to_fastConfigFragment)

    public fun actionHomeDrawerFragmentToBicycleConfigFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeDrawerFragment_to_bicycleConfigFragment)

    public fun actionHomeDrawerFragmentToEventTypeFragment(eventId: String): NavDirections =
        ActionHomeDrawerFragmentToEventTypeFragment(eventId)

    public fun actionHomeDrawerFragmentToCityPassTypeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeDrawerFragment_to_cityPassTypeFragment)

    public fun actionHomeDrawerFragmentToAddonZonePickerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeDrawerFragment_to_addonZonePickerFragment)

    public fun actionHomeDrawerFragmentToSourceDestPicker(
      orderType: OrderType = OrderType.TICKET,
      location: TransitLocation? = null,
    ): NavDirections = ActionHomeDrawerFragmentToSourceDestPicker(orderType, location)

    public fun actionHomeDrawerFragmentToCommute20InfoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeDrawerFragment_to_commute20InfoFragment)

    public fun actionHomeDrawerFragmentToWeekendInfoFragment(eventId: String): NavDirections =
        ActionHomeDrawerFragmentToWeekendInfoFragment(eventId)

    /**
     * These global actions let the drawer reach purchase-flow destinations through this one
     * object. Each call only forwards its arguments to NavGraphPurchaseFlowsDirections.
     */
    public fun globalToPaymentTypesFragment(): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToPaymentTypesFragment()

    public fun globalToWebPaymentFragment(paymentUrl: String, addCard: Boolean): NavDirections
        = NavGraphPurchaseFlowsDirections.globalToWebPaymentFragment(paymentUrl, addCard)

    /**
     * Both flags default to false, so callers pass them only to turn them on.
     */
    public fun globalToEnterPinCodeFragment(
      card: CreditCard,
      definePinCode: Boolean = false,
      dontFinger: Boolean = false,
    ): NavDirections = NavGraphPurchaseFlowsDirections.globalToEnterPinCodeFragment(card,
        definePinCode, dontFinger)

    public fun globalToWebview(title: String, url: String): NavDirections =
        NavGraphPurchaseFlowsDirections.globalToWebview(title, url)

    /**
     * showPurchaseAnim defaults to false.
     */
    public fun actionGlobalToTicketViewer(
      order: String,
      ticket: String,
      showPurchaseAnim: Boolean = false,
    ): NavDirections = NavGraphPurchaseFlowsDirections.actionGlobalToTicketViewer(order, ticket,
        showPurchaseAnim)

    public fun actionGlobalToCommute20Success(order: String): NavDirections =
        NavGraphPurchaseFlowsDirections.actionGlobalToCommute20Success(order)
  }
}
