package dk.lanvenor.app.core.domain.model

import android.graphics.Bitmap
import com.google.android.gms.maps.model.LatLng
import dk.lanvenor.app.features.nstack.Translation

/**
 * This class represents a Zone.
 *
 * @see ZoneKt
 */
class Zone {
  var zoneLabel: Bitmap? = null
  var zoneLabelAdd: Bitmap? = null
  var zoneLabelRemove: Bitmap? = null
  var nativePolyId = -1
  var name = ""
  var shortName = ""
    get() {
      // Pads one character to two, so "5" reads as "05" and empty reads as "0".
      return if (field.count() < 2) "0$field" else field
    }
  var center: LatLng? = null
  var coordinates: List<LatLng>? = null

  companion object {
    fun nameCombined(zones: List<Zone>?): String {
      // A null or empty list gives "unknown"; otherwise the names are joined with "/".
      return if (zones.isNullOrEmpty())
        "unknown"
      else
        StringBuilder(zones.first().name).apply {
          zones.drop(1).forEach {
            append("/${it.name}")
          }
        }.toString()
    }

    /**
    * this will get the Long name of the zones.
    */
    fun longNameCombined(zones: List<Zone>?): String {
      return if (zones.isNullOrEmpty())
        ""
      else
        StringBuilder(zones.first().longName).apply {
          zones.drop(1).forEach {
            append(" / ${it.longName}")
          }
        }.toString()
    }

    /**
     * get the shortname of zones.
     */
    fun shortNameCombined(zones: List<Zone>?): String {
      return if (zones.isNullOrEmpty())
        "00"
      else
        (zones.toZonesString())
    }

    /**
     * get the combined short names of zones from their ids.
     */
    fun zoneNamesCombined(ids: List<Int>?): String {
      return if (ids.isNullOrEmpty())
        "00"
      else
        StringBuilder(getZoneName(ids.first())).apply {
          ids.drop(1).forEach {
            append("/${getZoneName(it)}")
          }
        }.toString()
    }

    private fun getZoneName(zoneName: Int): String {
      // Zone ids carry a 1000 offset, so 1003 becomes "03" and 1012 becomes "12".
      val name = (zoneName - 1000).toString()
      return if (name.length < 2) "0$name" else name
    }

    /**
    * this will create an error zone with the zone number if one occurs.
     */
    fun errorZone(id: Int) = Zone().apply {
      name = Translation.error.errorTitle
      // Stored without padding; the getter pads it, so id 1003 reads as "03".
      shortName = (id - 1000).toString()
    }
  }
}
