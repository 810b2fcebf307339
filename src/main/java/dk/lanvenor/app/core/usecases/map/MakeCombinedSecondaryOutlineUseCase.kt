/*
 * Produces map outline polygons for a list of zone ids in the same way as the primary variant, but
 * stroked with tint2. Each resolvable zone's coordinates go into one native polygon set, which is
 * combined into point lists and then deleted. Each point list is then wrapped in a PolygonOptions.
 * The whole sequence runs lazily inside a Flow on the injected dispatcher and emits exactly one
 * result per collection, either Success with the list or Error.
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
 *  Provides rendered *Secondary* outlines to Map Application Layer
 * */
class MakeCombinedSecondaryOutlineUseCase @Inject constructor(
    private val zoneMap: ZoneMap,
    private val resources: Resources,
    private val coroutineDispatcher: CoroutineDispatcher,
) {

    fun mergeAndReturnOutline(zoneIds: List<Int>): Flow<UseCaseResult<ArrayList<PolygonOptions>>> {

        return flow {

            // Return rendered outline of combining Secondary Zone
            try {

                val strokeColor = resources.getColor(R.color.tint2, null)
                val strokeWidth = 2f.dp

                val polygonList = arrayListOf<PolygonOptions>()

                val polygonSet = NativePolyUtils.createPolygonSet()

                // A missing zone is ignored rather than failing the whole request, and null
                // coordinates fall back to an empty list.
                zoneIds.forEach { zoneId ->

                    zoneMap.getZoneById(zoneId)?.let { zone ->

                        val points = (zone.coordinates ?: arrayListOf()) as ArrayList<LatLng>
                        NativePolyUtils.createPolygon(
                            polygonSet,
                            points
                        )
                    }
                }

                val result =
                    NativePolyUtils.combinePolygonSetReturnAll(
                        polygonSet,
                    )

                // The set is deleted once combined, and only the returned point lists are used
                // after this point.
                NativePolyUtils.deletePolygonSet(polygonSet)


                // When combining yields null, no options are built and an empty list is still
                // reported as Success.
                result?.forEach { points ->

                    // Construct polygon options (Rendering outline)
                    PolygonOptions().apply {

                        strokeWidth(strokeWidth)
                        strokeColor(strokeColor)
                        // Drawing at z-index 1 keeps this outline above map overlays left at the
                        // default of 0.
                        zIndex(1.0f)
                        addAll(points)

                        polygonList.add(this)

                    }
                }

                emit(UseCaseResult.Success(polygonList))

            } catch (error: ErrorModel) {
                emit(UseCaseResult.Error(error))
            } catch (error: Throwable) {
                // Errors that are not already ErrorModel are mapped through toError so callers
                // always receive an ErrorModel.
                emit(UseCaseResult.Error(error.toError()))
            }

        }.flowOn(coroutineDispatcher)
    }

}
