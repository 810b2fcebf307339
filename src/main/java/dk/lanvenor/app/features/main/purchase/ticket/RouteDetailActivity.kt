/*
 * Shows one journey, passed in the activity arguments, as a list of rows with one row per
 * waypoint, under a toolbar and the overall departure and arrival times. Each row takes its icon
 * from the pager adapter's iconRes, with fallbacks for walks and the destination. Its title comes
 * from title and its detail line from detail. A walk row also reads the following waypoint to say
 * where the walk leads. The toolbar's navigation button closes the activity.
 */
package dk.lanvenor.app.features.main.purchase.ticket

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.core.domain.model.Waypoint
import dk.lanvenor.app.core.domain.model.durationString
import dk.lanvenor.app.databinding.ActivityRoutedetailBinding
import dk.lanvenor.app.databinding.ViewholderWalkBinding
import dk.lanvenor.app.features.main.purchase.ticket.JourneyResultPagerAdapter.Companion.iconRes
import dk.lanvenor.app.features.main.purchase.ticket.JourneyResultPagerAdapter.Companion.time
import dk.lanvenor.app.features.nstack.Translation

/**
 * One route step by step: walk to the stop, take the line towards its end stop, and so on to the
 * destination, with departure and arrival at the top.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class RouteDetailActivity : Hilt_RouteDetailActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityRoutedetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // If the intent has no extras bundle, an empty one is used before the navigation args are
        // read.
        val journey = RouteDetailActivityArgs.fromBundle(intent.extras ?: Bundle()).journey

        binding.routeTb.title = Translation.routedetails.title
        binding.routeTb.setNavigationOnClickListener { finish() }
        binding.routeDepartureLabel.text = Translation.routedetails.departure
        binding.routeDepartureTv.text = time(journey.journeyInfo.departure)
        binding.routeArrivalLabelTv.text = Translation.routedetails.arrival
        binding.routeArrivalTv.text = time(journey.journeyInfo.arrival)
        binding.routeHeadingTv.text = Translation.routedetails.journeyDetailsHeader

        // Rows are inflated straight into routeLl in waypoint order. next is null for the last
        // waypoint.
        journey.waypoints.forEachIndexed { i, waypoint ->
            val next = journey.waypoints.getOrNull(i + 1)
            val row = ViewholderWalkBinding.inflate(layoutInflater, binding.routeLl, true)
            // Rides keep their transport icon. A DEST waypoint gets the route end marker, and a
            // walk gets the place indicator.
            row.walkIv.setImageResource(waypoint.iconRes() ?: if (waypoint.type == "DEST") R.drawable.route_end else R.drawable.ic_place_indicator)
            row.walkTitleTv.text = title(waypoint, next)
            row.walkDetailTv.text = detail(waypoint)
            // A row whose detail is empty or blank hides that line, so no empty gap is left.
            row.walkDetailTv.visibility = if (row.walkDetailTv.text.isNullOrBlank()) View.GONE else View.VISIBLE
        }
    }

    /**
     * A walk is named after the next waypoint, or after its own direction when it is the last
     * waypoint. A ride reads as take, vehicle, line, from, stop.
     */
    private fun title(waypoint: Waypoint, next: Waypoint?): String = when (waypoint.type) {
        "WALK" -> "${Translation.routedetails.walkToPrefix} ${next?.name ?: waypoint.direction.orEmpty()}"
        "DEST" -> waypoint.name
        else -> "${Translation.routedetails.takePrefix} ${vehicle(waypoint)} ${waypoint.line.orEmpty()} ${Translation.defaultSection.from} ${waypoint.name}"
    }

    /**
     * A ride joins whichever of direction, departure time and duration it has with " · ". A ride
     * with only a departure at 08:15 shows just "08:15". A ride with none of them gives an empty
     * string, which onCreate hides.
     */
    private fun detail(waypoint: Waypoint): String = when (waypoint.type) {
        "DEST" -> "${Translation.routedetails.arrival} ${time(waypoint.arrival)}"
        "WALK" -> waypoint.durationString().trim()
        else -> listOfNotNull(
            waypoint.direction?.let { "${Translation.routedetails.directionPrefix} $it" },
            time(waypoint.departure).takeIf { it.isNotEmpty() },
            waypoint.durationString().trim().takeIf { it.isNotEmpty() }
        ).joinToString(" · ")
    }

    /**
     * These groups match those of iconRes, so a ride's word and icon agree. Types outside them get
     * the short unknown-vehicle text.
     */
    private fun vehicle(waypoint: Waypoint): String = when (waypoint.type) {
        "M" -> Translation.routedetails.vehicleTypeMetro
        "S" -> Translation.routedetails.vehicleTypeSTrain
        "BUS", "EXB", "NB" -> Translation.routedetails.vehicleTypeBus
        "REG", "IC", "LYN" -> Translation.routedetails.vehicleTypeTrain
        else -> Translation.routedetails.vehicleTypeUnknownShort
    }
}
