/*
 * Fills a route detail screen once in onCreate, from the route in the intent extras. When there
 * are no extras, an empty Bundle is passed to fromBundle. Each waypoint becomes one row, in order.
 * title, detail and vehicle choose their text by the waypoint's type code, and the next waypoint
 * gives a walk its destination.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import dk.lanvenor.app.R
import dk.lanvenor.app.core.domain.model.Waypoint
import dk.lanvenor.app.core.domain.model.durationString
import dk.lanvenor.app.databinding.ActivityRoutedetailCardBinding
import dk.lanvenor.app.databinding.ViewholderWalkBinding
import dk.lanvenor.app.features.main.purchase.ticket.JourneyResultPagerAdapter.Companion.iconRes
import dk.lanvenor.app.features.main.purchase.ticket.JourneyResultPagerAdapter.Companion.time
import dk.lanvenor.app.features.nstack.Translation

/**
 * One route of a card step by step (walk to the stop, take the line, ... to the destination),
 * with its departures a day at the top.
 */
class CardRouteDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityRoutedetailCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val route = CardRouteDetailActivityArgs.fromBundle(intent.extras ?: Bundle()).route

        binding.cardRouteTb.title = Translation.routedetails.title
        binding.cardRouteTb.setNavigationOnClickListener { finish() }
        binding.cardRouteDepartureLabel.text = Translation.routeOptions.departuresLabel
        val frequency = route.info.frequency
        // A frequency of Int.MAX_VALUE hides the departures box. The count is still written into
        // it.
        binding.constraintLayout.visibility = if (frequency == Int.MAX_VALUE) View.GONE else View.VISIBLE
        binding.cardRouteDepartureCountTv.text = frequency.toString()
        binding.cardRouteHeadingTv.text = Translation.routedetails.journeyDetailsHeader

        // Each row looks one waypoint ahead. The last waypoint gets null as its next.
        route.waypoints.forEachIndexed { i, waypoint ->
            val next = route.waypoints.getOrNull(i + 1)
            // Inflated with attachToRoot true, so each row is added straight to the list in
            // waypoint order.
            val row = ViewholderWalkBinding.inflate(layoutInflater, binding.cardRouteLl, true)
            // The icon from iconRes comes first. When that is null, a DEST waypoint gets the route
            // end marker and any other type gets the place indicator.
            row.walkIv.setImageResource(waypoint.iconRes() ?: if (waypoint.type == "DEST") R.drawable.route_end else R.drawable.ic_place_indicator)
            row.walkTitleTv.text = title(waypoint, next)
            row.walkDetailTv.text = detail(waypoint)
            // Blank details are hidden, which always happens for DEST because detail returns an
            // empty string for it.
            row.walkDetailTv.visibility = if (row.walkDetailTv.text.isNullOrBlank()) View.GONE else View.VISIBLE
        }
    }

    /**
     * A walk is named after the next waypoint, or its own direction when it is last. Any other
     * type that isn't DEST counts as a ride.
     */
    private fun title(waypoint: Waypoint, next: Waypoint?): String = when (waypoint.type) {
        "WALK" -> "${Translation.routedetails.walkToPrefix} ${next?.name ?: waypoint.direction.orEmpty()}"
        "DEST" -> waypoint.name
        else -> "${Translation.routedetails.takePrefix} ${vehicle(waypoint)} ${waypoint.line.orEmpty()} ${Translation.defaultSection.from} ${waypoint.name}"
    }

    /**
     * Ride details join direction, departure time and duration with " · " and drop any that are
     * missing. With no direction, a row reads only time · duration.
     */
    private fun detail(waypoint: Waypoint): String = when (waypoint.type) {
        "DEST" -> ""
        "WALK" -> waypoint.durationString().trim()
        else -> listOfNotNull(
            waypoint.direction?.let { "${Translation.routedetails.directionPrefix} $it" },
            time(waypoint.departure).takeIf { it.isNotEmpty() },
            waypoint.durationString().trim().takeIf { it.isNotEmpty() }
        ).joinToString(" · ")
    }

    /**
     * Maps the type codes onto four vehicle names. Any other code gets the short unknown label.
     */
    private fun vehicle(waypoint: Waypoint): String = when (waypoint.type) {
        "M" -> Translation.routedetails.vehicleTypeMetro
        "S" -> Translation.routedetails.vehicleTypeSTrain
        "BUS", "EXB", "NB" -> Translation.routedetails.vehicleTypeBus
        "REG", "IC", "LYN" -> Translation.routedetails.vehicleTypeTrain
        else -> Translation.routedetails.vehicleTypeUnknownShort
    }
}
