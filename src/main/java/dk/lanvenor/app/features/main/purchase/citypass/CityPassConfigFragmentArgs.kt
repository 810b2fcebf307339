/*
 * Carries the two arguments of the city pass configuration screen, an order type and an hour
 * count, and turns them into and back from a Bundle or a SavedStateHandle under the keys "type"
 * and "hours". The writers and readers must keep the same key strings, or a round trip loses the
 * value. Both readers reject a missing or null type and fall back to 24 hours when "hours" is
 * absent. How the type is stored is picked at runtime by checking which interface OrderType
 * implements.
 */
package dk.lanvenor.app.features.main.purchase.citypass

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import dk.lanvenor.app.core.domain.model.OrderType
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * The default of 24 must match the fallback value used in fromBundle and fromSavedStateHandle, so
 * that building the args directly and reading them from an empty "hours" slot give the same
 * result.
 */
data class CityPassConfigFragmentArgs(
        val type: OrderType,
        val hours: Int = 24
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored as
        // Parcelable. An enum type reaches the Serializable branch because Java enums are
        // Serializable. A type implementing neither throws before anything is written.
        if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        } else {
            throw UnsupportedOperationException(OrderType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Stored as a primitive int, so fromBundle can read it back with getInt.
        result.putInt("hours", this.hours)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
            result.set("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
            result.set("type", this.type as Serializable)
        } else {
            throw UnsupportedOperationException(OrderType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("hours", this.hours)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CityPassConfigFragmentArgs {
            // Setting the class loader lets a parcelled OrderType be rebuilt from this app's
            // classes when the bundle is read.
            bundle.classLoader = CityPassConfigFragmentArgs::class.java.classLoader
            val __type : OrderType?
            if (bundle.containsKey("type")) {
                if (Parcelable::class.java.isAssignableFrom(OrderType::class.java) ||
                        Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
                    // get returns whatever object was stored, so one cast covers both the
                    // Parcelable and the Serializable form.
                    __type = bundle.get("type") as OrderType?
                } else {
                    throw UnsupportedOperationException(OrderType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            val __hours : Int
            // getInt returns a primitive, so a present key cannot produce null here. For example,
            // a bundle holding "hours" = 72 yields 72, and a bundle without the key yields 24.
            if (bundle.containsKey("hours")) {
                __hours = bundle.getInt("hours")
            } else {
                __hours = 24
            }
            return CityPassConfigFragmentArgs(__type, __hours)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CityPassConfigFragmentArgs {
            val __type : OrderType?
            if (savedStateHandle.contains("type")) {
                if (Parcelable::class.java.isAssignableFrom(OrderType::class.java) ||
                        Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
                    __type = savedStateHandle.get<OrderType?>("type")
                } else {
                    throw UnsupportedOperationException(OrderType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            val __hours : Int?
            if (savedStateHandle.contains("hours")) {
                // The handle holds boxed values, so an explicit null under "hours" throws instead
                // of falling back to 24. Only an absent key gets the default.
                __hours = savedStateHandle.get<Int?>("hours")
                if (__hours == null) {
                    throw IllegalArgumentException("Argument \"hours\" of type integer does not support null values")
                }
            } else {
                __hours = 24
            }
            return CityPassConfigFragmentArgs(__type, __hours)
        }
    }
}
