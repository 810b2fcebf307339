/*
 * Moves the picker's navigation arguments, an order type that defaults to TICKET and an optional
 * transit location, into and out of a Bundle or a SavedStateHandle under the keys "orderType" and
 * "location". The writing methods pick Parcelable or Serializable storage by checking each
 * declared class at runtime. The reading methods apply the defaults when a key is missing and
 * reject an explicit null order type. Both directions must use the same key strings.
 */
package dk.lanvenor.app.features.main.purchase.search

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.TransitLocation
import java.io.Serializable
import kotlin.jvm.JvmStatic

/* ───── Navigation Safe Args ───── */
data class SourceDestPickerArgs(val orderType: OrderType = OrderType.TICKET, val location: TransitLocation? = null) : NavArgs {

    /**
     * The casts run only inside the branch whose isAssignableFrom check passed, so they succeed at
     * runtime.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val bundle = Bundle()
        // Parcelable is tried first, so a class implementing both interfaces is parcelled. If it
        // implements neither, no key is written, and fromBundle then falls back to the defaults.
        if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
            bundle.putParcelable("orderType", this.orderType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
            bundle.putSerializable("orderType", this.orderType as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java)) {
            // A null location is still stored under its key. fromBundle then finds the key, reads
            // null, and ends up with the same result as an absent key.
            bundle.putParcelable("location", this.location as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
            bundle.putSerializable("location", this.location as Serializable?)
        }
        return bundle
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        // This follows the same branch order and key names as toBundle, so fromSavedStateHandle
        // can read the result back.
        val handle = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
            handle.set("orderType", this.orderType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
            handle.set("orderType", this.orderType as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java)) {
            handle.set("location", this.location as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
            handle.set("location", this.location as Serializable?)
        }
        return handle
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): SourceDestPickerArgs {
            // The class loader is set so parcelled values can be rebuilt with the app's own
            // classes when they are read.
            bundle.setClassLoader(SourceDestPickerArgs::class.java.classLoader)
            val type: OrderType?
            if (bundle.containsKey("orderType")) {
                if (!Parcelable::class.java.isAssignableFrom(OrderType::class.java) &&
                    !Serializable::class.java.isAssignableFrom(OrderType::class.java)
                ) {
                    throw UnsupportedOperationException(
                        OrderType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but holds null throws here. A missing key instead yields
                // TICKET.
                type = bundle.get("orderType") as OrderType?
                if (type == null) {
                    throw IllegalArgumentException("Argument \"orderType\" is marked as non-null but was passed a null value.")
                }
            } else {
                type = OrderType.TICKET
            }
            val location: TransitLocation?
            if (bundle.containsKey("location")) {
                if (!Parcelable::class.java.isAssignableFrom(TransitLocation::class.java) &&
                    !Serializable::class.java.isAssignableFrom(TransitLocation::class.java)
                ) {
                    throw UnsupportedOperationException(
                        TransitLocation::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // Null is accepted for location, so a present-but-null key and a missing key both
                // give null.
                location = bundle.get("location") as TransitLocation?
            } else {
                location = null
            }
            return SourceDestPickerArgs(type, location)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SourceDestPickerArgs {
            val type: OrderType?
            if (savedStateHandle.contains("orderType")) {
                if (!Parcelable::class.java.isAssignableFrom(OrderType::class.java) &&
                    !Serializable::class.java.isAssignableFrom(OrderType::class.java)
                ) {
                    throw UnsupportedOperationException(
                        OrderType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // This mirrors fromBundle: a stored null throws, while a missing key falls back to
                // TICKET.
                type = savedStateHandle.get<OrderType?>("orderType")
                if (type == null) {
                    throw IllegalArgumentException("Argument \"orderType\" is marked as non-null but was passed a null value")
                }
            } else {
                type = OrderType.TICKET
            }
            val location: TransitLocation?
            if (savedStateHandle.contains("location")) {
                if (!Parcelable::class.java.isAssignableFrom(TransitLocation::class.java) &&
                    !Serializable::class.java.isAssignableFrom(TransitLocation::class.java)
                ) {
                    throw UnsupportedOperationException(
                        TransitLocation::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A stored null location passes through unchanged, matching the absent-key result.
                location = savedStateHandle.get<TransitLocation?>("location")
            } else {
                location = null
            }
            return SourceDestPickerArgs(type, location)
        }
    }
}
