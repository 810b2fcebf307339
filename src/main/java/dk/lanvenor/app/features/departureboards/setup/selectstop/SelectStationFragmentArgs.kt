/*
 * Typed navigation arguments for the station screen, with four optional values. They convert to
 * and from a Bundle or a SavedStateHandle, using the same four keys both ways. A missing key falls
 * back to a default: null for the strings and 0 for stationProvider.
 */
package dk.lanvenor.app.features.departureboards.setup.selectstop

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SelectStationFragmentArgs(
  val id: String? = null,
  val stationName: String? = null,
  val stationProvider: Int = 0,
  val stationId: String? = null
) : NavArgs {
  /**
   * Every key is always written, even when a string is null. That way fromBundle finds the key
   * with containsKey and reads null back.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("id", this.id)
    result.putString("stationName", this.stationName)
    result.putInt("stationProvider", this.stationProvider)
    result.putString("stationId", this.stationId)
    return result
  }

  /**
   * This is the counterpart of fromSavedStateHandle. Writing all four keys means a round trip
   * returns equal args.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("id", this.id)
    result.set("stationName", this.stationName)
    result.set("stationProvider", this.stationProvider)
    result.set("stationId", this.stationId)
    return result
  }

  companion object {
    @JvmStatic
    @JvmName("fromBundle")
    fun fromBundle(bundle: Bundle): SelectStationFragmentArgs {
      // The bundle's class loader is set before any value is read from it.
      bundle.classLoader = SelectStationFragmentArgs::class.java.classLoader
      val __id : String?
      if (bundle.containsKey("id")) {
        __id = bundle.getString("id")
      } else {
        __id = null
      }
      val __stationName : String?
      if (bundle.containsKey("stationName")) {
        __stationName = bundle.getString("stationName")
      } else {
        __stationName = null
      }
      val __stationProvider : Int
      // An int cannot be null here, so an absent key gives 0 and a present key goes through
      // getInt.
      if (bundle.containsKey("stationProvider")) {
        __stationProvider = bundle.getInt("stationProvider")
      } else {
        __stationProvider = 0
      }
      val __stationId : String?
      if (bundle.containsKey("stationId")) {
        __stationId = bundle.getString("stationId")
      } else {
        __stationId = null
      }
      return SelectStationFragmentArgs(__id, __stationName, __stationProvider, __stationId)
    }

    @JvmStatic
    @JvmName("fromSavedStateHandle")
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SelectStationFragmentArgs {
      val __id : String?
      if (savedStateHandle.contains("id")) {
        __id = savedStateHandle["id"]
      } else {
        __id = null
      }
      val __stationName : String?
      if (savedStateHandle.contains("stationName")) {
        __stationName = savedStateHandle["stationName"]
      } else {
        __stationName = null
      }
      // This is declared nullable because a SavedStateHandle can hold an explicit null under the
      // key. That case is rejected just below.
      val __stationProvider : Int?
      if (savedStateHandle.contains("stationProvider")) {
        __stationProvider = savedStateHandle["stationProvider"]
        // A key that is present but null throws, while an absent key gives 0. For example, a
        // handle holding stationProvider = null fails, and a handle without that key yields 0.
        if (__stationProvider == null) {
          throw IllegalArgumentException("Argument \"stationProvider\" of type integer does not support null values")
        }
      } else {
        __stationProvider = 0
      }
      val __stationId : String?
      if (savedStateHandle.contains("stationId")) {
        __stationId = savedStateHandle["stationId"]
      } else {
        __stationId = null
      }
      return SelectStationFragmentArgs(__id, __stationName, __stationProvider, __stationId)
    }
  }
}
