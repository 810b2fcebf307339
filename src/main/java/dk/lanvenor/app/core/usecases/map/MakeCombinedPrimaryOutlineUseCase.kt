/*
 * Builds map outline polygons for a list of zone ids. Each zone is looked up in ZoneMap and its
 * coordinates are fed into a native polygon set. The set is combined, and every returned point
 * list becomes a PolygonOptions with the tint1 stroke. The work runs in a cold Flow on the
 * injected dispatcher, so nothing happens until collection, and each collection emits one
 * UseCaseResult. The native set is created, filled, combined and deleted in that order before any
 * options are built, and failures are emitted as UseCaseResult.Error instead of being thrown.
 */
package dk.lanvenor.app.core.usecases.map

import android.content.res.Resources
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolygonOptions
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.arch.extensions.dp
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.utilities.NativePolyUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

/**
 *  Provides rendered *Primary* outlines to Map Application Layer
 * */
class MakeCombinedPrimaryOutlineUseCase @Inject constructor(
    private val zoneMap: ZoneMap,
    private val resources: Resources,
    private val coroutineDispatcher: CoroutineDispatcher,
) {

    fun mergeAndReturnOutline(zoneIds: List<Int>): Flow<UseCaseResult<ArrayList<PolygonOptions>>> {

        return flow {

            // Return rendered outline of combining Primary Zone
            try {

                val strokeColor = resources.getColor(R.color.tint1, null)
                val strokeWidth = 2f.dp

                val polygonList = arrayListOf<PolygonOptions>()

                val polygonSet = NativePolyUtils.createPolygonSet()

                // Ids that ZoneMap cannot resolve are skipped, and a zone with null coordinates
                // passes an empty point list to the set.
                zoneIds.forEach { zoneId ->

                    zoneMap.getZoneById(zoneId)?.let { zone ->

                        val points = (zone.coordinates ?: arrayListOf()) as ArrayList<LatLng>
                        NativePolyUtils.createPolygon(polygonSet, points)
                    }
                }

                val result =
                    NativePolyUtils.combinePolygonSetReturnAll(
                        polygonSet,
                    )

                NativePolyUtils.deletePolygonSet(polygonSet)


                // A null result leaves polygonList empty, so the flow still emits Success with
                // zero polygons.
                result?.forEach { points ->

                    // Construct polygon options (Rendering outline)
                    PolygonOptions().apply {

                        strokeWidth(strokeWidth)
                        strokeColor(strokeColor)
                        // A z-index of 1 places the outline above overlays left at the default
                        // z-index of 0.
                        zIndex(1.0f)
                        addAll(points)

                        polygonList.add(this)

                    }
                }

                emit(UseCaseResult.Success(polygonList))

            } catch (error: ErrorModel) {
                // An ErrorModel is emitted unchanged, while any other Throwable is first converted
                // with toError.
                emit(UseCaseResult.Error(error))
            } catch (error: Throwable) {
                emit(UseCaseResult.Error(error.toError()))
            }

        }.flowOn(coroutineDispatcher)
    }

}
