/*
 * Holds the ticket configuration screen's navigation arguments: a required journey result, an
 * order type that defaults to TICKET, and an optional location. It converts them to and from a
 * Bundle or a SavedStateHandle under the keys "type", "journeyResult" and "location". Writers
 * choose between Parcelable and Serializable storage at runtime by checking which interface each
 * declared class implements, and readers repeat the same check before casting values back. Readers
 * fill in defaults for absent optional keys but throw when journeyResult is missing or null, so
 * that key must be written before the arguments are read.
 */
package dk.lanvenor.app.features.main.purchase.ticket

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import dk.lanvenor.app.core.domain.model.JourneyResult
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.OrderType
import java.io.Serializable

/**
 * The defaults here match what both readers use for an absent key: TICKET for type and null for
 * location.
 */
data class TicketConfigFragmentArgs(
  val journeyResult: JourneyResult,
  val type: OrderType = OrderType.TICKET,
  val location: LatLong? = null
) : NavArgs {
  /**
   * Parcelable is tested before Serializable, so a class implementing both is stored with
   * putParcelable. Only journeyResult throws UnsupportedOperationException when its class
   * implements neither interface; in that case type or location would just be left out of the
   * bundle.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
      result.putParcelable("type", this.type as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
      result.putSerializable("type", this.type as Serializable)
    }
    if (Parcelable::class.java.isAssignableFrom(JourneyResult::class.java)) {
      result.putParcelable("journeyResult", this.journeyResult as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(JourneyResult::class.java)) {
      result.putSerializable("journeyResult", this.journeyResult as Serializable)
    } else {
      throw UnsupportedOperationException(JourneyResult::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // A null location is still put under its key, and fromBundle then reads null back, which is
    // the same result as an absent key.
    if (Parcelable::class.java.isAssignableFrom(LatLong::class.java)) {
      result.putParcelable("location", this.location as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(LatLong::class.java)) {
      result.putSerializable("location", this.location as Serializable?)
    }
    return result
  }

  /**
   * Uses the same keys and checks as toBundle, so fromSavedStateHandle can read back exactly what
   * this writes; set takes the value itself instead of a typed put method.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
      result.set("type", this.type as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
      result.set("type", this.type as Serializable)
    }
    if (Parcelable::class.java.isAssignableFrom(JourneyResult::class.java)) {
      result.set("journeyResult", this.journeyResult as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(JourneyResult::class.java)) {
      result.set("journeyResult", this.journeyResult as Serializable)
    } else {
      throw UnsupportedOperationException(JourneyResult::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(LatLong::class.java)) {
      result.set("location", this.location as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(LatLong::class.java)) {
      result.set("location", this.location as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TicketConfigFragmentArgs {
      // The class loader is set before any get so that unparcelling custom Parcelable values such
      // as the journey result can resolve their classes.
      bundle.classLoader = TicketConfigFragmentArgs::class.java.classLoader
      val __type : OrderType?
      if (bundle.containsKey("type")) {
        if (Parcelable::class.java.isAssignableFrom(OrderType::class.java) ||
            Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
          // The cast is to a nullable type, so a stored null passes the cast and is rejected by
          // the explicit check below rather than failing inside the cast.
          __type = bundle.get("type") as OrderType?
          if (__type == null) {
            throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(OrderType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // Only a present-but-null type is rejected; a missing key silently becomes TICKET.
        __type = OrderType.TICKET
      }
      // journeyResult has no default, so a bundle without it is rejected before any type check or
      // cast runs.
      if (!bundle.containsKey("journeyResult")) {
        throw IllegalArgumentException("Required argument \"journeyResult\" is missing and does not have an android:defaultValue")
      }
      if (Parcelable::class.java.isAssignableFrom(JourneyResult::class.java) ||
          Serializable::class.java.isAssignableFrom(JourneyResult::class.java)) {
        val __journeyResult = bundle.get("journeyResult") as JourneyResult?
        if (__journeyResult == null) {
          throw IllegalArgumentException("Argument \"journeyResult\" is marked as non-null but was passed a null value.")
        }
        // Location is resolved inline. A present key yields its value, which may be null, and an
        // absent key yields null, so a bundle holding only journeyResult gives (journeyResult,
        // TICKET, null).
        return TicketConfigFragmentArgs(__journeyResult, __type,
            if (bundle.containsKey("location")) {
            if (Parcelable::class.java.isAssignableFrom(LatLong::class.java) ||
                Serializable::class.java.isAssignableFrom(LatLong::class.java)) {
              bundle.get("location") as LatLong?
            } else {
              throw UnsupportedOperationException(LatLong::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
            }
          } else {
            null
          })        
      } else {
        throw UnsupportedOperationException(JourneyResult::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
    }

    /**
     * Applies the same rules in the same order as fromBundle, but reads through
     * SavedStateHandle.contains and get, so no class loader setup is needed.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TicketConfigFragmentArgs {
      val __type : OrderType?
      if (savedStateHandle.contains("type")) {
        if (Parcelable::class.java.isAssignableFrom(OrderType::class.java) ||
            Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
          __type = savedStateHandle.get<OrderType?>("type")
          if (__type == null) {
            throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(OrderType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __type = OrderType.TICKET
      }
      if (!savedStateHandle.contains("journeyResult")) {
        throw IllegalArgumentException("Required argument \"journeyResult\" is missing and does not have an android:defaultValue")
      }
      if (Parcelable::class.java.isAssignableFrom(JourneyResult::class.java) ||
          Serializable::class.java.isAssignableFrom(JourneyResult::class.java)) {
        val __journeyResult = savedStateHandle.get<JourneyResult?>("journeyResult")
        if (__journeyResult == null) {
          throw IllegalArgumentException("Argument \"journeyResult\" is marked as non-null but was passed a null value")
        }
        // As in fromBundle, a location key that is present but null and a location key that is
        // missing both end up as null.
        return TicketConfigFragmentArgs(__journeyResult, __type,
            if (savedStateHandle.contains("location")) {
            if (Parcelable::class.java.isAssignableFrom(LatLong::class.java) ||
                Serializable::class.java.isAssignableFrom(LatLong::class.java)) {
              savedStateHandle.get<LatLong?>("location")
            } else {
              throw UnsupportedOperationException(LatLong::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
            }
          } else {
            null
          })        
      } else {
        throw UnsupportedOperationException(JourneyResult::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
    }
  }
}
