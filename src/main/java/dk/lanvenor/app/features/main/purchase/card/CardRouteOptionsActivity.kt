/*
 * Lists the ways to travel for one card product between two places. onCreate reads from, to and
 * productId from the intent extras, fills in the toolbar and headings, and subscribes to the view
 * model's journeys, loading and error flows before it starts the search. Each list that arrives
 * replaces all rows through showOptions. A row's details button opens CardRouteDetailActivity with
 * that option.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewErrorFlow
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.dp
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.databinding.ActivityRoutedetailCardBinding
import dk.lanvenor.app.databinding.ViewholderRouteOptionBinding
import dk.lanvenor.app.features.main.purchase.ticket.JourneyResultPagerAdapter.Companion.iconRes
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.widgets.FlowLayout
import kotlinx.coroutines.launch

/**
 * The routes one can travel within a card suggestion's zones, with their departures a day; each
 * can be seen step by step (CardRouteDetailActivity).
 */
@AndroidEntryPoint(AppCompatActivity::class)
class CardRouteOptionsActivity : Hilt_CardRouteOptionsActivity() {

    private val viewModel: CardRouteOptionsViewModel by viewModels()
    private lateinit var binding: ActivityRoutedetailCardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRoutedetailCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // When the intent has no extras, an empty Bundle is parsed in their place.
        val args = CardRouteOptionsActivityArgs.fromBundle(intent.extras ?: Bundle())

        binding.cardRouteTb.title = Translation.routeOptions.title
        binding.cardRouteTb.setNavigationOnClickListener { finish() }
        binding.cardRouteDepartureLabel.text = Translation.routeOptions.routecountLabel
        binding.cardRouteHeadingTv.text = Translation.routedetails.routeSuggestionsTitle

        // The options come once, without replay: collect before searching.
        lifecycleScope.launch { viewModel.journeys.collect { showOptions(it) } }
        // During loading the count is dimmed to 0.4 alpha rather than hidden, and it returns to
        // full alpha afterwards.
        collectFlow(viewModel.loadingFlow) { binding.cardRouteDepartureCountTv.alpha = if (it) 0.4f else 1f }
        collectFlow(viewModel.viewErrorFlow) { showErrorDialog(it) }
        viewModel.findCardRoutes(args.from, args.to, args.productId)
    }

    private fun showOptions(options: List<CardResult>) {
        binding.cardRouteDepartureCountTv.text = options.size.toString()
        // Rows from an earlier list are removed first, so each new list replaces the rows instead
        // of adding to them.
        binding.cardRouteLl.removeAllViews()
        options.forEach { option ->
            val row = ViewholderRouteOptionBinding.inflate(layoutInflater, binding.cardRouteLl, true)
            // A frequency of exactly Int.MAX_VALUE shows the zone label instead. Any other value
            // replaces [count] in the label; for example, 12 gives the label with 12 in it.
            row.optionTitleTv.text = if (option.info.frequency == Int.MAX_VALUE) {
                option.zoneLabel
            } else {
                Translation.routeOptions.frequencyLabel.replace("[count]", option.info.frequency.toString())
            }
            // Only waypoints that have a travel-type icon are named. For example, stops A and B
            // with icons give "A → B". When there are none the text is blank, and the next line
            // hides the subtitle.
            row.optionSubtitleTv.text = option.waypoints.filter { it.iconRes() != null }.joinToString(" → ") { it.name }
            row.optionSubtitleTv.visibility = if (row.optionSubtitleTv.text.isNullOrBlank()) View.GONE else View.VISIBLE
            option.waypoints.mapNotNull { it.iconRes() }.forEach { icon ->
                row.optionTravelTypesLl.addView(ImageView(this).apply { setImageResource(icon) }, FlowLayout.LayoutParams(8.dp, 4.dp))
            }
            row.optionDetailsBtn.text = Translation.routeOptions.detailsBtn
            // An option with no waypoints keeps its title but gets no details button.
            row.optionDetailsBtn.visibility = if (option.waypoints.isEmpty()) View.GONE else View.VISIBLE
            row.optionDetailsBtn.setOnClickListener {
                startActivity(Intent(this, CardRouteDetailActivity::class.java).putExtras(CardRouteDetailActivityArgs(option).toBundle()))
            }
        }
    }
}
