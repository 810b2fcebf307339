/*
 * Carries the five optional inputs of the card configuration screen and converts them to and from
 * a Bundle or a SavedStateHandle under the keys cardResult, zones, addons, overrideDate and
 * location. The two to- methods and the two from- companion methods must use the same key strings:
 * a value written under one key and read under another is lost without error, because a missing
 * key reads as null. For each object-typed field, the declared class is checked at runtime to
 * choose Parcelable or Serializable storage. Reading a present key throws if that type is neither.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.CommuterAddOns
import dk.lanvenor.app.core.domain.model.LatLong
import java.io.Serializable
import java.util.Date

/**
 * Every field defaults to null, so the screen can be opened with no arguments at all. As a data
 * class it gets equals, hashCode and copy, and for the IntArray field zones those compare the
 * array reference rather than its contents.
 */
data class CardConfigFragmentArgs(
  val cardResult: CardResult? = null,
  val zones: IntArray? = null,
  val addons: CommuterAddOns? = null,
  val overrideDate: Date? = null,
  val location: LatLong? = null
) : NavArgs {
  /**
   * Builds a new Bundle with one entry per field. A null field is stored as a null value under its
   * key rather than left out, as long as its type passes one of the two class checks.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    // The test is on the declared class, not the instance. If CardResult implements Parcelable the
    // value goes in with putParcelable, otherwise if it implements Serializable with
    // putSerializable. If it is neither, the key is not written at all.
    if (Parcelable::class.java.isAssignableFrom(CardResult::class.java)) {
      result.putParcelable("cardResult", this.cardResult as? Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CardResult::class.java)) {
      result.putSerializable("cardResult", this.cardResult as? Serializable)
    }
    result.putIntArray("zones", this.zones)
    if (Parcelable::class.java.isAssignableFrom(CommuterAddOns::class.java)) {
      result.putParcelable("addons", this.addons as? Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CommuterAddOns::class.java)) {
      result.putSerializable("addons", this.addons as? Serializable)
    }
    // java.util.Date implements Serializable but not Parcelable, so only the putSerializable
    // branch below runs for overrideDate.
    if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
      result.putParcelable("overrideDate", this.overrideDate as? Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
      result.putSerializable("overrideDate", this.overrideDate as? Serializable)
    }
    if (Parcelable::class.java.isAssignableFrom(LatLong::class.java)) {
      result.putParcelable("location", this.location as? Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(LatLong::class.java)) {
      result.putSerializable("location", this.location as? Serializable)
    }
    return result
  }

  /**
   * Writes the same keys, with the same Parcelable or Serializable choice, as toBundle.
   * fromSavedStateHandle reads them back.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(CardResult::class.java)) {
      result.set("cardResult", this.cardResult as? Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CardResult::class.java)) {
      result.set("cardResult", this.cardResult as? Serializable)
    }
    result.set("zones", this.zones)
    if (Parcelable::class.java.isAssignableFrom(CommuterAddOns::class.java)) {
      result.set("addons", this.addons as? Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CommuterAddOns::class.java)) {
      result.set("addons", this.addons as? Serializable)
    }
    if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
      result.set("overrideDate", this.overrideDate as? Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
      result.set("overrideDate", this.overrideDate as? Serializable)
    }
    if (Parcelable::class.java.isAssignableFrom(LatLong::class.java)) {
      result.set("location", this.location as? Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(LatLong::class.java)) {
      result.set("location", this.location as? Serializable)
    }
    return result
  }

  companion object {
    /**
     * Each key is read only when present, so a missing key and a key stored with null both yield
     * null for that field. Example: a Bundle holding only zones = [1, 2] gives args with zones [1,
     * 2] and the other four fields null.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): CardConfigFragmentArgs {
      // Set before any read so that app classes such as CardResult or LatLong can be recreated
      // when the Bundle is still in parcelled form.
      bundle.classLoader = CardConfigFragmentArgs::class.java.classLoader
      val __cardResult : CardResult?
      if (bundle.containsKey("cardResult")) {
        if (Parcelable::class.java.isAssignableFrom(CardResult::class.java) ||
            Serializable::class.java.isAssignableFrom(CardResult::class.java)) {
          // The cast throws ClassCastException if the key holds an object of another type.
          __cardResult = bundle.get("cardResult") as CardResult?
        } else {
          // Reached only when CardResult implements neither interface. The same guard is repeated
          // for addons, overrideDate and location below.
          throw UnsupportedOperationException(CardResult::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __cardResult = null
      }
      val __zones : IntArray?
      if (bundle.containsKey("zones")) {
        // getIntArray also returns null when the key holds null, so zones stays null in that case.
        __zones = bundle.getIntArray("zones")
      } else {
        __zones = null
      }
      val __addons : CommuterAddOns?
      if (bundle.containsKey("addons")) {
        if (Parcelable::class.java.isAssignableFrom(CommuterAddOns::class.java) ||
            Serializable::class.java.isAssignableFrom(CommuterAddOns::class.java)) {
          __addons = bundle.get("addons") as CommuterAddOns?
        } else {
          throw UnsupportedOperationException(CommuterAddOns::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __addons = null
      }
      val __overrideDate : Date?
      if (bundle.containsKey("overrideDate")) {
        if (Parcelable::class.java.isAssignableFrom(Date::class.java) ||
            Serializable::class.java.isAssignableFrom(Date::class.java)) {
          __overrideDate = bundle.get("overrideDate") as Date?
        } else {
          throw UnsupportedOperationException(Date::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __overrideDate = null
      }
      val __location : LatLong?
      if (bundle.containsKey("location")) {
        if (Parcelable::class.java.isAssignableFrom(LatLong::class.java) ||
            Serializable::class.java.isAssignableFrom(LatLong::class.java)) {
          __location = bundle.get("location") as LatLong?
        } else {
          throw UnsupportedOperationException(LatLong::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __location = null
      }
      // Arguments are positional in constructor order: cardResult, zones, addons, overrideDate,
      // location. Reordering the constructor means changing this call and the one in
      // fromSavedStateHandle.
      return CardConfigFragmentArgs(__cardResult, __zones, __addons, __overrideDate, __location)
    }

    /**
     * Applies the same presence, null and type rules as fromBundle to a SavedStateHandle, without
     * a class loader step.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CardConfigFragmentArgs {
      val __cardResult : CardResult?
      if (savedStateHandle.contains("cardResult")) {
        if (Parcelable::class.java.isAssignableFrom(CardResult::class.java) ||
            Serializable::class.java.isAssignableFrom(CardResult::class.java)) {
          __cardResult = savedStateHandle.get<CardResult?>("cardResult")
        } else {
          throw UnsupportedOperationException(CardResult::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __cardResult = null
      }
      val __zones : IntArray?
      if (savedStateHandle.contains("zones")) {
        __zones = savedStateHandle.get<IntArray?>("zones")
      } else {
        __zones = null
      }
      val __addons : CommuterAddOns?
      if (savedStateHandle.contains("addons")) {
        if (Parcelable::class.java.isAssignableFrom(CommuterAddOns::class.java) ||
            Serializable::class.java.isAssignableFrom(CommuterAddOns::class.java)) {
          __addons = savedStateHandle.get<CommuterAddOns?>("addons")
        } else {
          throw UnsupportedOperationException(CommuterAddOns::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __addons = null
      }
      val __overrideDate : Date?
      if (savedStateHandle.contains("overrideDate")) {
        if (Parcelable::class.java.isAssignableFrom(Date::class.java) ||
            Serializable::class.java.isAssignableFrom(Date::class.java)) {
          __overrideDate = savedStateHandle.get<Date?>("overrideDate")
        } else {
          throw UnsupportedOperationException(Date::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __overrideDate = null
      }
      val __location : LatLong?
      if (savedStateHandle.contains("location")) {
        if (Parcelable::class.java.isAssignableFrom(LatLong::class.java) ||
            Serializable::class.java.isAssignableFrom(LatLong::class.java)) {
          __location = savedStateHandle.get<LatLong?>("location")
        } else {
          throw UnsupportedOperationException(LatLong::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __location = null
      }
      return CardConfigFragmentArgs(__cardResult, __zones, __addons, __overrideDate, __location)
    }
  }
}
