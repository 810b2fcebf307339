/*
 * Converts the single nullable order string between a typed value and a navigation Bundle or
 * SavedStateHandle, always under the key "order". The to-methods write the value out, and the
 * from-methods read it back. The key must be present when reading, but the value it holds may be
 * null.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Immutable holder for the one argument, so an instance can be rebuilt from either storage form
 * and compared by value.
 */
data class Commute20SuccessFragmentArgs(
  val order: String?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("order", this.order)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("order", this.order)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): Commute20SuccessFragmentArgs {
      // The class loader is set before any read, so values are unmarshalled with this app's
      // loader.
      bundle.setClassLoader(Commute20SuccessFragmentArgs::class.java.classLoader)
      val __order : String?
      if (bundle.containsKey("order")) {
        __order = bundle.getString("order")
      } else {
        // Only a missing key throws. A key that is present but holds null is accepted and gives
        // order = null.
        throw IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue")
      }
      return Commute20SuccessFragmentArgs(__order)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        Commute20SuccessFragmentArgs {
      val __order : String?
      if (savedStateHandle.contains("order")) {
        // This follows the same rule as fromBundle: presence of the key is checked, not whether
        // its value is null.
        __order = savedStateHandle["order"]
      } else {
        throw IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue")
      }
      return Commute20SuccessFragmentArgs(__order)
    }
  }
}
