/*
 * Builds a zone-ticket purchase from fields the caller sets, then posts it through the ordering
 * repository for the current customer. Callers assign passenger counts, zones, search details and
 * the inherited payment fields before collecting the flow from doOrder. The fields are read only
 * when that flow runs, on the injected dispatcher. The flow emits Success with the order result,
 * or Error if anything throws.
 */
package dk.lanvenor.app.core.usecases.orders

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.repositories.CustomerRepository
import dk.lanvenor.app.core.data.repositories.OrderRepository
import dk.lanvenor.app.core.data.repositories.OrderingRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.OrderResult
import dk.lanvenor.app.core.domain.model.PassengerType
import dk.lanvenor.app.core.domain.model.SearchTerms
import dk.lanvenor.app.core.domain.model.SearchType
import dk.lanvenor.app.core.domain.model.TicketOptions
import dk.lanvenor.app.core.domain.model.TicketTypeValue

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Use case for sending a purchase request for a zone ticket
 * This is done for a current customer.
 *
 */
class OrderZoneTicketPurchaseUseCase @Inject constructor(
    private val orderingRepository: OrderingRepository,
    private val ordersRepository: OrderRepository,
    private val customerRepository: CustomerRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) : OrderingUseCase() {

    /**
     * A count of zero or less leaves that ticket line out of the order.
     */
    var adults: Int = 0
    var children: Int = 0
    var bicycles: Int = 0

    var dsb1s: Int = 0

    /**
     * Sent as zoneFrom, with zoneCount defaulting to 2.
     */
    var startZones: List<Int> = listOf()
    var zoneCount: Int = 2

    // search that gave us these zones
    var searchLocation: LatLong? = null

    /**
     * Defaults to empty start and end terms, with a Gps start type and an Unknown end type.
     */
    var searchTerms: SearchTerms = SearchTerms("", "", SearchType.Gps, SearchType.Unknown)

    /**
     * Nothing is read until collection, so fields changed after calling doOrder but before
     * collecting still apply.
     */
    override fun doOrder(): Flow<UseCaseResult<OrderResult>> = flow {
        try {
            val customer = customerRepository.getCurrent()

            // setup tickets
            val tickets: MutableList<TicketOptions> = mutableListOf()

            // Each count adds at most one line. For example, adults=2 and bicycles=1 give
            // ZONE/ADULT x2 and BICYCLE/BIKE x1. If every count is zero, an empty list is still
            // posted.
            if (adults > 0)
                tickets += TicketOptions(TicketTypeValue.ZONE, PassengerType.ADULT, adults)

            if (children > 0)
                tickets += TicketOptions(TicketTypeValue.ZONE, PassengerType.CHILD, children)

            if (bicycles > 0)
                tickets += TicketOptions(TicketTypeValue.BICYCLE, PassengerType.BIKE, bicycles)

            // Counted under the ADULT passenger type with its own ticket type.
            if (dsb1s > 0)
                tickets += TicketOptions(TicketTypeValue.DSB1EXTENSION, PassengerType.ADULT, dsb1s)

            val result = orderingRepository.postZoneTicketOrder(
                customerId = customer.id,
                zoneFrom = startZones,
                zoneCount = zoneCount,
                tickets = tickets,
                creditcardId = creditcardId,
                useMobilePay = useMobilePay,
                useGooglePay = useGooglePay,
                searchStart = searchTerms.searchStart,
                searchEnd = searchTerms.searchEnd,
                startType = searchTerms.startType,
                endType = searchTerms.endType,
                location = searchLocation
            )
            emit(
                UseCaseResult.Success(
                    result
                )
            )
        } catch (ex: ErrorModel) {
            // An ErrorModel is passed on unchanged, while any other Throwable is converted with
            // toError.
            emit(UseCaseResult.Error(ex))
        } catch (error: Throwable) {
            emit(UseCaseResult.Error(error.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
