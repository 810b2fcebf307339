/*
 * Carries the zone picker's two arguments in and out of a Bundle or SavedStateHandle, under the
 * keys "initialZones" and "type". The first is a required IntArray of starting zones, and the
 * second is an OrderType that defaults to COMMUTER. When writing, type is stored as a Parcelable
 * or a Serializable depending on which interface OrderType implements. When reading, a missing
 * type falls back to COMMUTER, but a type that is present and null is rejected. initialZones must
 * always be present and non-null.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import dk.lanvenor.app.core.domain.model.OrderType
import java.io.Serializable

/**
 * Data class equality compares initialZones by array reference. Two args whose zones are both [1,
 * 2] but held in different arrays are therefore not equal.
 */
data class ManualZonePickerFragmentArgs(
    val initialZones: IntArray,
    val type: OrderType = OrderType.COMMUTER
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // If OrderType implements neither interface, no "type" entry is written. Reading it back
        // then yields the COMMUTER default.
        if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        }
        result.putIntArray("initialZones", this.initialZones)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
            // The Parcelable check again comes first, matching the order used in toBundle.
            result.set("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
            result.set("type", this.type as Serializable)
        }
        result.set("initialZones", this.initialZones)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ManualZonePickerFragmentArgs {
            // The loader must be set before bundle.get, so a stored OrderType can be unmarshalled.
            bundle.setClassLoader(ManualZonePickerFragmentArgs::class.java.classLoader)
            val __type : OrderType?
            if (bundle.containsKey("type")) {
                if (Parcelable::class.java.isAssignableFrom(OrderType::class.java) ||
                        Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
                    // The value is read untyped and then cast. A stored value of another type
                    // fails here with ClassCastException.
                    __type = bundle.get("type") as OrderType?
                    if (__type == null) {
                        throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(OrderType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // An absent key takes the same default as the constructor parameter.
                __type = OrderType.COMMUTER
            }
            // type is resolved first. A bundle holding type = null and no initialZones therefore
            // throws the "type" error, not the missing-zones one.
            if (bundle.containsKey("initialZones")) {
                val initialZones : IntArray?
                initialZones = bundle.getIntArray("initialZones")
                // Only null is rejected. An empty array passes and gives zero initial zones.
                if (initialZones == null) {
                    throw IllegalArgumentException("Argument \"initialZones\" is marked as non-null but was passed a null value.")
                }
                return ManualZonePickerFragmentArgs(initialZones, __type)
            } else {
                throw IllegalArgumentException("Required argument \"initialZones\" is missing and does not have an android:defaultValue")
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ManualZonePickerFragmentArgs {
            val __type : OrderType?
            if (savedStateHandle.contains("type")) {
                // The capability check runs only when the key exists. With no "type" entry, the
                // COMMUTER default applies whatever OrderType implements.
                if (Parcelable::class.java.isAssignableFrom(OrderType::class.java) ||
                        Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
                    __type = savedStateHandle["type"]
                    if (__type == null) {
                        throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(OrderType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // The fallback matches fromBundle and the constructor default, so both read paths
                // agree.
                __type = OrderType.COMMUTER
            }
            if (savedStateHandle.contains("initialZones")) {
                val initialZones : IntArray?
                initialZones = savedStateHandle["initialZones"]
                // As in fromBundle, an empty array is accepted and only a stored null throws.
                if (initialZones == null) {
                    throw IllegalArgumentException("Argument \"initialZones\" is marked as non-null but was passed a null value")
                }
                return ManualZonePickerFragmentArgs(initialZones, __type)
            } else {
                throw IllegalArgumentException("Required argument \"initialZones\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
