/*
 * Shows one event, loaded by the id in the navigation arguments, and lets the user pick one of its
 * ticket types before going on to the configuration screen. onViewCreated sets the fixed texts and
 * click handlers, then collects the view model's loading, error, event and selected-type flows.
 * The event is loaded only when the view model holds none yet. Each emitted event rebuilds the
 * radio group in showEvent, and a tap on a button reports its type back to the view model.
 * Continue is enabled only while a type is selected, and it reads both values from the view model
 * at the moment of the tap.
 */
package dk.lanvenor.app.features.main.purchase.eventticket

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.domain.model.Event
import dk.lanvenor.app.core.domain.model.TicketType
import dk.lanvenor.app.core.domain.model.getDOTPriceString
import dk.lanvenor.app.core.ui.errorhandling.ViewError
import dk.lanvenor.app.core.utilities.dateRangeFormat
import dk.lanvenor.app.databinding.FragmentEventTypeBinding
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.widgets.TwoStyleRadioButtonWithPrice

/**
 * An event and its ticket types; continue goes on to the chosen type's configuration. An event
 * whose tickets are not on sale (not yet, no longer, or stopped) shows why instead.
 */
@AndroidEntryPoint(BaseFragment::class)
class EventTypeFragment : Hilt_EventTypeFragment(R.layout.fragment_event_type) {

    private val binding by viewBinding(FragmentEventTypeBinding::bind)
    private val viewModel: EventTypeViewModel by viewModels()
    /**
     * lazy defers reading the bundle until first use, which is in onViewCreated, when the
     * arguments are available.
     */
    private val args by lazy { EventTypeFragmentArgs.fromBundle(requireArguments()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.eventTitleTv.text = Translation.eventTicketConfig.title
        binding.eventTicketsLabelTv.text = Translation.eventTicketConfig.selectVariantHeading
        binding.eventContinueBtn.text = Translation.eventTicketConfig.detailContinueBtn
        binding.eventNavigationBtn.setOnClickListener { findNavController().popBackStack() }
        binding.eventContinueBtn.setOnClickListener {
            // Both values are read when the button is tapped; if either is still null, the tap
            // does nothing.
            val event = viewModel.eventFlow.value ?: return@setOnClickListener
            val type = viewModel.selectedTypeFlow.value ?: return@setOnClickListener
            findNavController().safeNavigate(EventTypeFragmentDirections.actionEventTypeFragmentToEventConfigFragment(event, type))
        }

        viewLifecycleOwner.collectFlow(viewModel.loadingFlow) { binding.eventProgressLl.visibility = if (it) View.VISIBLE else View.GONE }
        viewLifecycleOwner.collectFlow(viewModel.viewErrorFlow) { showError(it) }
        viewLifecycleOwner.collectFlow(viewModel.eventFlow) { event -> event?.let { showEvent(it) } }
        viewLifecycleOwner.collectFlow(viewModel.selectedTypeFlow) { binding.eventContinueBtn.isEnabled = it != null }
        // A new view whose view model already holds the event skips the reload and shows the event
        // through the collector above.
        if (viewModel.eventFlow.value == null) {
            viewModel.loadEvent(args.eventId)
        }
    }

    /**
     * Hides the event content and shows the error panel; showEvent does the reverse, so whichever
     * of the two flows emitted last decides what is visible.
     */
    private fun showError(error: ViewError) {
        binding.eventSv.visibility = View.GONE
        binding.eventErrorSv.visibility = View.VISIBLE
        binding.eventErrorTitleTv.text = error.title
        binding.eventErrorTv.text = error.message
    }

    private fun showEvent(event: Event) {
        binding.eventErrorSv.visibility = View.GONE
        binding.eventSv.visibility = View.VISIBLE
        binding.eventNameTv.text = event.name
        binding.eventDateTv.text = event.start.dateRangeFormat(event.end)
        // The purchase message is read once as a snapshot, not collected. Nulls and blank parts
        // drop out before joining, so a null description with the message ("A", "B") gives just
        // "A\nB".
        val message = viewModel.purchaseMessageFlow.value
        binding.eventDescriptionTv.text = listOfNotNull(event.description, message?.let { "${it.first}\n${it.second}" })
            .filter { it.isNotBlank() }.joinToString("\n\n")

        // The first type takes the priced button, the second the plain one, more get buttons of
        // their own.
        val group: RadioGroup = binding.eventRg
        // Children from index 2 on were added by an earlier showEvent; removing them keeps a
        // re-emitted event from duplicating buttons. Children 0 and 1 must be the two fixed
        // buttons, since getChildAt(i) below relies on child i belonging to type i.
        while (group.childCount > 2) group.removeViewAt(2)
        // Both fixed buttons start hidden, so an event with one type or none leaves the unused
        // ones out of sight.
        binding.eventSmallRb.visibility = View.GONE
        binding.eventLargeRb.visibility = View.GONE
        event.ticketTypes.forEachIndexed { i, type ->
            val price = type.price.adult.getDOTPriceString()
            // With three types, type 0 fills the small button with text, null and price, type 1
            // fills the large button with text and price, and type 2 gets a new button appended as
            // child 2.
            when (i) {
                0 -> binding.eventSmallRb.apply {
                    visibility = View.VISIBLE
                    setText(type.validityText(), null, price)
                }
                1 -> binding.eventLargeRb.apply {
                    visibility = View.VISIBLE
                    setText(type.validityText(), price)
                }
                else -> group.addView(TwoStyleRadioButtonWithPrice(requireContext()).apply {
                    setText(type.validityText(), null, price)
                })
            }
            // A click listener, not a checked-change listener, so only a user tap reports the
            // type; the programmatic check below calls choseType itself.
            group.getChildAt(i).setOnClickListener { viewModel.choseType(type) }
        }
        // A single type needs no choice.
        event.ticketTypes.singleOrNull()?.let { only ->
            binding.eventSmallRb.isChecked = true
            // Checking the button does not fire its click listener, so the single type is passed
            // to the view model directly, which enables continue without a tap.
            viewModel.choseType(only)
        }
    }
}
