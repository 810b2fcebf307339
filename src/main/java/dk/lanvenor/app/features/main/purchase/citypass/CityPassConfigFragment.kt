/*
 * Implements PaymentHost for a City Pass, backed by CityPassConfigViewModel. The payment part
 * reads the price and enabled flows and calls makeOrder, while the terms checkbox state stays in
 * the fragment. onViewCreated loads the type and hours on first show, then sets the texts, builds
 * the hours toggle, binds the inputs and starts collecting. Inputs go to the view model and its
 * flows are written back to the views, with equality checks on the counts on both sides. A child
 * warning from the view model is shown once as a dialog, which can also mute it.
 */
package dk.lanvenor.app.features.main.purchase.citypass

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.NavGraphPurchaseFlowsDirections
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.ui.DotDialog
import dk.lanvenor.app.core.usecases.orders.OrderingUseCase
import dk.lanvenor.app.core.utilities.dayMonthYearFormat
import dk.lanvenor.app.core.utilities.toHhMm
import dk.lanvenor.app.databinding.FragmentCitypassConfigBinding
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.payment.PaymentHost
import dk.lanvenor.app.features.widgets.ProductOptionView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

/**
 * A City Pass of the chosen variant: when it starts, for how many hours (Small and Large), adults
 * and children, the total, the terms and the payment selector below.
 */
@AndroidEntryPoint(BaseFragment::class)
class CityPassConfigFragment : Hilt_CityPassConfigFragment(R.layout.fragment_citypass_config), PaymentHost {

    private val binding by viewBinding(FragmentCitypassConfigBinding::bind)
    private val viewModel: CityPassConfigViewModel by viewModels()
    private val args by lazy { CityPassConfigFragmentArgs.fromBundle(requireArguments()) }
    /**
     * Lives in the fragment, not the view model, so it starts unchecked whenever the fragment is
     * created anew.
     */
    private val termsAccepted = MutableStateFlow(false)

    override val paymentPrice: Flow<Double>
        get() = viewModel.totalPrice

    override val paymentEnabled: Flow<Boolean>
        get() = combine(termsAccepted, viewModel.totalPrice) { accepted, total -> accepted && total > 0 }

