/*
 * Builds the place rows shown before a search from the lists of FavouriteLocationUseCase and
 * RecentLocationUseCase, as a cold flow that emits one UseCaseResult on the injected dispatcher.
 * Both lists are loaded on the dispatcher when the flow is collected, and each place becomes a
 * search result row flagged by its section.
 */
package dk.lanvenor.app.core.usecases.journey

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.LocationSearchResult
import dk.lanvenor.app.core.domain.model.Suggestion
import dk.lanvenor.app.core.domain.model.SuggestionHeader
import dk.lanvenor.app.core.usecases.map.toSearchResult
import dk.lanvenor.app.features.nstack.Translation
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MakeLocationSuggestionsUseCase @Inject constructor(
    private val favouriteLocationUseCase: FavouriteLocationUseCase,
    private val recentLocationUseCase: RecentLocationUseCase,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * The rows shown before anything is searched: the "my location" teaser, the favourite places
     * under their header, then the recent places (newest first, favourites left out) under
     * theirs. A section with no places is left out.
     */
    fun savedLocations(): Flow<UseCaseResult<List<Suggestion>>> = flow {
        try {
            val favourites = favouriteLocationUseCase.load()
            // The filter uses TransitLocation equality, the same test FavouriteLocationUseCase
            // uses when it saves a place.
            val recents = recentLocationUseCase.load().reversed().filterNot { favourites.contains(it) }

            // The teaser row always comes first, so with nothing saved the result holds that
            // single row rather than being empty. Unlike the journey list, there is no spacer
            // between sections.
            val suggestions = mutableListOf<Suggestion>(
                LocationSearchResult(
                    title = Translation.sourcedestpicker.myLocation,
                    subTitle = Translation.sourcedestpicker.requiresGPS,
                    isMyLocationTeaser = true
                )
            )
            if (favourites.isNotEmpty()) {
                suggestions += SuggestionHeader(Translation.sourcedestpicker.favouritePlacesLabel)
                // For example, two favourites and one recent give six rows: teaser, header, 2
                // favourites, header, 1 recent.
                suggestions += favourites.map { it.toSearchResult(isFavorite = true) }
            }
            if (recents.isNotEmpty()) {
                suggestions += SuggestionHeader(Translation.sourcedestpicker.recentPlacesLabel)
                suggestions += recents.map { it.toSearchResult(isFavorite = false) }
            }
            emit(UseCaseResult.Success(suggestions))
        } catch (e: ErrorModel) {
            emit(UseCaseResult.Error(e))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
