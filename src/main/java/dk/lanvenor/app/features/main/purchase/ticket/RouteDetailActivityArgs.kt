/*
 * Holds the one required JourneyResult argument for the route detail screen and moves it into and
 * out of a Bundle or a SavedStateHandle under the key "journey". The to* methods check at runtime
 * whether JourneyResult is Parcelable or Serializable and store it in that form. The from*
 * factories accept either form and cast the value back. Reading throws IllegalArgumentException
 * when the key is absent or maps to null. Any path throws UnsupportedOperationException when
 * JourneyResult is neither Parcelable nor Serializable.
 */
package dk.lanvenor.app.features.main.purchase.ticket

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import dk.lanvenor.app.core.domain.model.JourneyResult
import java.io.Serializable

data class RouteDetailActivityArgs(
  val journey: JourneyResult
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested before Serializable, so a type that implements both is stored as a
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(JourneyResult::class.java)) {
      result.putParcelable("journey", this.journey as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(JourneyResult::class.java)) {
      result.putSerializable("journey", this.journey as Serializable)
    } else {
      throw UnsupportedOperationException(JourneyResult::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // This uses the same branch order as toBundle, so both containers hold the same form of the
    // value.
    if (Parcelable::class.java.isAssignableFrom(JourneyResult::class.java)) {
      result.set("journey", this.journey as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(JourneyResult::class.java)) {
      result.set("journey", this.journey as Serializable)
    } else {
      throw UnsupportedOperationException(JourneyResult::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RouteDetailActivityArgs {
      // The class loader is set before reading so the bundle can resolve the JourneyResult class
      // when it unparcels the value.
      bundle.setClassLoader(RouteDetailActivityArgs::class.java.classLoader)
      val __journey : JourneyResult?
      if (bundle.containsKey("journey")) {
        if (Parcelable::class.java.isAssignableFrom(JourneyResult::class.java) ||
            Serializable::class.java.isAssignableFrom(JourneyResult::class.java)) {
          // Whichever form was stored is returned as is. A value of some other type under this key
          // fails the cast with ClassCastException.
          __journey = bundle.get("journey") as JourneyResult?
        } else {
          throw UnsupportedOperationException(JourneyResult::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but maps to null is rejected, just as a missing key is below, only
        // with a different message.
        if (__journey == null) {
          throw IllegalArgumentException("Argument \"journey\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"journey\" is missing and does not have an android:defaultValue")
      }
      return RouteDetailActivityArgs(__journey)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RouteDetailActivityArgs {
      val __journey : JourneyResult?
      if (savedStateHandle.contains("journey")) {
        if (Parcelable::class.java.isAssignableFrom(JourneyResult::class.java) ||
            Serializable::class.java.isAssignableFrom(JourneyResult::class.java)) {
          __journey = savedStateHandle.get<JourneyResult?>("journey")
        } else {
          throw UnsupportedOperationException(JourneyResult::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__journey == null) {
          throw IllegalArgumentException("Argument \"journey\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"journey\" is missing and does not have an android:defaultValue")
      }
      return RouteDetailActivityArgs(__journey)
    }
  }
}
