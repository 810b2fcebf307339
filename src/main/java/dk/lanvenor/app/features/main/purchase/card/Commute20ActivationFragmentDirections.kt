/*
 * Builds the navigation actions that leave this screen. showTicket wraps its three values in a
 * private NavDirections whose Bundle is rebuilt on each read of arguments. actionShowPurchase and
 * actionShowMyDot hand straight off to NavGraphLandingDirections with the same parameters.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavDirections
import dk.lanvenor.app.NavGraphLandingDirections
import dk.lanvenor.app.R
import dk.lanvenor.app.core.domain.model.Ticket

/**
 * The private constructor leaves the companion factories as the only way to use this type.
 */
class Commute20ActivationFragmentDirections private constructor() {
    companion object {
        fun showTicket(
            order: String?,
            ticket: String?,
            showPurchaseAnim: Boolean = false
        ): NavDirections = ShowTicket(order, ticket, showPurchaseAnim)

        fun actionShowPurchase(deeplink: Uri? = null, renew: Ticket? = null): NavDirections =
            NavGraphLandingDirections.actionShowPurchase(deeplink, renew)

        fun actionShowMyDot(): NavDirections = NavGraphLandingDirections.actionShowMyDot()
    }

    private data class ShowTicket(
        val order: String?,
        val ticket: String?,
        val showPurchaseAnim: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.show_ticket

        /**
         * putString also stores a null value, so "order" and "ticket" are always present in the
         * result, and showPurchaseAnim is false unless set.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("order", this.order)
                result.putString("ticket", this.ticket)
                result.putBoolean("showPurchaseAnim", this.showPurchaseAnim)
                return result
            }
    }
}
