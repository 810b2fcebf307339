/*
 * Backs a from/to location picker for a ticket purchase, holding the chosen source and
 * destination, how each was found, and which side has focus, all as state flows for the view.
 * Typed search text is debounced on the main looper, then looked up by stop name, and the matches
 * go into `searchResults`. Picking a location fills whichever side `focusMode` points at and may
 * move focus to the other side. It also records the location as recent unless it is a favourite,
 * then `validate()` recomputes `enableConfirmFlow`. `findJourneyInfo` resolves zone journey info
 * for both sides and emits it once as an event.
 */
package dk.lanvenor.app.features.main.purchase.search

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.bindLoading
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.LoadingAware
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.domain.model.JourneyFavourite
import dk.lanvenor.app.core.domain.model.JourneyTypeInfo
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.LocationSearchResult
import dk.lanvenor.app.core.domain.model.SearchType
import dk.lanvenor.app.core.domain.model.Suggestion
import dk.lanvenor.app.core.domain.model.TransitLocation
import dk.lanvenor.app.core.usecases.journey.AddFavouriteJourneyUseCase
import dk.lanvenor.app.core.usecases.journey.FavouriteLocationUseCase
import dk.lanvenor.app.core.usecases.journey.FindZoneJourneyUseCase
import dk.lanvenor.app.core.usecases.journey.MakeJourneySuggestionsUseCase
import dk.lanvenor.app.core.usecases.journey.MakeLocationSuggestionsUseCase
import dk.lanvenor.app.core.usecases.journey.RecentLocationUseCase
import dk.lanvenor.app.core.usecases.journey.RemoveFavouriteJourneyUseCase
import dk.lanvenor.app.core.usecases.map.FindStopUseCase
import dk.lanvenor.app.core.usecases.purchaseMessages.GetPurchaseMessageUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.properties.Delegates.observable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import timber.log.Timber

