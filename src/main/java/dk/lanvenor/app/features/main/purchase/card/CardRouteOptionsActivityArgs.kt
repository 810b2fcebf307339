/*
 * Carries the three inputs the card route options screen needs (origin, destination and product
 * id) and converts them to and from a Bundle or a SavedStateHandle under the keys "from", "to" and
 * "productId". Each writer pairs with a reader, toBundle with fromBundle and toSavedStateHandle
 * with fromSavedStateHandle, so a key renamed in one must be renamed in the other. TransitLocation
 * is stored as Parcelable when it implements Parcelable, and otherwise as Serializable. The
 * readers throw IllegalArgumentException when a key is missing or holds null, so a built instance
 * always has all three values.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import dk.lanvenor.app.core.domain.model.TransitLocation
import java.io.Serializable

public data class CardRouteOptionsActivityArgs(
  public val from: TransitLocation,
  public val to: TransitLocation,
  public val productId: String,
) : NavArgs {
  /**
   * The type check runs on every call, and the Parcelable branch comes first, so a TransitLocation
   * that implements both interfaces is always stored as Parcelable; if it implements neither, the
   * method throws before returning anything.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java)) {
      result.putParcelable("from", this.from as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
      result.putSerializable("from", this.from as Serializable)
    } else {
      throw UnsupportedOperationException(TransitLocation::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java)) {
      result.putParcelable("to", this.to as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
      result.putSerializable("to", this.to as Serializable)
    } else {
      throw UnsupportedOperationException(TransitLocation::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Stored as a plain string so that fromBundle can read it back with getString.
    result.putString("productId", this.productId)
    return result
  }

  /**
   * Uses the same keys and the same Parcelable-first choice as toBundle, so fromSavedStateHandle
   * can read the result.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java)) {
      result.set("from", this.from as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
      result.set("from", this.from as Serializable)
    } else {
      throw UnsupportedOperationException(TransitLocation::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java)) {
      result.set("to", this.to as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
      result.set("to", this.to as Serializable)
    } else {
      throw UnsupportedOperationException(TransitLocation::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("productId", this.productId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CardRouteOptionsActivityArgs {
      // Setting the loader before any read lets the bundle find the app's TransitLocation class
      // when it unparcels the stored value.
      bundle.classLoader = CardRouteOptionsActivityArgs::class.java.classLoader
      val __from : TransitLocation?
      if (bundle.containsKey("from")) {
        if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java) ||
            Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
          // bundle.get returns the stored object whichever put method wrote it, so one read covers
          // both branches of toBundle; a value of another type under this key fails the cast with
          // ClassCastException.
          __from = bundle.get("from") as TransitLocation?
        } else {
          throw UnsupportedOperationException(TransitLocation::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null gets its own message, separate from a missing key,
        // so the caller can tell the two cases apart.
        if (__from == null) {
          throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"from\" is missing and does not have an android:defaultValue")
      }
      val __to : TransitLocation?
      if (bundle.containsKey("to")) {
        if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java) ||
            Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
          __to = bundle.get("to") as TransitLocation?
        } else {
          throw UnsupportedOperationException(TransitLocation::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__to == null) {
          throw IllegalArgumentException("Argument \"to\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"to\" is missing and does not have an android:defaultValue")
      }
      val __productId : String?
      if (bundle.containsKey("productId")) {
        // getString returns null both for a stored null and for a non-String value under the key,
        // and the check below rejects both.
        __productId = bundle.getString("productId")
        if (__productId == null) {
          throw IllegalArgumentException("Argument \"productId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue")
      }
      // The checks above ensure all three locals are non-null at this point, so they are
      // smart-cast for the constructor.
      return CardRouteOptionsActivityArgs(__from, __to, __productId)
    }

    /**
     * Applies the same rules as fromBundle (key required, null rejected) to values held in a
     * SavedStateHandle.
     */
    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        CardRouteOptionsActivityArgs {
      val __from : TransitLocation?
      if (savedStateHandle.contains("from")) {
        if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java) ||
            Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
          __from = savedStateHandle.get<TransitLocation?>("from")
        } else {
          throw UnsupportedOperationException(TransitLocation::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__from == null) {
          throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"from\" is missing and does not have an android:defaultValue")
      }
      val __to : TransitLocation?
      if (savedStateHandle.contains("to")) {
        if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java) ||
            Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
          __to = savedStateHandle.get<TransitLocation?>("to")
        } else {
          throw UnsupportedOperationException(TransitLocation::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__to == null) {
          throw IllegalArgumentException("Argument \"to\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"to\" is missing and does not have an android:defaultValue")
      }
      val __productId : String?
      if (savedStateHandle.contains("productId")) {
        // The index operator reads the value through SavedStateHandle.get, typed by the String?
        // declaration above.
        __productId = savedStateHandle["productId"]
        if (__productId == null) {
          throw IllegalArgumentException("Argument \"productId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue")
      }
      return CardRouteOptionsActivityArgs(__from, __to, __productId)
    }
  }
}
