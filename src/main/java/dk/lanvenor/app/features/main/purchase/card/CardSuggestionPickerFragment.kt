/*
 * Shows card suggestions between two places, with one pager page per CardResult. The suggestions
 * come from the arguments' results or from a search run by CardRouteViewModel. cardsFlow is the
 * single source for the pager: it is null until the first list arrives, and the collector shows
 * every non-null list again when the view is recreated. Loading, error and result views replace
 * one another, and only one of them is visible at a time. Adapter callbacks lead to the route
 * options activity, to the Commute20 or ordinary card configuration depending on args.type, or to
 * the manual zone picker.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.JourneyFavourite
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.ui.errorhandling.ViewError
import dk.lanvenor.app.databinding.FragmentCardSuggestionPickerBinding
import dk.lanvenor.app.features.main.BaseFragment
import dk.lanvenor.app.features.nstack.Translation

/**
 * Commuter card or Commute20 suggestions between the two places of SourceDestPicker (or the
 * alternative routes of a card to renew), one page a set of zones with its price. A suggestion
 * can be seen with its routes (CardRouteOptionsActivity) or chosen for the card; the zones can
 * also be picked by hand.
 */
@AndroidEntryPoint(BaseFragment::class)
class CardSuggestionPickerFragment : Hilt_CardSuggestionPickerFragment(R.layout.fragment_card_suggestion_picker) {

    private val binding by viewBinding(FragmentCardSuggestionPickerBinding::bind)
    private val viewModel: CardRouteViewModel by viewModels()
    private val args by lazy { CardSuggestionPickerFragmentArgs.fromBundle(requireArguments()) }

    /**
     * The adapter is built with the fragment, before viewModel is first touched. The lambdas reach
     * viewModel only when they run, and prices are read with priceOf at bind time, so a later
     * change to isAdult affects pages bound after it.
     */
    private val adapter = CardResultPagerAdapter(
        price = { viewModel.priceOf(it) },
        onDetails = ::showRoutes,
        onSelect = ::select,
        onMoreZones = { pickZones(it.zoneIds) }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showEnds()
        binding.backFab.setOnClickListener { findNavController().popBackStack() }
        binding.cardSuggestionVp.adapter = adapter
        binding.cardSuggestionVpDots.setupWithViewPager(binding.cardSuggestionVp)
        binding.manualZonePickerBtn.text = Translation.sourcedestpicker.manualZonePickButton
        // The starting zones for a manual pick are the two places' zones merged without repeats.
        // For example, [1, 2] and [2, 3] give [1, 2, 3].
        binding.manualZonePickerBtn.setOnClickListener { pickZones((args.from.zoneIds + args.to.zoneIds).distinct()) }

        viewLifecycleOwner.collectFlow(viewModel.loadingFlow) { loading ->
            binding.progressFl.visibility = if (loading) View.VISIBLE else View.GONE
            // A new load hides any earlier error. Nothing hides the error when loading stops;
            // showCards or showError settle that.
            if (loading) binding.errorLl.visibility = View.GONE
        }
        viewLifecycleOwner.collectFlow(viewModel.viewErrorFlow) { showError(it) }
        // The initial null is skipped, so nothing is drawn until a list, possibly empty, arrives.
        viewLifecycleOwner.collectFlow(viewModel.cardsFlow) { cards -> cards?.let { showCards(it) } }

        // The check makes the lookup run only once per view model, so returning to this screen or
        // recreating the view keeps the cards already loaded. Results given in the arguments are
        // used as they are, without a search.
        if (viewModel.cardsFlow.value == null) {
            val results = args.results
            if (results != null) {
                viewModel.useResults(results.results)
            } else {
                viewModel.findCards(args.from, args.to, args.terms, args.type)
            }
        }
    }

    private fun showEnds() {
        val ends = binding.cardSrcDstInclude
        ends.sourceCollapsedLabelTv.text = Translation.sourcedestpicker.fromLabel
        ends.sourceCollapsedTv.text = args.from.displayName
        ends.destCollapsedLabelTv.text = Translation.sourcedestpicker.toLabel
        ends.destCollapsedTv.text = args.to.displayName
        ends.sourceMyLocationLl.visibility = View.GONE
        ends.destMyLocationLl.visibility = View.GONE
        // Alternative routes of a card to renew come without the places.
        val known = args.from.name.isNotBlank() || args.to.name.isNotBlank()
        // The places block and its indicator are shown only if at least one of the two names is
        // non-blank.
        ends.subroot.visibility = if (known) View.VISIBLE else View.GONE
        binding.srcDstIndicatorV.visibility = if (known) View.VISIBLE else View.GONE
    }

    private fun showCards(cards: List<CardResult>) {
        binding.progressFl.visibility = View.GONE
        // An empty list is shown as the error view, with the empty-results texts, and the pager
        // keeps whatever cards it had before.
        if (cards.isEmpty()) {
            showError(ViewError(Translation.ticketsuggestionpicker.emptyResultsTitle, Translation.ticketsuggestionpicker.emptyResultsMessage))
            return
        }
        binding.errorLl.visibility = View.GONE
        binding.cardSuggestionLl.visibility = View.VISIBLE
        adapter.cards = cards
    }

    private fun showError(error: ViewError) {
        binding.progressFl.visibility = View.GONE
        binding.cardSuggestionLl.visibility = View.GONE
        binding.errorLl.visibility = View.VISIBLE
        binding.errorTitleTv.text = error.title
        binding.errorMessageTv.text = error.message
    }

    private fun showRoutes(card: CardResult) {
        findNavController().safeNavigate(
            CardSuggestionPickerFragmentDirections.actionCardSuggestionPickerFragmentToCardRouteOptionsActivity(
                from = args.from, to = args.to, productId = card.info.productId
            )
        )
    }

    private fun select(card: CardResult) {
        // The pair is stored as a recent journey only when both names are non-blank, unlike
        // showEnds, which needs just one.
        if (args.from.name.isNotBlank() && args.to.name.isNotBlank()) {
            viewModel.addRecentJourney(JourneyFavourite(from = args.from, to = args.to))
        }
        // COMMUTER20 goes to the Commute20 configuration and every other type goes to the ordinary
        // card configuration. Both receive the chosen card and the arguments' location.
        val directions = if (args.type == OrderType.COMMUTER20) {
            CardSuggestionPickerFragmentDirections.actionCardSuggestionPickerFragmentToCommute20Config(cardResult = card, location = args.location)
        } else {
            CardSuggestionPickerFragmentDirections.actionCardSuggestionPickerFragmentToCardConfigFragment(cardResult = card, location = args.location)
        }
        findNavController().safeNavigate(directions)
    }

    /**
     * The zones go out as an IntArray, together with the order type, so the manual picker
     * configures the same kind of card.
     */
    private fun pickZones(zones: List<Int>) {
        findNavController().safeNavigate(
            CardSuggestionPickerFragmentDirections.actionCardSuggestionPickerFragmentToManualZonePickerFragment(
                initialZones = zones.toIntArray(), type = args.type
            )
        )
    }
}
