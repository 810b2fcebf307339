/*
 * Builds map polygon outlines for a list of zone ids, stroked in the tint2 colour. It follows the
 * same steps as the primary outline use case. The flow is cold and runs on the injected
 * dispatcher. It emits Success with the polygons, or Error if the lookup or building throws.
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

class MakeSecondaryOutlineUseCase @Inject constructor(private val zoneMap: ZoneMap, private val resources : Resources, private val coroutineDispatcher: CoroutineDispatcher) {
    fun makeOutline(zoneIds: MutableList<Int>):
            Flow<UseCaseResult<MutableList<PolygonOptions>>>{

        return flow{
            val pointsList : MutableList<PolygonOptions> = mutableListOf()
            try{
                val color = resources.getColor(R.color.tint2, null)
                // Stroke width goes to PolygonOptions in screen pixels, hence dp on the 2.
                val strokeWidthPixel =  2f.dp

                // There is one polygon per id whose zone has coordinates, in zoneIds order, so
                // duplicate ids repeat.
                for(zoneId in zoneIds){
                    val zoneNew = zoneMap.getZoneById(zoneId)

                    // A null zone or null coordinates skips that id without raising an error.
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
