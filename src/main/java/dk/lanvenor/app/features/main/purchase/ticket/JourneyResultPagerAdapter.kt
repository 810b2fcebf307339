/*
 * Builds one ViewPager page per journey result: departure and arrival times, travel time in
 * minutes, an icon for each ride, the ticket price from the price function with the zone label, an
 * optional DSB 1' notice, and two buttons that pass the journey to onDetails or onSelect.
 * Assigning journeys calls notifyDataSetChanged. Because getItemPosition answers POSITION_NONE,
 * every page is then rebuilt from the new list. The route detail and ticket screens also use the
 * companion's time, minutes and iconRes.
 */
package dk.lanvenor.app.features.main.purchase.ticket

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.dp
import dk.lanvenor.app.core.domain.model.AddonOptions
import dk.lanvenor.app.core.domain.model.JourneyResult
import dk.lanvenor.app.core.domain.model.Waypoint
import dk.lanvenor.app.core.domain.model.getZoneLabel
import dk.lanvenor.app.core.domain.model.getDOTPriceString
import dk.lanvenor.app.databinding.ViewholderJourneyResultBinding
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.widgets.FlowLayout
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The route suggestions as pages: times, duration, the means of transport, the price of the
 * ticket and the buttons to see the route or choose it.
 */
class JourneyResultPagerAdapter(
    private val price: (JourneyResult) -> Double,
    private val onDetails: (JourneyResult) -> Unit,
    private val onSelect: (JourneyResult) -> Unit
) : PagerAdapter() {

    /**
     * Only assigning a new list redraws the pages.
     */
    var journeys: List<JourneyResult> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount() = journeys.size

    /**
     * The key object returned by instantiateItem is the page's root view itself, so a page matches
     * only its own view.
     */
    override fun isViewFromObject(view: View, obj: Any) = view == obj

    /**
     * POSITION_NONE makes the ViewPager drop every existing page on notifyDataSetChanged, so no
     * page keeps a journey from an older list.
     */
    override fun getItemPosition(obj: Any) = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val journey = journeys[position]
        // The binding is inflated with attachToParent false. The root is added to the container by
        // hand at the end, as PagerAdapter expects.
        val binding = ViewholderJourneyResultBinding.inflate(LayoutInflater.from(container.context), container, false)
        val info = journey.journeyInfo
        binding.routeTitleTv.text = "${time(info.departure)} → ${time(info.arrival)}"
        // The "[no]" placeholder gets whole minutes, so a duration of "1:05:00" shows as 65.
        binding.routeDurationTv.text = Translation.ticketsuggestionpicker.travelTimeLabel.replace("[no]", minutes(info.duration).toString())
        // Walks and the destination give no icon and are dropped, so only rides are shown. For
        // example, WALK, BUS, S, DEST gives a bus icon and an S-train icon.
        journey.waypoints.mapNotNull { it.iconRes() }.forEach { icon ->
            binding.travelTypesLl.addView(
                ImageView(container.context).apply { setImageResource(icon) },
                FlowLayout.LayoutParams(8.dp, 4.dp)
            )
        }
        binding.routePriceTsTv.setText(
            Translation.ticketsuggestionpicker.priceForTicket,
            "${price(journey).getDOTPriceString()} · ${journey.getZoneLabel()}"
        )
        // The notice appears only when the journey's dsb1regional option is not None. A route with
        // an IC or LYN waypoint gets the IC warning text, and any other route gets the plain DSB
        // 1' label.
        if (journey.options.dsb1regional == AddonOptions.Option.None) {
            binding.routeWarningTv.visibility = View.GONE
        } else {
            binding.routeWarningTv.visibility = View.VISIBLE
            binding.routeWarningTv.text = Translation.ticketconfig.warningDSB1IC.takeIf { journey.waypoints.any { it.type == "IC" || it.type == "LYN" } }
                ?: Translation.ticketconfig.dsb1Label
        }
        binding.routeDetailBtn.text = Translation.ticketsuggestionpicker.journeyDetailsButton
        binding.routeDetailBtn.setOnClickListener { onDetails(journey) }
        binding.selectRouteBtn.text = Translation.ticketsuggestionpicker.selectRouteButton
        binding.selectRouteBtn.setOnClickListener { onSelect(journey) }
        container.addView(binding.root)
        return binding.root
    }

    /**
     * The object is the root view returned by instantiateItem, so it can be cast and removed
     * directly.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    companion object {
        /**
         * A null date gives an empty string. Otherwise the date is formatted as 24-hour time in
         * the device locale.
         */
        fun time(date: Date?): String = date?.let { SimpleDateFormat("HH:mm", Locale.getDefault()).format(it) } ?: ""

        /** "1:05:00" (or "1:05") as minutes, 65. */
        fun minutes(duration: String): Int {
            // Parts that are not numbers count as 0. With two or more parts, the first is hours
            // and the second is minutes, and any seconds are ignored. So "0:45" gives 45, a bare
            // "45" is read as 45 minutes, and an empty string gives 0.
            val parts = duration.split(":").map { it.toIntOrNull() ?: 0 }
            return if (parts.size >= 2) parts[0] * 60 + parts[1] else parts.firstOrNull() ?: 0
        }

        /** The icon of a ride; walks and the destination have none. */
        fun Waypoint.iconRes(): Int? = when (type) {
            "WALK", "DEST" -> null
            "M" -> R.drawable.ic_transport_type_metro
            "S" -> R.drawable.ic_transport_type_train_s
            "REG", "IC", "LYN" -> R.drawable.ic_transport_type_train_regional
            "BUS", "EXB", "NB" -> R.drawable.ic_transport_type_bus
            else -> R.drawable.ic_transport_type_train
        }
    }
}