@HiltViewModel
class SourceDestViewModel @Inject constructor(
    private val getPurchaseMessageUseCase: GetPurchaseMessageUseCase,
    private val makeJourneySuggestionsUseCase: MakeJourneySuggestionsUseCase,
    private val makeLocationSuggestionsUseCase: MakeLocationSuggestionsUseCase,
    private val findStopUseCase: FindStopUseCase,
    private val favouriteLocationUseCase: FavouriteLocationUseCase,
    private val recentLocationUseCase: RecentLocationUseCase,
    private val removeFavouriteJourneyUseCase: RemoveFavouriteJourneyUseCase,
    private val addFavouriteJourneyUseCase: AddFavouriteJourneyUseCase,
    private val findZoneJourneyUseCase: FindZoneJourneyUseCase
) : ViewModel(), LoadingAware, ViewErrorAware {

    /**
     * Posts to the main looper, so every debounced search starts `findLocations` on the main
     * thread.
     */
    private val searchHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * One runnable is reused for every post; it reads `search` when it runs, not when it was
     * posted, so it always searches the latest text.
     */
    private val searchRunnable = Runnable { findLocations() }

    enum class FocusMode {
        SOURCE, DEST
    }

    /**
     * Each assignment is mirrored into `focusModeFlow`. The init block runs after `focusModeFlow`
     * below is initialised, so the first assignment, made from `reset()`, already has a flow to
     * write to.
     */
    var focusMode: FocusMode
            by observable(FocusMode.SOURCE) { _, _, newVal -> focusModeFlow.value = newVal }

    /**
     * Runs only when the text actually changes. Typing "a" cancels any pending search and
     * schedules none. "ab" schedules a search 250 ms later, and "abc" within that window cancels
     * it and reschedules. Shortening to one character cancels the pending search but leaves the
     * old results shown.
     */
    var search: String by observable("") { _, oldVal, newVal ->
        if(!newVal.contentEquals(oldVal)) {

            // Debounce: drop any pending search before scheduling a new one
            searchHandler.removeCallbacksAndMessages(null)
            Timber.d("New Search terms: $newVal")

            // Don't trigger new search if only 1 char was entered
            if(newVal.length >= 2) {
                searchHandler.postDelayed(searchRunnable, SEARCH_DELAY)
            }
        }
    }

    /**
     * Stays null when `getTicketMessage()` returns null.
     */
    val purchaseMessageFlow = MutableStateFlow<Pair<String, String>?>(null)
    val savedJourneysFlow = MutableStateFlow<List<Suggestion>>(emptyList())
    val focusModeFlow = MutableStateFlow(FocusMode.SOURCE)
    val searchResults = MutableStateFlow<List<Suggestion>>(emptyList())
    val sourceFlow = MutableStateFlow<TransitLocation?>(null)
    val sourceSearchTypeFlow = MutableStateFlow<SearchType?>(null)
    val destFlow = MutableStateFlow<TransitLocation?>(null)
    val destSearchTypeFlow = MutableStateFlow<SearchType?>(null)
    val enableConfirmFlow = MutableStateFlow(false)
    /**
     * No replay and no buffer, so an info value emitted while nothing is collecting is dropped.
     */
    val journeyInfoFlow = MutableSharedFlow<JourneyTypeInfo>(0)
    /**
     * Written only by `findMySource`, with the position that was used for the GPS lookup.
     */
    val searchLocationFlow = MutableStateFlow<LatLong?>(null)

    /**
     * `reset()` already ends with `validate()`, so the extra call only repeats that result.
     */
    init {
        getPurchaseMessage()
        reset()
        validate()
    }

    private fun getPurchaseMessage() {
        getPurchaseMessageUseCase.getTicketMessage()?.let {
            purchaseMessageFlow.value = it
        }
    }

    /**
     * Each call starts a new collection in `viewModelScope`, and each success replaces the whole
     * list.
     */
    fun loadSavedJourneys() {
        Timber.w("Loadin'")
        makeJourneySuggestionsUseCase.savedJourneys()
            .onSuccess {
                Timber.w("Loaded saved: ${it.size}")
                savedJourneysFlow.value = it
            }
            .launchIn(viewModelScope)
    }

    /**
     * Reloads saved journeys after a successful removal so `savedJourneysFlow` reflects it.
     */
    fun removeFavoriteJourney(journey: JourneyFavourite) {
        removeFavouriteJourneyUseCase.remove(journey)
            .onSuccess {
                loadSavedJourneys()
            }.launchIn(viewModelScope)
    }

    fun addFavoriteJourney(journey: JourneyFavourite) {
        addFavouriteJourneyUseCase.add(journey)
            .onSuccess {
                loadSavedJourneys()
            }.launchIn(viewModelScope)
    }

    /**
     * Applies the same my-location filtering as `findLocations`, but casts each item because these
     * results are general `Suggestion`s.
     */
    fun loadSavedLocations() {
        makeLocationSuggestionsUseCase.savedLocations()
            .onSuccess {
                val results = when(showMylocation) {
                    true -> it
                    else -> it.filterNot {
                        (it as? LocationSearchResult)?.isMyLocationTeaser == true ||
                                (it as? LocationSearchResult)?.isMyLocation == true
                    }
                }
                searchResults.value = results
            }.launchIn(viewModelScope)
    }

    /**
     * Always fills the source, whatever `focusMode` is, then moves focus to the destination.
     */
    fun findMySource(latLong: LatLong) {
        findStopUseCase.atPosition(latLong)
            .onSuccess {
                sourceFlow.value = it
                sourceSearchTypeFlow.value = SearchType.Gps
                searchLocationFlow.value = latLong
                focusMode = FocusMode.DEST
                validate()
            }.launchIn(viewModelScope)
    }

    /**
     * My-location entries are offered only while editing the source and while the destination was
     * not itself picked by GPS. For example, with the destination GPS and focus on the source,
     * they are hidden.
     */
    private val showMylocation
        get() = (focusMode == FocusMode.SOURCE && destSearchTypeFlow.value !== SearchType.Gps)

    /**
     * `bindLoading` ties this lookup to the loading state exposed through `LoadingAware`.
     */
    private fun findLocations() {
        findStopUseCase.byName(search)
            .bindLoading(this)
            .onSuccess {
                val results = when(showMylocation) {
                    true -> it
                    else -> it.filterNot {
                        it.isMyLocationTeaser == true ||
                                it.isMyLocation == true
                    }
                }
                searchResults.value = results
            }
            .launchIn(viewModelScope)
    }

    /**
     * Passes `keepFocus = true`, so a map tap fills the focused side without moving focus.
     */
    fun findClickedLocation(latLong: LatLong) {
        findStopUseCase.atPosition(latLong)
            .bindLoading(this)
            .onSuccess {
                selectLocation(it, true, SearchType.Map)
            }
            .launchIn(viewModelScope)
    }

    fun selectMyLocation(location: TransitLocation) {
        selectLocation(location, false, SearchType.Gps)
    }

    fun selectLocation(
        location: TransitLocation,
        keepFocus: Boolean = false,
        searchTypeOverride: SearchType? = null
    ) {
        // An explicit override wins; otherwise the type is Address or Stop depending on
        // `location.isAddress`.
        val overridedSearchType = searchTypeOverride ?: (if (location.isAddress) SearchType.Address else SearchType.Stop)
        // Must run before the focus switch below so the type lands on the same side as the
        // location.
        selectSearchType(overridedSearchType)
        // Focus moves only when the other side is already filled and `keepFocus` is false. With
        // the destination set and focus on the source, picking a source moves focus to the
        // destination.
        if (focusMode == FocusMode.SOURCE) {
            sourceFlow.value = location
            if (destFlow.value != null && !keepFocus) {
                focusMode = FocusMode.DEST
            }
        } else {
            destFlow.value = location
            if (sourceFlow.value != null && !keepFocus) {
                focusMode = FocusMode.SOURCE
            }
        }

        // don't add locations that are already favourites
        if (!favouriteLocationUseCase.load().contains(location)) {
            // log as recent
            recentLocationUseCase.add(location)
                .launchIn(viewModelScope)
        }
        validate()
    }

    /**
     * Writes to whichever side has focus at the moment of the call.
     */
    private fun selectSearchType(searchType: SearchType) {
        if (focusMode == FocusMode.SOURCE) {
            sourceSearchTypeFlow.value = searchType
        }
        else {
            destSearchTypeFlow.value = searchType
        }
    }

    /**
     * Focus is set explicitly before each call because `selectLocation` may flip it. Starting
     * empty, `from` fills the source and focus stays on it. Then focus moves to the destination,
     * `to` fills it, and since the source is set, focus returns to the source.
     */
    fun selectFavorite(journey: JourneyFavourite) {
        // Set from to source and focus on destination
        focusMode = FocusMode.SOURCE
        selectLocation(journey.from)
        focusMode = FocusMode.DEST
        selectLocation(journey.to)
        validate()
    }

    /**
     * Swaps locations and their search types together, and leaves `focusMode` unchanged.
     */
    fun swapToFrom() {
        val oldSource = sourceFlow.value
        val oldDest = destFlow.value
        sourceFlow.value = oldDest
        destFlow.value = oldSource

        val oldSourceType = sourceSearchTypeFlow.value
        val oldDestType = destSearchTypeFlow.value
        sourceSearchTypeFlow.value = oldDestType
        destSearchTypeFlow.value = oldSourceType

        validate()
    }

    fun findJourneyInfo() {
        // A missing location and one with no zone ids are treated alike; the lookup runs only if
        // both sides have zone ids.
        val fromZoneIds = sourceFlow.value?.zoneIds ?: emptyList()
        val toZoneIds = destFlow.value?.zoneIds ?: emptyList()
        if (fromZoneIds.isNotEmpty() && toZoneIds.isNotEmpty()) {
            // Confirm is disabled while the lookup runs. `onCompletion` re-enables it through
            // `validate()` whether the lookup succeeds or fails.
            findZoneJourneyUseCase.find(fromZoneIds, toZoneIds)
                .onStart { enableConfirmFlow.value = false }
                .onCompletion { validate() }
                .onSuccess {
                    journeyInfoFlow.emit(it)
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Does not refresh `searchResults`, so any list already shown keeps its old entries.
     */
    fun removeFavoriteLocation(location: TransitLocation) {
        favouriteLocationUseCase.remove(location)
            .launchIn(viewModelScope)
    }

    fun addFavoriteLocation(location: TransitLocation) {
        favouriteLocationUseCase.add(location)
            .launchIn(viewModelScope)
    }

    /**
     * Clears the selection and the results but not the `search` text or the saved journeys.
     */
    fun reset() {
        sourceFlow.value = null
        sourceSearchTypeFlow.value = null
        destFlow.value = null
        destSearchTypeFlow.value = null
        searchResults.value = emptyList()
        focusMode = FocusMode.SOURCE
        validate()
    }

    /**
     * Requires only that both sides are non-null; zone ids are checked later, in
     * `findJourneyInfo`.
     */
    fun validate() {
        enableConfirmFlow.value = sourceFlow.value != null && destFlow.value != null
    }

    private companion object {
        /**
         * Debounce delay in milliseconds for `postDelayed`.
         */
        const val SEARCH_DELAY = 250L
    }
}
