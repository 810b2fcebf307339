/*
 * Searches stations for a query and wraps the outcome in a Result, so a thrown exception comes
 * back as a failure instead of escaping.
 */
package dk.lanvenor.app.core.usecases.departureboards

import dk.lanvenor.app.core.data.repositories.StationsRepository
import dk.lanvenor.app.core.domain.model.transportation.Station
import javax.inject.Inject

class SearchStationsUseCase @Inject constructor(
    private val stationsRepository: StationsRepository,
) {
    suspend operator fun invoke(query: String): Result<List<Station>> = runCatching {
        stationsRepository.search(query)
    }
}
