package dk.lanvenor.app.core.usecases.settings

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.repositories.ServerDataRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.TicketTypeInfo
import dk.lanvenor.app.core.domain.model.getDOTPrice
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * UseCase to get ticket prices.
 *
 * It provides methods to fetch ticket prices based on different criteria such as
 * ring zone, travelers type and city pass type. It also provides utility methods to fetch data
 * required for pricing.
 *
 * @property serverDataRepository Repository that provides server data implementation.
 *
 * @constructor Creates an instance of GetTicketPriceUseCase
 */
class GetTicketPriceUseCase @Inject constructor(
    private val serverDataRepository: ServerDataRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {

    ////////////////////////////////////////////////////////////
    // Methods to get ticket prices based on different criteria
    ////////////////////////////////////////////////////////////

    //region Ring zone ticket price methods

    /**
     * Gets the ring zone ticket price for an adult.
     * @param noZones Number of zones the ticket is valid for.
     * @return Flow of UseCaseResult holding the adult's ticket price.
     */
    fun getRingZoneTicketPriceAdult(noZones: Int): Flow<UseCaseResult<Double>> =
        flow {
            // ErrorModel is caught first so it passes through unchanged; any other Throwable,
            // including the NoSuchFieldException from requireTicketTypeInfo, is turned into an
            // error with toError(). The same pattern is used by every method below.
            try {
                // The key is built from the zone count, e.g. 3 gives "Zone3". A count with no
                // matching type, such as 0, emits Success(0.0) rather than an error.
                emit(UseCaseResult.Success(findTicketTypePriceAdult("Zone$noZones")))
            } catch (model: ErrorModel) {
                emit(UseCaseResult.Error(model))
            } catch (t: Throwable) {
                emit(UseCaseResult.Error(t.toError()))
            }
        }.flowOn(coroutineDispatcher)

    /**
     * Gets the ring zone ticket price for a child.
     * @param noZones Number of zones the ticket is valid for.
     * @return Flow of UseCaseResult holding the child's ticket price.
     */
    fun getRingZoneTicketPriceChild(noZones: Int): Flow<UseCaseResult<Double>> =
        flow {
            try {
                emit(UseCaseResult.Success(findTicketTypePriceChild("Zone$noZones")))
            } catch (model: ErrorModel) {
                emit(UseCaseResult.Error(model))
            } catch (t: Throwable) {
                emit(UseCaseResult.Error(t.toError()))
            }
        }.flowOn(coroutineDispatcher)

    //endregion

    //region Extension ticket price methods

    /**
     * Gets the extension ticket price for an adult.
     * @return Flow of UseCaseResult holding the adult's ticket price.
     */
    fun getExtensionTicketPriceAdult(): Flow<UseCaseResult<Double>> =
        flow {
            try {
                emit(UseCaseResult.Success(findTicketTypePriceAdult("Extension")))
            } catch (model: ErrorModel) {
                emit(UseCaseResult.Error(model))
            } catch (t: Throwable) {
                emit(UseCaseResult.Error(t.toError()))
            }
        }.flowOn(coroutineDispatcher)

    /**
     * Gets the extension ticket price for a child.
     * @return Flow of UseCaseResult holding the child's ticket price.
     */
    fun getExtensionTicketPriceChild(): Flow<UseCaseResult<Double>> =
        flow {
            try {
                emit(UseCaseResult.Success(findTicketTypePriceChild("Extension")))
            } catch (model: ErrorModel) {
                emit(UseCaseResult.Error(model))
            } catch (t: Throwable) {
                emit(UseCaseResult.Error(t.toError()))
            }
        }.flowOn(coroutineDispatcher)

    //endregion

    //region Bicycle price methods

    /**
     * Gets the bicycle ticket price within ring zone.
     * @return Flow of UseCaseResult holding the bicycle ticket price.
     */
    fun getRingZoneBicyclePrice(): Flow<UseCaseResult<Double>> =
        flow {
            try {
                // Bicycle types are priced from the adult entry only, so there is no child
                // variant.
                emit(UseCaseResult.Success(findTicketTypePriceAdult("BicycleShort")))
            } catch (model: ErrorModel) {
                emit(UseCaseResult.Error(model))
            } catch (t: Throwable) {
                emit(UseCaseResult.Error(t.toError()))
            }
        }.flowOn(coroutineDispatcher)

    /**
     * Gets the bicycle ticket price for metros.
     * @return Flow of UseCaseResult holding the bicycle ticket price for metros.
     */
    fun getBicycleMetroPrice(): Flow<UseCaseResult<Double>> = flow {
        try {
            emit(UseCaseResult.Success(findTicketTypePriceAdult("BicycleMetro")))
        } catch (model: ErrorModel) {
            emit(UseCaseResult.Error(model))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)

    /**
     * Gets the ring zone DSB1 extension ticket price.
     * @return Flow of UseCaseResult holding the DSB1 extension ticket price.
     */
    fun getRingZoneDSB1ExtensionPrice(): Flow<UseCaseResult<Double>> = flow {
        try {
            emit(UseCaseResult.Success(findTicketTypePriceAdult("DSB1Extension")))
        } catch (model: ErrorModel) {
            emit(UseCaseResult.Error(model))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)
    //endregion

    //region City Pass ticket price methods

    /**
     * Gets the City Pass price for an adult.
     * @param type Type of the City Pass.
     * @param hours Number of hours the pass is valid for.
     * @return Flow of UseCaseResult holding the adult's City Pass price.
     */
    fun getCityPassPriceAdult(type: OrderType, hours: Int): Flow<UseCaseResult<Double>> = flow {
        try {
            // Any OrderType outside these five emits Success(-1.0) without touching the
            // repository, which keeps it apart from the 0.0 returned for an unknown type name.
            val price = when (type) {
                // The hours are appended to the prefix, e.g. CITY_PASS_LARGE with 24 looks up
                // "CityPassPlus24".
                OrderType.CITY_PASS_SMALL -> findTicketTypePriceAdult("CityPass$hours")
                OrderType.CITY_PASS_LARGE -> findTicketTypePriceAdult("CityPassPlus$hours")
                OrderType.CITY_PASS_XL -> findTicketTypePriceAdult("CityPassPlusExtra$hours")
                OrderType.CITY_PASS_WEST -> findTicketTypePriceAdult("CityPassPlusVest$hours")
                OrderType.CITY_PASS_SOUTH -> findTicketTypePriceAdult("CityPassPlusSyd$hours")
                else -> -1.0
            }
            emit(UseCaseResult.Success(price))
        } catch (model: ErrorModel) {
            emit(UseCaseResult.Error(model))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)

    /**
     * Gets the City Pass price for a child.
     * @param type Type of the City Pass.
     * @param hours Number of hours the pass is valid for.
     * @return Flow of UseCaseResult holding the child's City Pass price.
     */
    fun getCityPassPriceChild(type: OrderType, hours: Int): Flow<UseCaseResult<Double>> = flow {
        try {
            val price = when (type) {
                OrderType.CITY_PASS_SMALL -> findTicketTypePriceChild("CityPass$hours")
                OrderType.CITY_PASS_LARGE -> findTicketTypePriceChild("CityPassPlus$hours")
                OrderType.CITY_PASS_XL -> findTicketTypePriceChild("CityPassPlusExtra$hours")
                OrderType.CITY_PASS_WEST -> findTicketTypePriceChild("CityPassPlusVest$hours")
                OrderType.CITY_PASS_SOUTH -> findTicketTypePriceChild("CityPassPlusSyd$hours")
                else -> -1.0
            }
            emit(UseCaseResult.Success(price))
        } catch (model: ErrorModel) {
            emit(UseCaseResult.Error(model))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)

    //endregion

    ////////////////////////////////////////////////////////////
    // Utility methods to get prices/data required for above methods
    ////////////////////////////////////////////////////////////

    /**
     * Helper method to fetch a child's ticket price based on its type name.
     * @param name Name of the ticket type.
     * @return The child's ticket price.
     */
    private suspend fun findTicketTypePriceChild(name: String): Double {
        // The name must match exactly and case-sensitively, and the first matching type wins if
        // names repeat.
        requireTicketTypeInfo().types.forEach {
            if (it.name.contentEquals(name)) {
                return it.price.child.getDOTPrice()
            }
        }
        // A name not found in the list is not an error and yields 0.0, so callers cannot tell a
        // missing type from a free one.
        return 0.0
    }

    /**
     * Helper method to fetch an adult's ticket price based on its type name.
     * @param name Name of the ticket type.
     * @return The adult's ticket price.
     */
    private suspend fun findTicketTypePriceAdult(name: String): Double {
        requireTicketTypeInfo().types.forEach {
            if (it.name.contentEquals(name)) {
                return it.price.adult.getDOTPrice()
            }
        }
        return 0.0
    }

    /**
     * Ensures that the ticket type info data is available, loading it if necessary.
     * @return The ticket type information.
     * @throws NoSuchFieldException if the data can't be loaded.
     */
    private suspend fun requireTicketTypeInfo(): TicketTypeInfo {
        // The server data is loaded only when nothing is cached. Later calls reuse the cached info
        // until the repository reports null again.
        if (serverDataRepository.ticketTypeInfo == null) {
            // A failed load throws here. The flow's Throwable branch turns this into an error
            // result.
            if (!serverDataRepository.loadData()) throw NoSuchFieldException("Failed to load server data")
        }
        try {
            // The info is read again after loading. If loadData reported success but the info is
            // still null, the !! failure is rethrown as NoSuchFieldException.
            return serverDataRepository.ticketTypeInfo!!
        } catch (_: Throwable) {
            throw NoSuchFieldException("No ticket type info")
        }
    }
}