    override fun makeOrder(): OrderingUseCase = viewModel.makeOrder()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only when no type is loaded yet, so after the view is recreated the view model's
        // state wins and the user's hours aren't reset to the argument.
        if (viewModel.selectedTypeFlow.value == null) {
            viewModel.loadType(args.type)
            viewModel.setHours(args.hours)
        }
        translate()
        buildHoursToggle()
        bindEvents()
        collectFlows()
    }

    private fun translate() {
        binding.cityTitleTv.text = Translation.citypassconfig.cityPassLabel
        binding.cityValidLblTv.text = Translation.citypassconfig.selectDateTimeHeading
        binding.cityHoursTv.text = Translation.citypassconfig.validHoursLabel
        binding.cityAdultsPov.text = Translation.ticketconfig.adultLabel
        binding.cityChildrenPov.text = Translation.ticketconfig.childLabel
        binding.cityAcceptTermsTv.text = Translation.ticketconfig.acceptTermsLabel
    }

    private fun buildHoursToggle() {
        binding.cityPassDurationTgv.removeAllViews()
        // Adds one equal-width label per entry of HOURS, each with weight 1.
        HOURS.forEach { hours ->
            binding.cityPassDurationTgv.addView(TextView(requireContext()).apply {
                text = hours.toString()
                gravity = Gravity.CENTER
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
        // The index maps back into HOURS: the third label, index 2, sets 72 hours.
        binding.cityPassDurationTgv.toggleGroupViewCallback = { index, _ -> viewModel.setHours(HOURS[index]) }
        binding.cityPassDurationTgv.setSelectedIndex(HOURS.indexOf(viewModel.hours.value))
    }

    private fun bindEvents() {
        binding.cityNavigationBtn.setOnClickListener { findNavController().popBackStack() }
        binding.cityDateTlb.setOnClickListener {
            val at = viewModel.validFromFlow.value
            // DatePickerDialog counts months from 0 and validFrom counts from 1, so March is 3 in
            // the view model and 2 in the picker. The chosen date keeps the current time of day.
            DatePickerDialog(requireContext(), { _, year, month, day ->
                viewModel.setTicketDate(at.withDate(year, month + 1, day))
            }, at.year, at.monthOfYear - 1, at.dayOfMonth).show()
        }
        binding.cityTimeTlb.setOnClickListener {
            val at = viewModel.validFromFlow.value
            // The new time keeps the date and clears seconds and milliseconds; the clock style
            // follows the device's 24-hour setting.
            TimePickerDialog(requireContext(), { _, hour, minute ->
                viewModel.setTicketTime(at.withTime(hour, minute, 0, 0))
            }, at.hourOfDay, at.minuteOfHour, DateFormat.is24HourFormat(requireContext())).show()
        }
        // Only real changes are passed on, since the collectors in showOption set the same count
        // back into the view.
        binding.cityAdultsPov.productOptionAmountCallback = { if (it != viewModel.adultCount.value) viewModel.setAdultCount(it) }
        binding.cityChildrenPov.productOptionAmountCallback = { if (it != viewModel.childCount.value) viewModel.setChildCount(it) }
        // Set before the listener is attached, so restoring the check doesn't write back into the
        // flow.
        binding.cityAcceptTermsCb.isChecked = termsAccepted.value
        binding.cityAcceptTermsCb.setOnCheckedChangeListener { _, checked -> termsAccepted.value = checked }
        binding.cityAcceptTermsTv.setOnClickListener {
            findNavController().safeNavigate(
                NavGraphPurchaseFlowsDirections.globalToWebview(
                    title = Translation.buyTermsAndConditions.title,
                    url = Translation.buyTermsAndConditions.termsUrl
                )
            )
        }
    }

    private fun collectFlows() {
        viewLifecycleOwner.collectFlow(viewModel.typeName) { binding.cityTypeTv.text = it }
        viewLifecycleOwner.collectFlow(viewModel.zoneRange) { binding.cityZoneIntervalTv.text = it }
        viewLifecycleOwner.collectFlow(viewModel.hourSelectorVisibility) { binding.cityHoursLl.visibility = if (it) View.VISIBLE else View.GONE }
        // The date field and the time field both show the same validFrom instant.
        viewLifecycleOwner.collectFlow(viewModel.validFromFlow) { from ->
            binding.cityDateTlb.setText(Translation.citypassconfig.dateHelper, from.toDate().dayMonthYearFormat())
            binding.cityTimeTlb.setText(Translation.citypassconfig.timeHelper, from.toDate().toHhMm(requireContext()))
        }
        showOption(binding.cityAdultsPov, viewModel.adultCount, viewModel.adultPrice)
        showOption(binding.cityChildrenPov, viewModel.childCount, viewModel.childPrice)
        viewLifecycleOwner.collectFlow(viewModel.childWarning) { show ->
            if (show) {
                // Reset before the dialog is shown, so each true is shown once and collecting the
                // flow again after a recreation doesn't reopen it.
                viewModel.childWarning.value = false
                DotDialog(requireContext())
                    .setTitle(Translation.childticketwarningdialog.title)
                    .setMessage(Translation.childticketwarningdialog.message)
                    .setPositiveButton(Translation.defaultSection.ok) { it.dismiss() }
                    .setNegativeButton(Translation.defaultSection.dontShow) {
                        viewModel.muteChildWarning()
                        it.dismiss()
                    }
                    .safeShow(this)
            }
        }
    }

    private fun showOption(view: ProductOptionView, count: MutableStateFlow<Int>, price: MutableStateFlow<Double>) {
        // Writes the view model's count into the view only when it differs; the callbacks bound in
        // bindEvents guard the other direction.
        viewLifecycleOwner.collectFlow(count) { if (view.count != it) view.count = it }
        viewLifecycleOwner.collectFlow(price) { view.price = it }
    }

    private companion object {
        /**
         * The durations offered in the toggle, in hours; their order is the toggle's index order.
         */
        val HOURS = listOf(24, 48, 72, 96, 120)
    }
}
