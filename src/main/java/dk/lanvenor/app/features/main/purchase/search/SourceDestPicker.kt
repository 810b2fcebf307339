/*
 * Collects the start and end of a journey for a ticket or commuter-card order and passes them on
 * to the suggestion screens. A view model scoped to the sourceDestPicker graph holds both ends and
 * is shared with SearchLocationFragment, which each field opens after setting the focus mode.
 * Clicks from the activity-wide map view model are also turned into a location lookup in that view
 * model. Confirm needs both ends set. Other order types then navigate at once, while commuter
 * orders first request journey info and go on only when it reports at least two zones.
 */
package dk.lanvenor.app.features.main.purchase.search

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.domain.model.JourneyFavourite
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.SearchTerms
import dk.lanvenor.app.core.domain.model.SearchType
import dk.lanvenor.app.core.domain.model.TransitLocation
import dk.lanvenor.app.databinding.FragmentSourceDestPickerBinding
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.app.features.main.purchase.MapViewModel
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.widgets.TwoStyleTextView
import kotlinx.coroutines.flow.combine

/**
 * Where the journey goes from and to. Each field opens SearchLocationFragment for its end; the
 * saved journeys fill both ends at once. Confirm goes on to the route suggestions (single ticket)
 * or the card suggestions (commuter cards). A tap on the zone map fills the focused end.
 */
@AndroidEntryPoint(BaseFragment::class)
class SourceDestPicker : Hilt_SourceDestPicker(R.layout.fragment_source_dest_picker), SavedJourneysAdapter.JourneyListener {

    private val binding by viewBinding(FragmentSourceDestPickerBinding::bind)
    /** Shared with SearchLocationFragment, which runs on top of this screen. */
    private val viewModel: SourceDestViewModel by navGraphViewModels(R.id.sourceDestPicker) {
        defaultViewModelProviderFactory
    }
    private val mapViewModel: MapViewModel by activityViewModels()
    private val args by lazy { SourceDestPickerArgs.fromBundle(requireArguments()) }
    /**
     * The adapter reports taps and checkbox changes back through this fragment's JourneyListener
     * methods.
     */
    private val journeysAdapter = SavedJourneysAdapter(this)
    /**
     * Kept in the fragment so the argument location is applied once, not again on each view
     * recreation after returning from a child screen, where it would overwrite an end chosen
     * since.
     */
    private var presetApplied = false

