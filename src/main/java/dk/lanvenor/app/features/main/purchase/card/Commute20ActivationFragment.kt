/*
 * Shows a dialog that activates one travel day on a Commute20 order. The card is the order's first
 * Commuter20 ticket, and its validity and remaining days decide the message and whether the button
 * is enabled. activate calls the repository from the view's lifecycle scope. On success it
 * navigates to the ticket; on failure it restores the button and shows an error dialog. The
 * binding lives only between onCreateView and onDestroyView.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.core.data.repositories.OrderRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.Ticket.Companion.TicketType
import dk.lanvenor.app.core.domain.model.getCommuter20Description
import dk.lanvenor.app.core.ui.errorhandling.mapToViewError
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.core.utilities.DotTime
import dk.lanvenor.app.core.utilities.dayMonthYearShortFormat
import dk.lanvenor.app.databinding.DialogActivateCommute20Binding
import dk.lanvenor.app.features.nstack.Translation
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Asks before a travel day of a Commute20 card (argument "order") is activated, activates it, and
 * opens the card in the ticket viewer. A card not yet valid can't be activated.
 */
@AndroidEntryPoint(DialogFragment::class)
class Commute20ActivationFragment : Hilt_Commute20ActivationFragment() {

    @Inject
    lateinit var orderRepository: OrderRepository

    private var _binding: DialogActivateCommute20Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Code that may run later reads _binding
     * instead.
     */
    private val binding get() = _binding!!

    private val order by lazy { Commute20ActivationFragmentArgs.fromBundle(requireArguments()).order }
    /**
     * This is looked up again on every read, and it is null when the order has no Commuter20
     * ticket.
     */
    private val card: Ticket?
        get() = order.tickets.firstOrNull { it.ticketType == TicketType.Commuter20 }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogActivateCommute20Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ticket = card
        // This is false when there is no card, because the safe call then compares null with
        // NotYetValid.
        val notYetValid = ticket?.validityType == Ticket.Companion.ValidityType.NotYetValid
        with(binding) {
            activateTitleTv.text = ticket?.getCommuter20Description().orEmpty()
            activateHeadingTv.text = Translation.commuter20Activation.heading
            activateDaysLeftTv.text = Translation.commuter20Activation.unusedDays
                .replace("[count]", (ticket?.remainingTravelDays ?: 0).toString())
            activateMessageTv.text = when {
                // The !! cannot fail here, because notYetValid is true only when ticket is
                // non-null.
                notYetValid -> Translation.commuter20Activation.messageNotYetValid
                    .replace("[date]", ticket!!.validFrom.dayMonthYearShortFormat())
                // Before 04:00 the travel day ends at 03:59 the same night.
                DotTime.nowDateTime().hourOfDay < 4 -> Translation.commuter20Activation.messageNight
                else -> Translation.commuter20Activation.message
            }
            activateBtn.text = Translation.commuter20Activation.activateBtn
            activateCancelBtn.text = Translation.commuter20Activation.cancelBtn
            // Enabled only for a card that exists, is not NotYetValid and has at least one
            // remaining day. A null remainingTravelDays counts as 0.
            activateBtn.isEnabled = ticket != null && !notYetValid && (ticket.remainingTravelDays ?: 0) > 0
            activatePb.isVisible = false
            activateBtn.setOnClickListener { activate() }
            activateCancelBtn.setOnClickListener { findNavController().popBackStack() }
        }
    }

    private fun activate() {
        binding.activatePb.isVisible = true
        // The button is disabled before the call starts, so a second tap cannot start a second
        // activation while the first is running.
        binding.activateBtn.isEnabled = false
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val ticket = orderRepository.activateTravelDay(order.id)
                Timber.i("Travel day activated on ${ticket.id}")
                val nav = findNavController()
                // The ticket destination uses the id returned by the activation together with the
                // order's id.
                nav.navigate(Commute20ActivationFragmentDirections.showTicket(order = order.id, ticket = ticket.id))
                nav.popBackStack()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // Repository errors that are already ErrorModel keep their details. Anything else
                // is converted with toError.
                val error = e as? ErrorModel ?: e.toError()
                // If the view is already gone, the progress and button reset is skipped, and the
                // error dialog is still requested.
                _binding?.let {
                    it.activatePb.isVisible = false
                    it.activateBtn.isEnabled = true
                }
                showErrorDialog(error.mapToViewError())
            }
        }
    }
}
