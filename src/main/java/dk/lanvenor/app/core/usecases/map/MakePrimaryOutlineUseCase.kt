/*
 * Turns a list of zone ids into map polygon outlines stroked in the tint1 colour. The work runs in
 * a cold flow moved onto the injected dispatcher, so nothing happens until it is collected. Each
 * id is looked up in ZoneMap, and its coordinates become one PolygonOptions. The flow emits
 * Success with the list, or Error if the lookup or building throws.
 */
package dk.lanvenor.app.core.usecases.map

import android.content.res.Resources
import com.google.android.gms.maps.model.PolygonOptions
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.arch.extensions.dp
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.toError
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MakePrimaryOutlineUseCase @Inject constructor(private val zoneMap: ZoneMap, private val resources : Resources, private val coroutineDispatcher: CoroutineDispatcher) {
    fun makeOutline(zoneIds: MutableList<Int>):
            Flow<UseCaseResult<MutableList<PolygonOptions>>>{

        return flow{
            val pointsList : MutableList<PolygonOptions> = mutableListOf()
            try{

                val color = resources.getColor(R.color.tint1, null)
                // PolygonOptions takes stroke width in screen pixels, so the 2 goes through dp
                // first.
                val strokeWidthPixel = 2f.dp

                // Polygons keep the order of zoneIds, so a repeated id gives a repeated polygon.
                // An empty list gives Success with an empty list.
                for(zoneId in zoneIds){
                    val zoneNew = zoneMap.getZoneById(zoneId)

                    // An id with no zone, or a zone without coordinates, is skipped and does not
                    // fail the result.
                    zoneNew?.coordinates?.let {
                        val polyOption = PolygonOptions()
                        polyOption.strokeWidth(strokeWidthPixel)
                        polyOption.strokeColor(color)
                        polyOption.addAll(it)
                        pointsList.add(polyOption)
                    }
                }

                emit(UseCaseResult.Success(pointsList))
            }
            catch (error: ErrorModel){
                emit(UseCaseResult.Error(error))
            }
            catch (throwable: Throwable){
                emit(UseCaseResult.Error(throwable.toError()))
            }

        }.flowOn(coroutineDispatcher)

    }
}
