/*
 * Shows a mixed list of headers, saved journeys and spacers in a RecyclerView. getItemViewType
 * maps each entry of currentSearchResults to a type code, onCreateViewHolder inflates a holder for
 * that code, and onBindViewHolder fills the holder from the same entry. Journey rows report taps
 * and star toggles to the JourneyListener. Callers change currentSearchResults directly, and
 * nothing here notifies the adapter of those changes.
 */
package dk.lanvenor.app.features.main.purchase.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.performHapticFeedback
import dk.lanvenor.app.core.domain.model.JourneyFavourite
import dk.lanvenor.app.core.domain.model.Spacer
import dk.lanvenor.app.core.domain.model.Suggestion
import dk.lanvenor.app.core.domain.model.SuggestionHeader
import dk.lanvenor.app.core.utilities.StringUtil
import dk.lanvenor.app.features.widgets.TwoStyleTextView
import timber.log.Timber

class SavedJourneysAdapter(
    val listener: JourneyListener
) : RecyclerView.Adapter<SavedJourneysAdapter.ViewHolder>() {

    /**
     * Every position indexes straight into this list, so getItemCount, getItemViewType and
     * onBindViewHolder must all see the same contents.
     */
    val currentSearchResults: MutableList<Suggestion> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The else branch calls itself again with TYPE_SPACER, so an unknown code produces a
        // spacer holder rather than an error.
        return when (viewType) {
            // Header rows reuse the search-result layout, showing only the header text and hiding
            // the result row.
            TYPE_HEADER -> HeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.viewholder_search_result, parent, false),
                viewType
            ).apply {
                headerTv.visibility = View.VISIBLE
                resultLl.visibility = View.GONE
            }
            TYPE_JOURNEY -> DualViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.viewholder_favourite_journey, parent, false), viewType)
            TYPE_SPACER -> ViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.viewholder_spacer, parent, false), viewType)
            else -> onCreateViewHolder(parent, TYPE_SPACER)
        }
    }

    override fun getItemCount(): Int {
        return currentSearchResults.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = currentSearchResults[position]
        // Switches on the type stored in the holder, which getItemViewType chose for this entry.
        // The casts hold only while entry and type agree. Spacers have nothing to bind.
        when (holder.type) {
            TYPE_HEADER -> {
                holder as HeaderViewHolder
                val headerItem = item as SuggestionHeader
                holder.headerTv.text = headerItem.text
            }
            TYPE_JOURNEY -> {
                val journeyFav = item as JourneyFavourite
                holder as DualViewHolder
                Timber.w("check ${journeyFav.from}")
                // Each location name is split into a pair, with first and second going to the two
                // lines of the TwoStyleTextView.
                val splitLabel = StringUtil.splitLocationSearchName(journeyFav.from.name)
                holder.srcTv.textLine1 = splitLabel.first
                holder.srcTv.textLine2 = splitLabel.second

                val splitLabelDest = StringUtil.splitLocationSearchName(journeyFav.to.name)
                holder.destTv.textLine1 = splitLabelDest.first
                holder.destTv.textLine2 = splitLabelDest.second

                // Detach the old listener so restoring the checked state doesn't fire a change event
                holder.favBtn.setOnCheckedChangeListener(null)
                holder.favBtn.isChecked = journeyFav.isFavourite
                // The listener is attached after isChecked is restored, so only user toggles reach
                // onJourneyChecked, carrying the new checked state.
                holder.favBtn.setOnCheckedChangeListener { _, isChecked ->
                    holder.root.performHapticFeedback()
                    listener.onJourneyChecked(journeyFav, isChecked)
                }
                holder.root.setOnClickListener {
                    it.performHapticFeedback()
                    listener.onJourneySelected(journeyFav)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Any entry that is not a header or a journey, Spacer included, becomes TYPE_SPACER.
        return when (currentSearchResults[position]) {
            is SuggestionHeader -> TYPE_HEADER
            is JourneyFavourite -> TYPE_JOURNEY
            is Spacer -> TYPE_SPACER
            else -> TYPE_SPACER
        }
    }

    inner class DualViewHolder(root: View, type: Int) : ViewHolder(root, type) {
        val srcTv: TwoStyleTextView = root.findViewById(R.id.locationTv)
        val destTv: TwoStyleTextView = root.findViewById(R.id.otherLocationTv)
        val favBtn: CheckBox = root.findViewById(R.id.favStarCb)
    }

    inner class HeaderViewHolder(root: View, type: Int) : ViewHolder(root, type) {
        val headerTv: TextView = root.findViewById(R.id.headerTv)
        val resultLl: ViewGroup = root.findViewById(R.id.resultLl)
    }

    /**
     * Keeps the view type so onBindViewHolder can branch on it without looking at the entry again.
     */
    open inner class ViewHolder(val root: View, val type: Int) : RecyclerView.ViewHolder(root)

    /**
     * Receives onJourneySelected when a row is tapped and onJourneyChecked when its star is
     * toggled.
     */
    interface JourneyListener {
        fun onJourneySelected(journey: JourneyFavourite)
        fun onJourneyChecked(journey: JourneyFavourite, isChecked: Boolean)
    }

    companion object {
        /**
         * The codes only need to differ from one another, and the value 1 is not used.
         */
        const val TYPE_HEADER = 0
        const val TYPE_JOURNEY = 2
        const val TYPE_SPACER = 3
    }
}
