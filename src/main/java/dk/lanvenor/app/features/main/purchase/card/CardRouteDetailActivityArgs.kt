/*
 * Carries the single required argument of the card route detail screen, a CardResult stored under
 * the key route, and converts it to and from a Bundle or a SavedStateHandle. route has no default,
 * so both read paths throw IllegalArgumentException when the key is missing or holds null. Both
 * write paths throw UnsupportedOperationException when CardResult is neither Parcelable nor
 * Serializable, so an unstorable type is reported rather than skipped.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import dk.lanvenor.app.core.domain.model.CardResult
import java.io.Serializable

/**
 * route is non-null, so a CardResult must be supplied whenever these args are constructed.
 */
data class CardRouteDetailActivityArgs(
  val route: CardResult
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on CardResult's declared class, and route is never null. So the safe cast
    // always succeeds in whichever branch runs, and the stored value is never null.
    if (Parcelable::class.java.isAssignableFrom(CardResult::class.java)) {
      result.putParcelable("route", this.route as? Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CardResult::class.java)) {
      result.putSerializable("route", this.route as? Serializable)
    } else {
      throw UnsupportedOperationException(CardResult::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(CardResult::class.java)) {
      result.set("route", this.route as? Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CardResult::class.java)) {
      result.set("route", this.route as? Serializable)
    } else {
      throw UnsupportedOperationException(CardResult::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CardRouteDetailActivityArgs {
      // Set first so a parcelled CardResult can be recreated from the Bundle.
      bundle.classLoader = CardRouteDetailActivityArgs::class.java.classLoader
      val __route : CardResult?
      if (bundle.containsKey("route")) {
        if (Parcelable::class.java.isAssignableFrom(CardResult::class.java) ||
            Serializable::class.java.isAssignableFrom(CardResult::class.java)) {
          __route = bundle.get("route") as CardResult?
        } else {
          throw UnsupportedOperationException(CardResult::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected. For example, a Bundle with route =
        // null throws here instead of producing args with a null route.
        if (__route == null) {
          throw IllegalArgumentException("Argument \"route\" is marked as non-null but was passed a null value.")
        }
      } else {
        // There is no default to fall back on, so a Bundle without route cannot produce args.
        throw IllegalArgumentException("Required argument \"route\" is missing and does not have an android:defaultValue")
      }
      return CardRouteDetailActivityArgs(__route)
    }

    /**
     * Applies the same presence, null and type rules as fromBundle to a SavedStateHandle, with no
     * class loader step.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CardRouteDetailActivityArgs {
      val __route : CardResult?
      if (savedStateHandle.contains("route")) {
        if (Parcelable::class.java.isAssignableFrom(CardResult::class.java) ||
            Serializable::class.java.isAssignableFrom(CardResult::class.java)) {
          __route = savedStateHandle.get<CardResult?>("route")
        } else {
          throw UnsupportedOperationException(CardResult::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__route == null) {
          throw IllegalArgumentException("Argument \"route\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"route\" is missing and does not have an android:defaultValue")
      }
      return CardRouteDetailActivityArgs(__route)
    }
  }
}
