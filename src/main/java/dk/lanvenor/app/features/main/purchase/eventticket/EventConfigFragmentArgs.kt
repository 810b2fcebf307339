/*
 * Holds the two required arguments of the event config screen, an Event and a TicketType, and
 * moves them into and out of a Bundle or a SavedStateHandle under the keys "event" and "type".
 * toBundle and toSavedStateHandle write both values, and fromBundle and fromSavedStateHandle read
 * them back with the same keys, so a round trip yields an equal data class. Every direction
 * decides between Parcelable and Serializable by testing the model class, and throws
 * UnsupportedOperationException if it is neither. The readers also reject a missing key or a null
 * value, so a constructed instance always has both fields.
 */
package dk.lanvenor.app.features.main.purchase.eventticket

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import dk.lanvenor.app.core.domain.model.Event
import dk.lanvenor.app.core.domain.model.TicketType
import java.io.Serializable

data class EventConfigFragmentArgs(
  val event: Event,
  val type: TicketType
) : NavArgs {
  /**
   * Writes "event" before "type"; if Event fails the class test, the exception is raised before
   * type is looked at and the partly filled bundle is never returned.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(Event::class.java)) {
      result.putParcelable("event", this.event as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Event::class.java)) {
      result.putSerializable("event", this.event as Serializable)
    } else {
      throw UnsupportedOperationException(Event::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Parcelable is tested first, so a TicketType implementing both interfaces is stored with
    // putParcelable.
    if (Parcelable::class.java.isAssignableFrom(TicketType::class.java)) {
      result.putParcelable("type", this.type as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TicketType::class.java)) {
      result.putSerializable("type", this.type as Serializable)
    } else {
      throw UnsupportedOperationException(TicketType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle key for key, so fromSavedStateHandle reads back exactly what this writes;
   * values are set directly without going through a Bundle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Event::class.java)) {
      result.set("event", this.event as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Event::class.java)) {
      result.set("event", this.event as Serializable)
    } else {
      throw UnsupportedOperationException(Event::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(TicketType::class.java)) {
      result.set("type", this.type as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TicketType::class.java)) {
      result.set("type", this.type as Serializable)
    } else {
      throw UnsupportedOperationException(TicketType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EventConfigFragmentArgs {
      // Setting the class loader before any get lets the bundle unmarshal the app's own Parcelable
      // model classes when it reads "event" and "type".
      bundle.classLoader = EventConfigFragmentArgs::class.java.classLoader
      val __event : Event?
      if (bundle.containsKey("event")) {
        if (Parcelable::class.java.isAssignableFrom(Event::class.java) ||
            Serializable::class.java.isAssignableFrom(Event::class.java)) {
          __event = bundle.get("event") as Event?
        } else {
          throw UnsupportedOperationException(Event::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__event == null) {
          throw IllegalArgumentException("Argument \"event\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"event\" is missing and does not have an android:defaultValue")
      }
      // Type is read only after event has passed its checks, so a bundle missing both keys reports
      // only the event error.
      val __type : TicketType?
      if (bundle.containsKey("type")) {
        if (Parcelable::class.java.isAssignableFrom(TicketType::class.java) ||
            Serializable::class.java.isAssignableFrom(TicketType::class.java)) {
          __type = bundle.get("type") as TicketType?
        } else {
          throw UnsupportedOperationException(TicketType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      // Both locals are proven non-null above, so smart casts let them be passed as non-null
      // constructor arguments.
      return EventConfigFragmentArgs(__event, __type)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EventConfigFragmentArgs {
      // Applies the same checks in the same order as fromBundle, but needs no class loader because
      // the handle is read by key rather than unmarshalled.
      val __event : Event?
      if (savedStateHandle.contains("event")) {
        if (Parcelable::class.java.isAssignableFrom(Event::class.java) ||
            Serializable::class.java.isAssignableFrom(Event::class.java)) {
          __event = savedStateHandle.get<Event?>("event")
        } else {
          throw UnsupportedOperationException(Event::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__event == null) {
          throw IllegalArgumentException("Argument \"event\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"event\" is missing and does not have an android:defaultValue")
      }
      val __type : TicketType?
      if (savedStateHandle.contains("type")) {
        if (Parcelable::class.java.isAssignableFrom(TicketType::class.java) ||
            Serializable::class.java.isAssignableFrom(TicketType::class.java)) {
          __type = savedStateHandle.get<TicketType?>("type")
        } else {
          throw UnsupportedOperationException(TicketType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      // Returns a value equal to the one that filled the handle through toSavedStateHandle, since
      // data class equality compares event and type.
      return EventConfigFragmentArgs(__event, __type)
    }
  }
}
