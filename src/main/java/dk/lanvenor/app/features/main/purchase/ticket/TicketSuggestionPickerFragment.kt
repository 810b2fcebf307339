/*
 * Searches for routes between the places passed in the arguments and pages through the results
 * with dots. A spinner shows while loading, and an error panel shows for an empty result or a
 * failed search. onViewCreated copies the arguments into RouteViewModel and starts collecting its
 * loading, error and route flows. It then either shows routes kept from an earlier view or starts
 * a new search. Each page's price comes from priceOf. Details open RouteDetailActivity, and a
 * selection is stored as a recent journey before the ticket configuration opens.
 */
package dk.lanvenor.app.features.main.purchase.ticket

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.domain.model.AddonOptions
import dk.lanvenor.app.core.domain.model.JourneyFavourite
import dk.lanvenor.app.core.domain.model.JourneyResult
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.SearchType
import dk.lanvenor.app.core.domain.model.getDOTPrice
import dk.lanvenor.app.core.ui.errorhandling.ViewError
import dk.lanvenor.app.databinding.FragmentTicketSuggestionPickerBinding
import dk.lanvenor.app.databinding.IncludeSourceDestBinding
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.app.features.nstack.Translation
import kotlinx.coroutines.launch

/**
 * Route suggestions between the two places of SourceDestPicker, one page a route with its price;
 * a route can be seen in detail (RouteDetailActivity) or chosen for the ticket (TicketConfigFragment).
 * When no route is found, the screen says so.
 */
@AndroidEntryPoint(BaseFragment::class)
class TicketSuggestionPickerFragment : Hilt_TicketSuggestionPickerFragment(R.layout.fragment_ticket_suggestion_picker) {

    private val binding by viewBinding(FragmentTicketSuggestionPickerBinding::bind)
    private val viewModel: RouteViewModel by viewModels()
    private val args by lazy { TicketSuggestionPickerFragmentArgs.fromBundle(requireArguments()) }

    /** The routes found, kept for when the view is made again on return from a later screen. */
    private var journeys: List<JourneyResult>? = null

