/*
 * Carries the one required integer zoneId for the add-on zone config screen. It converts the id to
 * and from a Bundle or a SavedStateHandle, always under the same "zoneId" key, so each form
 * written here can be read back by the matching factory.
 */
package dk.lanvenor.app.features.main.purchase.addonzone

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class AddonZoneConfigFragmentArgs(
  val zoneId: Int
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("zoneId", this.zoneId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("zoneId", this.zoneId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddonZoneConfigFragmentArgs {
      bundle.setClassLoader(AddonZoneConfigFragmentArgs::class.java.classLoader)
      val __zoneId : Int
      // There is no default value, so a missing key fails at once with IllegalArgumentException
      // instead of silently yielding getInt's fallback of 0.
      if (bundle.containsKey("zoneId")) {
        __zoneId = bundle.getInt("zoneId")
      } else {
        throw IllegalArgumentException("Required argument \"zoneId\" is missing and does not have an android:defaultValue")
      }
      return AddonZoneConfigFragmentArgs(__zoneId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddonZoneConfigFragmentArgs {
      val __zoneId : Int?
      if (savedStateHandle.contains("zoneId")) {
        __zoneId = savedStateHandle["zoneId"]
        // The handle can hold an explicit null under the key, which an Int argument cannot take,
        // so that case is rejected separately from a missing key.
        if (__zoneId == null) {
          throw IllegalArgumentException("Argument \"zoneId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"zoneId\" is missing and does not have an android:defaultValue")
      }
      return AddonZoneConfigFragmentArgs(__zoneId)
    }
  }
}
