/*
 * Shows the result of buying a Commute20 card in Compose, for an Order passed in the fragment
 * arguments. The composable reads the card and whether it is valid now from the view model. That
 * one flag picks the heading and the message, and decides whether the activate button is shown.
 * Activating goes through the view model; each emission of its activated flow opens the ticket
 * viewer for the whole order, as the receipt button does. The loading state drives the activate
 * button's spinner, and view errors open an error dialog.
 */
package dk.lanvenor.app.features.main.purchase.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.NavGraphPurchaseFlowsDirections
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.core.designsystem.components.appbutton.AppButton
import dk.lanvenor.app.core.designsystem.components.appbutton.AppButtonType
import dk.lanvenor.app.core.designsystem.modifiers.contentPadding
import dk.lanvenor.app.core.designsystem.modifiers.spaced
import dk.lanvenor.app.core.designsystem.theme.AppTheme
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.ui.ComposeFragment
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.core.utilities.dayMonthYearFormat
import dk.lanvenor.app.features.nstack.Translation

/**
 * The Commute20 card is bought: its unused travel days, and a travel day can be activated at once
 * (when the card is already valid) or later from the front page; the receipt shows the order.
 */
@AndroidEntryPoint(ComposeFragment::class)
class Commute20ConfirmationFragment : Hilt_Commute20ConfirmationFragment() {

    private val viewModel: Commute20ConfirmViewModel by viewModels()

    /**
     * Read once, on first use, from the "order" argument; requireNotNull throws when the argument
     * is missing, so the fragment can't be shown without an order.
     */
    private val order: Order by lazy {
        requireNotNull(BundleCompat.getSerializable(requireArguments(), "order", Order::class.java))
    }

    override val content: @Composable () -> Unit = {
        AppTheme { Confirmation(order) }
    }

    @Composable
    private fun Confirmation(order: Order) {
        val loading by viewModel.loadingFlow.collectAsState(false)
        // Both collectors start once when the composable enters composition and stop when it
        // leaves, so a recomposition does not add a second collector.
        LaunchedEffect(Unit) { viewModel.viewErrorFlow.collect { showErrorDialog(it) } }
        LaunchedEffect(Unit) { viewModel.activatedFlow.collect { showOrder() } }
        val card = viewModel.card(order)
        val validNow = viewModel.isValidNow(order)
        Column(
            modifier = Modifier.fillMaxSize().padding(contentPadding),
            verticalArrangement = Arrangement.spaced(),
        ) {
            Text(
                text = if (validNow) Translation.commuter20Activation.headingNew else Translation.commuter20Activation.headingNewNotYetValid,
                style = Theme.typography.headline2
            )
            // A card that can't be found shows 0 unused days; with 12 remaining, "[count]" becomes
            // "12".
            Text(
                text = Translation.commuter20Activation.unusedDays.replace("[count]", (card?.remainingTravelDays ?: 0).toString()),
                style = Theme.typography.body1
            )
            Text(
                text = if (validNow) {
                    Translation.commuter20Activation.messageNew
                } else {
                    // Without a card or a start date, the "[date]" placeholder is replaced by an
                    // empty string.
                    Translation.commuter20Activation.messageNotYetValid.replace("[date]", card?.validFrom?.dayMonthYearFormat().orEmpty())
                },
                style = Theme.typography.body2
            )
            if (validNow) {
                AppButton(
                    text = Translation.commuter20Activation.activateBtn,
                    modifier = Modifier.fillMaxWidth(),
                    isLoading = loading,
                    onClick = { viewModel.activate(order) }
                )
            }
            AppButton(
                text = Translation.commuter20Activation.receiptBtn,
                modifier = Modifier.fillMaxWidth(),
                type = AppButtonType.Secondary,
                onClick = { showOrder() }
            )
        }
    }

    private fun showOrder() {
        // ticket is null, so the viewer opens the order by its id rather than a single ticket.
        findNavController().safeNavigate(
            NavGraphPurchaseFlowsDirections.actionGlobalToTicketViewer(order = order.id, ticket = null)
        )
    }
}
