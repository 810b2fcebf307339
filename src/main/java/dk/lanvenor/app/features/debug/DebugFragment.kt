/*
 * Wires the developer settings screen to DebugViewModel. onViewCreated sets the fixed labels,
 * attaches listeners that call the view model, then collects its flows into the views for the
 * view's lifetime. The clock values go both ways: the pickers start from dateFlow and timeFlow and
 * write back through setDate and setTime, and the collected flows then redraw the rows. The switch
 * listeners compare against the flow's current value, so a state pushed in from a flow does not
 * call the toggle again.
 */
package dk.lanvenor.app.features.debug

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.databinding.FragmentDebugSettingsBinding
import dk.lanvenor.app.features.main.BaseFragment
import org.joda.time.DateTime

/**
 * Developer settings (debug builds only; the texts are the developers' and not translated): the
 * app's clock (time travel), secure Aztec codes, the journey planner's test server, counters and
 * dismissed tickets reset, a new installation id, deleting the departure boards.
 */
@AndroidEntryPoint(BaseFragment::class)
class DebugFragment : Hilt_DebugFragment(R.layout.fragment_debug_settings) {

    private val binding by viewBinding(FragmentDebugSettingsBinding::bind)
    /**
     * Scoped to this fragment, so the view model outlives configuration changes but not leaving
     * the screen.
     */
    private val viewModel by viewModels<DebugViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        translate()
        bindEvents()
        // Collecting comes after bindEvents, so the first emitted switch states already reach the
        // listeners; the equality guards there keep those emissions from toggling anything.
        collectFlows()
    }

    private fun translate() {
        with(binding) {
            debugTitleBar.title = "Debug"
            debugDateTitleTv.text = "Time travel"
            debugDateMsgTv.text = "The app's clock. Every date and time the app uses (ticket validity included) follows it."
            debugTimeResetBtn.text = "Back to real time"
            debugOtherTitleTv.text = "Other"
            debugAztecSw.setText("Secure Aztec", "Cloak the Aztec code on tickets")
            debugRejseSw.setText("Journey planner test server", "Use the test server for journey searches")
            debugDeleteBoardsBtn.setText("Delete departure boards", "All of them, on the server too")
            debugNotificationBtn.setText("Departure notification", "The notification's details page")
            resetDismissedBtn.setText("Reset dismissed tickets", "Dismissed tickets show again")
            resetInfoBtn.setText("Reset info counters", "Info dialogs show again")
            resetNewMsgBtn.setText("Reset new messages", "Every message counts as new again")
        }
    }

    private fun bindEvents() {
        with(binding) {
            debugTitleBar.setNavigationOnClickListener { findNavController().navigateUp() }
            debugDateTlb.setOnClickListener { pickDate() }
            debugTimeTlb.setOnClickListener { pickTime() }
            debugTimeResetBtn.setOnClickListener { viewModel.resetTime() }
            // Setting isChecked from secureAztecFlow fires this listener too. For example, the
            // flow emits true, so isChecked becomes true, the listener sees checked true equal to
            // the value true, and makes no call. Only a user tap that differs from the stored
            // value toggles.
            debugAztecSw.setOnCheckedChangeListener { _, checked ->
                if (checked != viewModel.secureAztecFlow.value) viewModel.toggleSecureAztec(checked)
            }
            debugRejseSw.setOnCheckedChangeListener { _, checked ->
                if (checked != viewModel.rejseplanenTestFlow.value) viewModel.toggleRejseplanServer(checked)
            }
            debugInstallationIdBtn.setOnClickListener { viewModel.generateNewDeviceId() }
            debugDeleteBoardsBtn.setOnClickListener { viewModel.deleteDepartureboards() }
            // Opens the debug details destination, which the label describes as the notification's
            // details page.
            debugNotificationBtn.setOnClickListener { findNavController().navigate(R.id.debugSettingsFragment) }
            resetDismissedBtn.setOnClickListener { viewModel.resetDismissedTickets() }
            resetInfoBtn.setOnClickListener { viewModel.resetInfoCounters() }
            resetNewMsgBtn.setOnClickListener { viewModel.resetNewMessageCounter() }
        }
    }

    private fun collectFlows() {
        // Each emission rewrites the row with Joda's pattern formatting. Date and time are shown
        // separately, though both rows read the app's clock.
        viewLifecycleOwner.collectFlow(viewModel.dateFlow) { binding.debugDateTlb.setText("Date", it.toString("yyyy-MM-dd")) }
        viewLifecycleOwner.collectFlow(viewModel.timeFlow) { binding.debugTimeTlb.setText("Time", it.toString("HH:mm:ss")) }
        viewLifecycleOwner.collectFlow(viewModel.secureAztecFlow) { binding.debugAztecSw.isChecked = it }
        viewLifecycleOwner.collectFlow(viewModel.rejseplanenTestFlow) { binding.debugRejseSw.isChecked = it }
        viewLifecycleOwner.collectFlow(viewModel.customerId) { binding.debugCustomerIdTv.setText("Customer id", it) }
        // The installation id row is also the button that asks for a new id.
        viewLifecycleOwner.collectFlow(viewModel.installId) { binding.debugInstallationIdBtn.setText("Installation id (tap for a new one)", it) }
    }

    private fun pickDate() {
        val now = viewModel.dateFlow.value
        // DatePickerDialog months are zero-based and Joda's monthOfYear is one-based. March has
        // monthOfYear 3, so the picker gets 2, returns 2, and DateTime is built with 3. The chosen
        // date starts at midnight.
        DatePickerDialog(requireContext(), { _, year, month, day ->
            viewModel.setDate(DateTime(year, month + 1, day, 0, 0))
        }, now.year, now.monthOfYear - 1, now.dayOfMonth).show()
    }

    private fun pickTime() {
        val now = viewModel.timeFlow.value
        // Keeps the date part of the current timeFlow value and replaces only hour and minute,
        // zeroing seconds and millis; the dialog uses a 24-hour clock.
        TimePickerDialog(requireContext(), { _, hour, minute ->
            viewModel.setTime(now.withTime(hour, minute, 0, 0))
        }, now.hourOfDay, now.minuteOfHour, true).show()
    }
}
