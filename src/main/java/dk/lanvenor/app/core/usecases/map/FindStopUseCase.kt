package dk.lanvenor.app.core.usecases.map

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.repositories.LocationRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.LocationSearchResult
import dk.lanvenor.app.core.domain.model.TransitLocation
import dk.lanvenor.app.core.usecases.journey.FavouriteLocationUseCase
import dk.lanvenor.app.core.utilities.StringUtil
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FindStopUseCase @Inject constructor(
    private val locationRepository: LocationRepository,
    private val favouriteLocationUseCase: FavouriteLocationUseCase,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * The place nearest to the position, stop or address. Nothing nearby (or a failed lookup,
     * which the repository reports as an empty list) gives DataError.NoData.
     */
    fun atPosition(pos: LatLong): Flow<UseCaseResult<TransitLocation>> = flow {
        try {
            val nearby = locationRepository.getNearbyLocations(pos)
            val nearest = (nearby.stopLocations + nearby.coordLocations)
                .minByOrNull { it.distance ?: Int.MAX_VALUE }
                ?: throw ErrorModel.DataError.NoData
            emit(UseCaseResult.Success(nearest))
        } catch (e: ErrorModel) {
            emit(UseCaseResult.Error(e))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)

    /**
     * Places matching the text as search rows: stops first, then addresses, favourites marked.
     */
    fun byName(query: String): Flow<UseCaseResult<List<LocationSearchResult>>> = flow {
        try {
            val found = locationRepository.searchLocationByName(query)
            val favourites = favouriteLocationUseCase.load()
            val results = (found.stopLocations + found.coordLocations).map {
                it.toSearchResult(isFavorite = favourites.contains(it))
            }
            emit(UseCaseResult.Success(results))
        } catch (e: ErrorModel) {
            emit(UseCaseResult.Error(e))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)
}

/**
 * A search row for the place: its name split into title and subtitle as the journey rows do,
 * e.g. "Vestergade 1 (Aarhus)" gives "Vestergade 1" over "Aarhus".
 */
internal fun TransitLocation.toSearchResult(isFavorite: Boolean): LocationSearchResult {
    val (title, subTitle) = StringUtil.splitLocationSearchName(name)
    return LocationSearchResult(
        title = title,
        subTitle = subTitle,
        transitLocation = this,
        isFavorite = isFavorite
    )
}
