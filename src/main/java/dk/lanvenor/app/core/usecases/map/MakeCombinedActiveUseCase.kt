/*
 * Builds map polygons covering the zones where the user's currently active tickets are valid.
 * zonesToDraw collects the tickets from every active order, turns each eligible ticket into zone
 * ids and removes duplicates. Each public method looks those ids up in ZoneMap, feeds the zone
 * outlines into a native polygon set, combines them and wraps each resulting polygon in
 * PolygonOptions. The two public methods differ only in styling: one draws outlines only, while
 * the other also fills the area. Both return a cold flow that runs on the injected dispatcher and
 * emits a single Success or Error.
 */
package dk.lanvenor.app.core.usecases.map

import android.content.res.Resources
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolygonOptions
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.arch.extensions.dp
import dk.lanvenor.app.core.data.repositories.OrderRepository
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.getCityPassEndZone
import dk.lanvenor.app.core.domain.model.getCityPassStartZone
import dk.lanvenor.app.core.utilities.NativePolyUtils
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class MakeCombinedActiveUseCase @Inject constructor(
    private val zoneMap: ZoneMap,
    private val resources: Resources,
    private val orderRepository: OrderRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {

    /**
     * Returns distinct zone ids in first-seen order, or an empty list when there are no active
     * orders or no valid, drawable tickets.
     */
    private suspend fun zonesToDraw(): List<Int> {
        val tickets: MutableList<Ticket> = mutableListOf()
        orderRepository.getActiveOrders().apply {
            forEach { tickets.addAll(it.tickets) }
        }

        val activeZones: ArrayList<Int> = arrayListOf()

        tickets.apply {
            // Only tickets whose validity type is Valid are used, and bicycle and AddonFirst
            // tickets are dropped before any zones are collected.
            this
                .filter { it.validityType == Ticket.Companion.ValidityType.Valid }
                .filter { it.ticketType != Ticket.Companion.TicketType.Bicycle }
                .filter { it.ticketType != Ticket.Companion.TicketType.AddonFirst }
                .forEach {
                    // City pass types get their zones from the start and end zone of the ticket
                    // type, which ZoneMap expands into the interval between them. Every other
                    // ticket adds its journey's valid zones, or nothing when journey is null.
                    when (it.ticketType) {
                        Ticket.Companion.TicketType.CityPass,
                        Ticket.Companion.TicketType.CityPassPlus,
                        Ticket.Companion.TicketType.CityPassExtra,
                        Ticket.Companion.TicketType.CityPassWest,
                        Ticket.Companion.TicketType.CityPassSouth -> {
                            val startZoneId = it.ticketType.getCityPassStartZone()
                            val endZoneId = it.ticketType.getCityPassEndZone()
                            val intervalZones = zoneMap.getIntervalZoneIds(startZoneId, endZoneId)
                            activeZones.addAll(intervalZones)
                        }
                        else -> activeZones.addAll(it.journey?.validZones ?: listOf())
                    }
                }
        }

        Timber.d("Active zones are: ")
        val stringBuilder: StringBuilder = StringBuilder()
        // Overlapping tickets can add the same id more than once, so [3, 4, 3] is logged and
        // returned as [3, 4].
        activeZones.distinct().forEach {
            stringBuilder.append(" $it")
        }
        Timber.d(stringBuilder.toString())
        return activeZones.distinct()
    }

    fun mergeAndReturnOutlined() = flow<UseCaseResult<ArrayList<PolygonOptions>>> {
        try {
            val zoneIds = zonesToDraw()
            val polygonOptionsList: ArrayList<PolygonOptions> = arrayListOf()
            // The native set is created on each call and deleted right after combining, so no set
            // is shared between emissions.
            val polygonSet = NativePolyUtils.createPolygonSet()

            zoneIds.forEach {
                // Ids that ZoneMap does not know are skipped, and a zone with null coordinates is
                // added as an empty coordinate list.
                zoneMap.getZoneById(it)?.let { zone ->
                    val zoneCoordinates = (zone.coordinates ?: arrayListOf()) as ArrayList<LatLng>
                    NativePolyUtils.createPolygon(polygonSet, zoneCoordinates)
                }
            }

            val combinedPolygons = NativePolyUtils.combinePolygonSetReturnAll(polygonSet)
            NativePolyUtils.deletePolygonSet(polygonSet)
            // A null result from combining leaves the list empty, and that empty list is still
            // emitted as Success.
            combinedPolygons?.forEach {
                val polygonOptions = PolygonOptions().apply {
                    strokeColor(resources.getColor(R.color.lightNavyBlue, null))
                    strokeWidth(2f.dp)
                    zIndex(1f)
                    addAll(it)
                }
                polygonOptionsList.add(polygonOptions)
            }

            emit(UseCaseResult.Success(polygonOptionsList))
        } catch (e: ErrorModel) {
            // An ErrorModel is passed on unchanged. Any other throwable, including one from the
            // repository, is converted with toError, so the flow emits an Error instead of
            // throwing.
            emit(UseCaseResult.Error(e))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)

    /**
     * Uses the same pipeline as mergeAndReturnOutlined, but each combined polygon gets a fill
     * colour and a thinner stroke in the inactive zone colours.
     */
    fun mergeAndReturnShaded() = flow<UseCaseResult<ArrayList<PolygonOptions>>> {
        try {
            val zoneIds = zonesToDraw()
            val polygonOptionsList: ArrayList<PolygonOptions> = arrayListOf()
            val polygonSet = NativePolyUtils.createPolygonSet()

            zoneIds.forEach {
                zoneMap.getZoneById(it)?.let { zone ->
                    val zoneCoordinates = (zone.coordinates ?: arrayListOf()) as ArrayList<LatLng>
                    NativePolyUtils.createPolygon(polygonSet, zoneCoordinates)
                }
            }

            val combinedPolygons = NativePolyUtils.combinePolygonSetReturnAll(polygonSet)
            NativePolyUtils.deletePolygonSet(polygonSet)
            combinedPolygons?.forEach {
                val polygonOptions = PolygonOptions().apply {
                    fillColor(resources.getColor(R.color.inactiveZoneFillColor, null))
                    strokeWidth(1f.dp)
                    strokeColor(resources.getColor(R.color.inactiveZoneColor, null))
                    zIndex(1f)
                    addAll(it)
                }
                polygonOptionsList.add(polygonOptions)
            }

            emit(UseCaseResult.Success(polygonOptionsList))
        } catch (e: ErrorModel) {
            emit(UseCaseResult.Error(e))
        } catch (t: Throwable) {
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