    /**
     * The adapter is made with the fragment, not with the view, so it and its list survive a
     * rebuilt view. The pager is given it again in onViewCreated.
     */
    private val adapter = JourneyResultPagerAdapter(
        price = ::priceOf,
        onDetails = { findNavController().safeNavigate(TicketSuggestionPickerFragmentDirections.actionTicketSuggestionPickerFragmentToRouteDetailActivity(it)) },
        onSelect = ::select
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments are copied into the view model on every view creation, before any search
        // is started below.
        viewModel.srcLocation = args.from
        viewModel.dstLocation = args.to
        viewModel.searchTerms = args.terms
        viewModel.orderType = args.type
        viewModel.departureTime = args.departureTime.orEmpty()
        viewModel.arrivalTime = args.arrivalTime.orEmpty()

        showEnds(binding.ticketSrcDstInclude)
        binding.backFab.setOnClickListener { findNavController().popBackStack() }
        binding.suggestionVp.adapter = adapter
        // The dots follow the pager's pages.
        binding.suggestionVpDots.setupWithViewPager(binding.suggestionVp)
        binding.errorTitleTv.text = Translation.ticketsuggestionpicker.emptyResultsTitle
        binding.errorMessageTv.text = Translation.ticketsuggestionpicker.emptyResultsMessage

        // A new load hides any earlier error panel. The panel comes back only through showError or
        // an empty list.
        viewLifecycleOwner.collectFlow(viewModel.loadingFlow) { loading ->
            binding.progressFl.visibility = if (loading) View.VISIBLE else View.GONE
            if (loading) binding.errorLl.visibility = View.GONE
        }
        viewLifecycleOwner.collectFlow(viewModel.viewErrorFlow) { showError(it) }
        // The routes are sent once, without replay, so they are collected from before the search.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.journeys.collect {
                journeys = it
                showJourneys(it)
            }
        }
        // Routes from an earlier view are shown without a new search, so only the first view of
        // this fragment searches.
        journeys?.let { showJourneys(it) } ?: viewModel.findJourney()
    }

    private fun showEnds(ends: IncludeSourceDestBinding) {
        ends.sourceCollapsedLabelTv.text = Translation.sourcedestpicker.fromLabel
        ends.sourceCollapsedTv.text = args.from.displayName
        ends.destCollapsedLabelTv.text = Translation.sourcedestpicker.toLabel
        ends.destCollapsedTv.text = args.to.displayName
        // For a GPS start, the "my location" row replaces the place row and shows the place's name
        // after the label. The destination is handled the same way, based on its own search type.
        val gps = args.terms.startType == SearchType.Gps
        ends.sourceCollapsedFl.visibility = if (gps) View.GONE else View.VISIBLE
        ends.sourceMyLocationLl.visibility = if (gps) View.VISIBLE else View.GONE
        ends.sourceMyLocationLabelTv.text = Translation.sourcedestpicker.fromLabel
        ends.sourceMyLocationTv.text = "${Translation.sourcedestpicker.myLocation}: ${args.from.displayName}"
        val destGps = args.terms.endType == SearchType.Gps
        ends.destCollapsedFl.visibility = if (destGps) View.GONE else View.VISIBLE
        ends.destMyLocationLl.visibility = if (destGps) View.VISIBLE else View.GONE
        ends.destMyLocationLabelTv.text = Translation.sourcedestpicker.toLabel
        ends.destMyLocationTv.text = "${Translation.sourcedestpicker.myLocation}: ${args.to.displayName}"
    }

    /**
     * An empty list shows the error panel with whatever title and message it currently holds, and
     * hides the pager. A non-empty list does the opposite and replaces the adapter's pages.
     */
    private fun showJourneys(list: List<JourneyResult>) {
        binding.progressFl.visibility = View.GONE
        binding.errorLl.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        binding.suggestionLl.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        adapter.journeys = list
    }

    /** No route between the places is the empty result; other errors are shown with their own text. */
    private fun showError(error: ViewError) {
        binding.progressFl.visibility = View.GONE
        binding.suggestionLl.visibility = View.GONE
        binding.errorLl.visibility = View.VISIBLE
        // Only the server's no-journeys code gets the empty-result texts. Any other error shows
        // its own title and message.
        if (error.dotCode == NO_JOURNEYS) {
            binding.errorTitleTv.text = Translation.ticketsuggestionpicker.emptyResultsTitle
            binding.errorMessageTv.text = Translation.ticketsuggestionpicker.emptyResultsMessage
        } else {
            binding.errorTitleTv.text = error.title
            binding.errorMessageTv.text = error.message
        }
    }

    /** The price of one ticket for the customer: adult or child, or the DSB 1' upgrade where the route has it. */
    private fun priceOf(journey: JourneyResult): Double {
        val prices = journey.journeyInfo.prices
        return when {
            // For a DSB_ONE order, the page shows the DSB 1' zone price when the route offers the
            // upgrade, and 0.0 otherwise. For any other order, the view model's isAdult chooses
            // between the adult and child price.
            args.type == OrderType.DSB_ONE -> if (journey.addonOptions.dsb1regional == AddonOptions.Option.Available) viewModel.dsb1ZonePrice() else 0.0
            viewModel.isAdult.value -> prices.adult.getDOTPrice()
            else -> prices.child.getDOTPrice()
        }
    }

    private fun select(journey: JourneyResult) {
        // The pair of places, not the chosen route, is stored as a recent journey before
        // navigating.
        viewModel.addRecentJourney(JourneyFavourite(from = args.from, to = args.to))
        findNavController().safeNavigate(
            TicketSuggestionPickerFragmentDirections.actionTicketSuggestionPickerFragmentToTicketConfigFragment(
                journeyResult = journey,
                type = args.type,
                location = args.location
            )
        )
    }

    private companion object {
        /** The server's "no journeys found" error. */
        const val NO_JOURNEYS = 6016
    }
}