    /**
     * Both COMMUTER and COMMUTER20 count as card orders; they get the manual zone button, the
     * two-zone check and the card suggestion screen.
     */
    private val isCardOrder: Boolean
        get() = args.orderType == OrderType.COMMUTER || args.orderType == OrderType.COMMUTER20

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!presetApplied) {
            presetApplied = true
            args.location?.let {
                viewModel.focusMode = SourceDestViewModel.FocusMode.SOURCE
                viewModel.selectLocation(it)
            }
        }
        translate()
        bindEvents()
        collectFlows()
        // The saved journeys are requested again each time the view is created.
        viewModel.loadSavedJourneys()
    }

    private fun translate() {
        binding.manualZonePickerBtn.text = Translation.sourcedestpicker.manualZonePickButton
        binding.manualZonePickerBtn.visibility = if (isCardOrder) View.VISIBLE else View.GONE
    }

    private fun bindEvents() {
        binding.backFab.setOnClickListener { findNavController().popBackStack() }
        binding.scrDstFromTv.setOnClickListener { openSearch(SourceDestViewModel.FocusMode.SOURCE) }
        binding.scrDstToTv.setOnClickListener { openSearch(SourceDestViewModel.FocusMode.DEST) }
        // The button's own reverse animation runs, then the view model swaps the ends; both fields
        // are redrawn through their collectors.
        binding.srcDstReverseFab.setOnClickListener {
            binding.srcDstReverseFab.reverse()
            viewModel.swapToFrom()
        }
        // Only opens or closes the list; the whole sheet is hidden by the savedJourneysFlow
        // collector when there are no journeys.
        binding.srcDstBottomSheetOpenBtn.setOnClickListener {
            binding.srcDstResultsRv.visibility =
                if (binding.srcDstResultsRv.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.srcDstResultsRv.layoutManager = LinearLayoutManager(requireContext())
        binding.srcDstResultsRv.adapter = journeysAdapter
        binding.srcDstConfirmFab.setOnClickListener { confirm() }
        binding.manualZonePickerBtn.setOnClickListener {
            // The manual picker starts from the zones of both ends, merged without duplicates:
            // source zones [1, 2] and destination zones [2, 3] give [1, 2, 3], and with no end
            // chosen the list is empty.
            val zones = listOfNotNull(viewModel.sourceFlow.value, viewModel.destFlow.value).flatMap { it.zoneIds }.distinct()
            findNavController().safeNavigate(
                SourceDestPickerDirections.actionSourceDestPickerToManualZonePickerFragment(
                    initialZones = zones.toIntArray(),
                    type = args.orderType
                )
            )
        }
    }

    private fun collectFlows() {
        viewLifecycleOwner.collectFlow(mapViewModel.clickFlow) { viewModel.findClickedLocation(LatLong(it.latitude, it.longitude)) }
        // Each field is redrawn when either its location or its search type changes, since a GPS
        // type changes the displayed text.
        viewLifecycleOwner.collectFlow(combine(viewModel.sourceFlow, viewModel.sourceSearchTypeFlow) { l, t -> l to t }) { (location, type) ->
            showLocation(binding.scrDstFromTv, Translation.sourcedestpicker.fromLabel, Translation.sourcedestpicker.fromHint, location, type)
        }
        viewLifecycleOwner.collectFlow(combine(viewModel.destFlow, viewModel.destSearchTypeFlow) { l, t -> l to t }) { (location, type) ->
            showLocation(binding.scrDstToTv, Translation.sourcedestpicker.toLabel, Translation.sourcedestpicker.toHint, location, type)
        }
        viewLifecycleOwner.collectFlow(viewModel.enableConfirmFlow) {
            binding.srcDstConfirmFab.isEnabled = it
            // A disabled confirm button is also dimmed to 40% opacity.
            binding.srcDstConfirmFab.alpha = if (it) 1f else 0.4f
        }
        // The purchase message shares the callout with the commuter warning below, and whichever
        // emits last sets the text.
        viewLifecycleOwner.collectFlow(viewModel.purchaseMessageFlow) { message ->
            binding.srcDstCalloutTv.visibility = if (message == null) View.GONE else View.VISIBLE
            binding.srcDstCalloutTv.text = message?.let { "${it.first}\n${it.second}" }
        }
        viewLifecycleOwner.collectFlow(viewModel.savedJourneysFlow) {
            journeysAdapter.currentSearchResults.clear()
            journeysAdapter.currentSearchResults.addAll(it)
            journeysAdapter.notifyDataSetChanged()
            // The bottom sheet disappears entirely while there are no saved journeys.
            binding.srcDstBottomSheet.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
        }
        // Journey info is requested by confirm for card orders. A noZones of 1 puts the warning in
        // the callout and stays on this screen, while 2 or more navigates on.
        viewLifecycleOwner.collectFlow(viewModel.journeyInfoFlow) { info ->
            // Commuter cards need two zones at least.
            if (info.noZones < 2) {
                binding.srcDstCalloutTv.text = Translation.sourcedestpicker.commuterCardSingleZoneWarning
                binding.srcDstCalloutTv.visibility = View.VISIBLE
            } else {
                navigateOn()
            }
        }
    }

    /**
     * The field shows the hint while its end is empty and adds the my-location prefix for a GPS
     * search type, giving "<myLocation>: <displayName>".
     */
    private fun showLocation(view: TwoStyleTextView, label: String, hint: String, location: TransitLocation?, type: SearchType?) {
        val name = when {
            location == null -> hint
            type == SearchType.Gps -> "${Translation.sourcedestpicker.myLocation}: ${location.displayName}"
            else -> location.displayName
        }
        view.setText(label, name)
    }

    /**
     * The focus mode must be set before navigating, because the search screen reads it when its
     * view is created to choose the from or to hint.
     */
    private fun openSearch(mode: SourceDestViewModel.FocusMode) {
        viewModel.focusMode = mode
        findNavController().safeNavigate(SourceDestPickerDirections.actionSourceDestPickerToSearchLocationFragment())
    }

    private fun confirm() {
        // Nothing happens until both ends are set; card orders then wait for journey info, and the
        // others navigate directly.
        if (viewModel.sourceFlow.value == null || viewModel.destFlow.value == null) return
        if (isCardOrder) viewModel.findJourneyInfo() else navigateOn()
    }

    private fun navigateOn() {
        // Both ends are read again here, because this runs from the journey info collector as well
        // as from confirm.
        val from = viewModel.sourceFlow.value ?: return
        val to = viewModel.destFlow.value ?: return
        // A missing search type for either end is sent as SearchType.Unknown.
        val terms = SearchTerms(
            searchStart = from.name,
            searchEnd = to.name,
            startType = viewModel.sourceSearchTypeFlow.value ?: SearchType.Unknown,
            endType = viewModel.destSearchTypeFlow.value ?: SearchType.Unknown
        )
        // Both destinations get the same arguments; only the target screen differs by order type.
        val location = viewModel.searchLocationFlow.value
        val directions = if (isCardOrder) {
            SourceDestPickerDirections.actionSourceDestPickerToCardSuggestionPickerFragment(
                from = from, to = to, terms = terms, type = args.orderType, location = location
            )
        } else {
            SourceDestPickerDirections.actionSourceDestPickerToTicketSuggestionPickerFragment(
                from = from, to = to, terms = terms, type = args.orderType, location = location
            )
        }
        findNavController().safeNavigate(directions)
    }

    /**
     * A tap only hands the journey to selectFavorite; this screen does not navigate on its own.
     */
    override fun onJourneySelected(journey: JourneyFavourite) {
        viewModel.selectFavorite(journey)
    }

    /**
     * The checkbox adds or removes the journey as a favorite without selecting it.
     */
    override fun onJourneyChecked(journey: JourneyFavourite, isChecked: Boolean) {
        if (isChecked) viewModel.addFavoriteJourney(journey) else viewModel.removeFavoriteJourney(journey)
    }
}
