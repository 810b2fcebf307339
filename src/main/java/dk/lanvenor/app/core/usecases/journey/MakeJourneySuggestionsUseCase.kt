/*
 * Builds the rows for the saved-journeys list from two JSON lists in shared preferences, as a cold
 * flow that emits one UseCaseResult on the injected dispatcher. The favourite and recent journeys
 * are decoded, flagged and laid out as header, rows, spacer, header, rows, with the header texts
 * taken from Translation.
 */
package dk.lanvenor.app.core.usecases.journey

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.Spacer
import dk.lanvenor.app.core.domain.model.Suggestion
import dk.lanvenor.app.core.domain.model.SuggestionHeader
import dk.lanvenor.app.features.nstack.Translation
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MakeJourneySuggestionsUseCase @Inject constructor(
    private val sharedPrefsRepository: SharedPrefsRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * The saved journeys as list rows: the favourites under their header, then a spacer and the
     * recent journeys (newest first, favourites left out) under theirs. A section with no
     * journeys is left out, so nothing saved gives an empty list.
     */
    fun savedJourneys(): Flow<UseCaseResult<List<Suggestion>>> = flow {
        try {
            // Every decoded favourite is flagged as a favourite here, whatever flag was stored
            // with it, so the rows always show it as one.
            val favourites = SavedLists.decodeJourneys(sharedPrefsRepository.getFavouriteJourneys())
                .onEach { it.isFavourite = true }
            // The filter compares by journey equality against the favourites, so a journey saved
            // in both lists appears only once, under the favourites.
            val recents = SavedLists.decodeJourneys(sharedPrefsRepository.recentJourneys)
                .reversed()
                .filterNot { favourites.contains(it) }
                .onEach { it.isFavourite = false }

            val suggestions = mutableListOf<Suggestion>()
            if (favourites.isNotEmpty()) {
                suggestions += SuggestionHeader(Translation.sourcedestpicker.favouriteJourneysLabel)
                suggestions += favourites
            }
            if (recents.isNotEmpty()) {
                // The spacer is added only when the favourites section exists, so a list of
                // recents alone starts with its header. For example, two favourites and three
                // recents give eight rows: header, 2, spacer, header, 3.
                if (suggestions.isNotEmpty()) suggestions += Spacer
                suggestions += SuggestionHeader(Translation.sourcedestpicker.recentJourneysLabel)
                suggestions += recents
            }
            emit(UseCaseResult.Success(suggestions))
        } catch (e: ErrorModel) {
            emit(UseCaseResult.Error(e))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
