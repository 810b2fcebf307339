/*
 * Builds every ViewPager page in instantiateItem straight from cards. Each page hands taps back
 * through the owner's callbacks, and the price also comes from the owner, so the adapter keeps no
 * other state than the list. A page is one of two layouts, chosen by the suggestion's zone count.
 * The inflated root view serves as the page's key object.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import dk.lanvenor.app.arch.extensions.dp
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.getDOTPriceString
import dk.lanvenor.app.databinding.ViewZoneTvBinding
import dk.lanvenor.app.databinding.ViewholderJourneyCardResultBinding
import dk.lanvenor.app.databinding.ViewholderJourneyCardWarningBinding
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.widgets.FlowLayout

/**
 * The card suggestions as pages: the zones of the card, its price for the customer and the
 * buttons to see its routes or choose it. A suggestion of fewer than two zones can't be a card;
 * its page asks for more zones instead.
 */
class CardResultPagerAdapter(
    private val price: (CardResult) -> Double,
    private val onDetails: (CardResult) -> Unit,
    private val onSelect: (CardResult) -> Unit,
    private val onMoreZones: (CardResult) -> Unit,
) : PagerAdapter() {

    /**
     * Setting the list redraws every page, because getItemPosition reports each existing page as
     * gone and the pager rebuilds them all.
     */
    var cards: List<CardResult> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount() = cards.size

    /**
     * instantiateItem returns the page's root view, so a view matches only its own key.
     */
    override fun isViewFromObject(view: View, obj: Any) = view == obj

    override fun getItemPosition(obj: Any) = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val card = cards[position]
        val inflater = LayoutInflater.from(container.context)
        // Fewer than two zones gives the warning page. For example, a card with one zone shows the
        // request for more zones instead of a price.
        val root = if (card.info.noZones < 2) {
            val binding = ViewholderJourneyCardWarningBinding.inflate(inflater, container, false)
            // The title and info texts are found by position: they are the first and second
            // children of the button's parent in that layout.
            val texts = binding.selectRouteBtn.parent as ViewGroup
            (texts.getChildAt(0) as TextView).text = Translation.cardsuggestionpicker.commuterCardSingleZoneTitleLabel
            (texts.getChildAt(1) as TextView).text = Translation.cardsuggestionpicker.commuterCardSingleZoneInfoLabel
            binding.selectRouteBtn.text = Translation.cardsuggestionpicker.selectMoreZonesButton
            binding.selectRouteBtn.setOnClickListener { onMoreZones(card) }
            binding.root
        } else {
            val binding = ViewholderJourneyCardResultBinding.inflate(inflater, container, false)
            binding.routeTitleTv.text = card.zoneLabel
            binding.routeDurationTv.text = Translation.cardsuggestionpicker.suggestionSubtitle
            card.zoneIds.forEach { zone ->
                val zoneTv = ViewZoneTvBinding.inflate(inflater, binding.cardZonesLl, false)
                zoneTv.zTv.text = zoneName(zone)
                binding.cardZonesLl.addView(zoneTv.root, FlowLayout.LayoutParams(8.dp, 4.dp))
            }
            // The price comes from the price callback, not from the card itself.
            binding.cardRoutePriceTsTv.setText(Translation.cardconfig.summaryTitle, price(card).getDOTPriceString())
            binding.cardRouteDetailBtn.text = Translation.cardsuggestionpicker.suggestionsBtn
            binding.cardRouteDetailBtn.setOnClickListener { onDetails(card) }
            binding.selectRouteBtn.text = Translation.cardsuggestionpicker.selectCardBtn
            binding.selectRouteBtn.setOnClickListener { onSelect(card) }
            binding.root
        }
        container.addView(root)
        return root
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The key object is the root view added in instantiateItem, so removing it takes the whole
        // page away.
        container.removeView(obj as View)
    }

    companion object {
        /** Zone id 1033 as "33", 1001 as "01". */
        fun zoneName(zoneId: Int): String = (zoneId - 1000).toString().padStart(2, '0')
    }
}
