/*
 * Displays a mixed list of search suggestions: section headers, location results, favourite
 * journeys and spacers. getItemViewType maps each item's class to a type constant, and
 * onCreateViewHolder inflates a layout for that type. onBindViewHolder then casts both the holder
 * and the item according to the holder's stored type. Taps and favourite toggles on location rows
 * are sent to locationListener. Changing currentLocation rebinds every row so distances refresh,
 * while changes to currentSearchResults must be announced by whoever makes them.
 */
package dk.lanvenor.app.features.main.purchase.search

import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.performHapticFeedback
import dk.lanvenor.app.core.domain.model.JourneyFavourite
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.LocationSearchResult
import dk.lanvenor.app.core.domain.model.Spacer
import dk.lanvenor.app.core.domain.model.Suggestion
import dk.lanvenor.app.core.domain.model.SuggestionHeader
import dk.lanvenor.app.core.domain.model.TransitLocation
import dk.lanvenor.app.core.domain.model.distanceTo
import dk.lanvenor.app.core.utilities.StringUtil
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.widgets.TwoStyleTextView
import kotlin.math.roundToInt
import timber.log.Timber

class SearchResultAdapter : RecyclerView.Adapter<SearchResultAdapter.ViewHolder>() {

    /**
     * These are the values returned by getItemViewType and kept in ViewHolder.type. Any suggestion
     * that is not a header, journey or spacer gets TYPE_LOCATION, so it must be a
     * LocationSearchResult or the cast in onBindViewHolder throws.
     */
    val TYPE_HEADER = 0
    val TYPE_LOCATION = 1
    val TYPE_JOURNEY = 2
    val TYPE_SPACER = 3
    var locationListener: LocationListener? = null
    /**
     * getItemCount and onBindViewHolder read this list directly, and the adapter never notifies
     * when it is edited. Whoever edits it must call a notify method, or positions can run past the
     * list.
     */
    val currentSearchResults = mutableListOf<Suggestion>()
    var currentLocation: Location? = null
        set(value) {
            // An equal location skips the full-list rebind. A new location redraws every row,
            // because each row's distance depends on it.
            if (field == value) return
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Headers and locations share one layout, and which half is visible is fixed once here.
        // RecyclerView only reuses a holder for the same view type, so bind never has to reset
        // this visibility.
        val holder: ViewHolder = if (viewType == TYPE_HEADER) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.viewholder_search_result, parent, false)
            SingleViewHolder(v, viewType).also {
                it.headerTv.visibility = View.VISIBLE
                it.resultLl.visibility = View.GONE
            }
        } else if (viewType == TYPE_JOURNEY) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.viewholder_favourite_journey, parent, false)
            DualViewHolder(v, viewType)
        } else if (viewType == TYPE_SPACER) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.viewholder_spacer, parent, false)
            // A spacer gets a bare ViewHolder, and onBindViewHolder has no branch for TYPE_SPACER,
            // so nothing is ever bound to it.
            ViewHolder(v, viewType)
        } else {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.viewholder_search_result, parent, false)
            SingleViewHolder(v, viewType).also {
                it.headerTv.visibility = View.GONE
                it.resultLl.visibility = View.VISIBLE
            }
        }
        return holder
    }

    override fun getItemCount() = currentSearchResults.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val result = currentSearchResults[position]
        // holder.type always matches the type of the item at this position, because RecyclerView
        // hands over only holders created for that item's view type. That match is what keeps the
        // unchecked casts below valid.
        when (holder.type) {
            TYPE_HEADER -> {
                val g = holder as SingleViewHolder
                g.headerTv.text = (result as SuggestionHeader).text
            }
            TYPE_LOCATION -> {
                val r = holder as SingleViewHolder
                result as LocationSearchResult
                r.locationTv.textLine1 = result.title
                r.locationTv.textLine2 = result.subTitle
                // isMyLocation is tested before the teaser flag, so if both are set the
                // my-location background wins. The favourite star is hidden in both cases.
                if (result.isMyLocation) {
                    r.favBtn.visibility = View.GONE
                    r.locationIv.setImageResource(R.drawable.ic_my_loc_white)
                    r.locationIv.background = ContextCompat.getDrawable(holder.root.context, R.drawable.my_loc_bg)
                } else if (result.isMyLocationTeaser) {
                    r.favBtn.visibility = View.GONE
                    r.locationIv.setImageResource(R.drawable.ic_my_loc_white)
                    r.locationIv.background = ContextCompat.getDrawable(holder.root.context, R.drawable.bg_myloc_teaser)
                } else {
                    r.favBtn.visibility = View.VISIBLE
                    r.locationIv.setImageResource(R.drawable.ic_place_indicator)
                    r.locationIv.background = ContextCompat.getDrawable(holder.root.context, R.drawable.bg_place_indicator)
                }

                // The distance is rounded to a whole number, and no known current location counts
                // as 0. Example: a distance of 1234.6 shows as "1235" plus the unit label, while
                // 0.4 rounds to 0 and hides the label. INVISIBLE keeps the label's space in the
                // row.
                result.transitLocation?.let { location ->
                    val d = currentLocation?.let {
                        LatLong(it.latitude, it.longitude).distanceTo(location.latLong).roundToInt()
                    } ?: 0
                    if (d > 0) {
                        r.distanceTv.text = "$d ${Translation.sourcedestpicker.distanceUnitLabel}"
                        r.distanceTv.visibility = View.VISIBLE
                    } else r.distanceTv.visibility = View.INVISIBLE
                    // The old listener is removed before the checked state is set. Otherwise a
                    // recycled row's listener, bound to another location, would fire
                    // onLocationChecked when isChecked changes.
                    r.favBtn.setOnCheckedChangeListener(null)
                    r.favBtn.isChecked = result.isFavorite
                    r.favBtn.setOnCheckedChangeListener { _, isChecked ->
                        holder.root.performHapticFeedback()
                        locationListener?.onLocationChecked(location, isChecked)
                    }
                } ?: run {
                    r.distanceTv.visibility = View.INVISIBLE
                    r.favBtn.setOnCheckedChangeListener(null)
                }

                // The teaser case is checked first and asks the listener to turn on location. The
                // other two cases only report a location if the result has one; if not, the tap
                // only gives haptic feedback.
                r.root.setOnClickListener {
                    it.performHapticFeedback()
                    when {
                        result.isMyLocationTeaser -> locationListener?.activateLocation()
                        result.isMyLocation -> result.transitLocation?.let { locationListener?.onMyLocationSelected(it) }
                        else -> result.transitLocation?.let { locationListener?.onLocationSelected(it) }
                    }
                }
            }
            TYPE_JOURNEY -> {
                result as JourneyFavourite
                val g = holder as DualViewHolder
                Timber.w("check ${result.from}")
                // The stored name is split into a pair, which fills the two styled lines.
                val srcName = StringUtil.splitLocationSearchName(result.from.name)
                g.srcTv.textLine1 = srcName.first
                g.srcTv.textLine2 = srcName.second

                val destName = StringUtil.splitLocationSearchName(result.to.name)
                g.destTv.textLine1 = destName.first
                g.destTv.textLine2 = destName.second

                // The same detach-then-set order guards against a recycled listener. Here a toggle
                // gives only haptic feedback and reports to no listener.
                g.favBtn.setOnCheckedChangeListener(null)
                g.favBtn.isChecked = result.isFavourite
                g.favBtn.setOnCheckedChangeListener { _, _ ->
                    holder.root.performHapticFeedback()
                }

                g.root.setOnClickListener {
                    it.performHapticFeedback()
                }
            }
        }
    }

    /**
     * Checks run in order, and everything unmatched falls through to TYPE_LOCATION.
     */
    override fun getItemViewType(position: Int): Int = when (currentSearchResults[position]) {
        is SuggestionHeader -> TYPE_HEADER
        is JourneyFavourite -> TYPE_JOURNEY
        is Spacer -> TYPE_SPACER
        else -> TYPE_LOCATION
    }

    /**
     * The holder keeps its view type so onBindViewHolder can dispatch on it without asking for the
     * position's type again.
     */
    open inner class ViewHolder(val root: View, val type: Int) : RecyclerView.ViewHolder(root)

    inner class SingleViewHolder(root: View, type: Int) : ViewHolder(root, type) {
        val headerTv: TextView = root.findViewById(R.id.headerTv)
        val resultLl: ViewGroup = root.findViewById(R.id.resultLl)
        val locationIv: ImageView = root.findViewById(R.id.locationIv)
        val locationTv: TwoStyleTextView = root.findViewById(R.id.locationTv)
        val distanceTv: TextView = root.findViewById(R.id.distanceTv)
        val favBtn: CheckBox = root.findViewById(R.id.favStarCb)
    }


    /**
     * The source reuses the locationTv id and the destination uses otherLocationTv.
     */
    inner class DualViewHolder(root: View, type: Int) : ViewHolder(root, type) {
        val srcTv: TwoStyleTextView = root.findViewById(R.id.locationTv)
        val destTv: TwoStyleTextView = root.findViewById(R.id.otherLocationTv)
        val favBtn: CheckBox = root.findViewById(R.id.favStarCb)
    }

    /**
     * Callbacks fired from location rows: a tap on a normal result, a tap on my-location, a star
     * toggle, or a tap on the location teaser.
     */
    interface LocationListener {
        fun onMyLocationSelected(location: TransitLocation)
        fun onLocationSelected(location: TransitLocation)
        fun onLocationChecked(location: TransitLocation, isChecked: Boolean)
        fun activateLocation()
    }
}
