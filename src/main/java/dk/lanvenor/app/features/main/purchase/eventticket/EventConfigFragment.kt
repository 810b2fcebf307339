/*
 * Implements PaymentHost for event tickets: the price is the ticket count times the ticket type's
 * adult price, and payment also needs accepted terms and a start time. onViewCreated loads the
 * event into the view model on first show and fills the fixed texts from the navigation arguments.
 * It then binds the inputs and collects the view model's date, time and count. The date picker is
 * limited to the event's days.
 */
package dk.lanvenor.app.features.main.purchase.eventticket

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.NavGraphPurchaseFlowsDirections
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.domain.model.getDOTPrice
import dk.lanvenor.app.core.usecases.orders.OrderingUseCase
import dk.lanvenor.app.core.utilities.dateRangeFormat
import dk.lanvenor.app.core.utilities.dayMonthYearFormat
import dk.lanvenor.app.core.utilities.toHhMm
import dk.lanvenor.app.databinding.FragmentEventConfigBinding
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.payment.PaymentHost
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/**
 * Tickets of the chosen type for an event: the day and time they start (within the event), how
 * many, the total, the terms and the payment selector below.
 */
@AndroidEntryPoint(BaseFragment::class)
class EventConfigFragment : Hilt_EventConfigFragment(R.layout.fragment_event_config), PaymentHost {

    private val binding by viewBinding(FragmentEventConfigBinding::bind)
    private val viewModel: EventConfigViewModel by viewModels()
    private val args by lazy { EventConfigFragmentArgs.fromBundle(requireArguments()) }
    /**
     * Held by the fragment, so it starts unchecked whenever the fragment is created anew.
     */
    private val termsAccepted = MutableStateFlow(false)

    /**
     * Taken from the navigation arguments, not the view model; it is also the per-ticket price
     * shown in the amount view.
     */
    private val unitPrice: Double
        get() = args.type.price.adult.getDOTPrice()

    override val paymentPrice: Flow<Double>
        get() = viewModel.ticketCount.map { it * unitPrice }

    /** A start time within the event has to be chosen. */
    override val paymentEnabled: Flow<Boolean>
        get() = combine(termsAccepted, viewModel.ticketCount, viewModel.ticketTimeFlow) { accepted, count, time ->
            accepted && count > 0 && time != null
        }

    override fun makeOrder(): OrderingUseCase = viewModel.makeOrder()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only when no event is loaded, so a recreated view keeps the view model's date, time
        // and count.
        if (viewModel.eventFlow.value == null) {
            viewModel.loadEvent(args.event, args.type)
        }
        val event = args.event
        binding.eventTitleTv.text = Translation.eventTicketConfig.title
        binding.eventNameTv.text = event.name
        binding.eventDateTv.text = event.start.dateRangeFormat(event.end)
        // For a type of 24 hours, "[hours]" in the label becomes "24".
        binding.eventValidityLbl.text = Translation.eventTicketConfig.validationLabel.replace("[hours]", args.type.hours().toString())
        binding.eventValidityTv.text = args.type.validityText()
        binding.eventAmountLblTv.text = Translation.eventTicketConfig.selectAmountHeading
        binding.eventPov.text = args.type.validityText()
        // At least one ticket can be chosen in the view.
        binding.eventPov.minimumCount = 1
        binding.acceptTermsTv.text = Translation.ticketconfig.acceptTermsLabel
        bindEvents()
        collectFlows()
    }

    private fun bindEvents() {
        binding.eventNavigationBtn.setOnClickListener { findNavController().popBackStack() }
        binding.eventDateTlb.setOnClickListener {
            val at = viewModel.validFromFlow.value
            // Months are 0-based in the picker and 1-based in validFrom, hence the -1 and the +1.
            // The chosen day keeps the current time of day.
            DatePickerDialog(requireContext(), { _, year, month, day ->
                viewModel.setTicketDate(at.withDate(year, month + 1, day))
            }, at.year, at.monthOfYear - 1, at.dayOfMonth).apply {
                // Limits the picker to the event's days, using the event's start and end in
                // milliseconds.
                datePicker.minDate = args.event.start.time
                datePicker.maxDate = args.event.end.time
            }.show()
        }
        binding.eventTimeTlb.setOnClickListener {
            val at = viewModel.validFromFlow.value
            // The time is not limited to the event; seconds and milliseconds are cleared, and the
            // clock follows the device's 24-hour setting.
            TimePickerDialog(requireContext(), { _, hour, minute ->
                viewModel.setTicketTime(at.withTime(hour, minute, 0, 0))
            }, at.hourOfDay, at.minuteOfHour, DateFormat.is24HourFormat(requireContext())).show()
        }
        // Passed on only when it differs, since the collector below writes the count back into the
        // view.
        binding.eventPov.productOptionAmountCallback = { if (it != viewModel.ticketCount.value) viewModel.setAmount(it) }
        // Set before the listener is attached, so restoring the check doesn't write back into the
        // flow.
        binding.acceptTermsCb.isChecked = termsAccepted.value
        binding.acceptTermsCb.setOnCheckedChangeListener { _, checked -> termsAccepted.value = checked }
        binding.acceptTermsTv.setOnClickListener {
            findNavController().safeNavigate(
                NavGraphPurchaseFlowsDirections.globalToWebview(
                    title = Translation.buyTermsAndConditions.title,
                    url = Translation.buyTermsAndConditions.termsUrl
                )
            )
        }
    }

    private fun collectFlows() {
        viewLifecycleOwner.collectFlow(viewModel.ticketDateFlow) { date ->
            binding.eventDateTlb.setText(Translation.eventTicketConfig.dateLabel, date?.toDate()?.dayMonthYearFormat() ?: Translation.eventTicketConfig.dateHelper)
        }
        // ticketTimeFlow only decides whether a time has been picked. The time shown is read from
        // validFromFlow, and the helper text is shown until a time is picked.
        viewLifecycleOwner.collectFlow(combine(viewModel.ticketTimeFlow, viewModel.validFromFlow) { time, from -> time to from }) { (time, from) ->
            binding.eventTimeTlb.setText(Translation.eventTicketConfig.timeLabel, if (time != null) from.toDate().toHhMm(requireContext()) else Translation.eventTicketConfig.timeHelper)
        }
        viewLifecycleOwner.collectFlow(viewModel.ticketCount) { if (binding.eventPov.count != it) binding.eventPov.count = it }
        // Set once, because the unit price comes from the arguments and doesn't change.
        binding.eventPov.price = unitPrice
    }
}
