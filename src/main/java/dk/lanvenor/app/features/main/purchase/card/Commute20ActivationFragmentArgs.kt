/*
 * Converts the single required Order argument of a navigation destination between a typed object
 * and the two containers the navigation and lifecycle libraries use, a Bundle and a
 * SavedStateHandle. toBundle and toSavedStateHandle write it under the key "order", and fromBundle
 * and fromSavedStateHandle read it back from the same key. When Order implements both Parcelable
 * and Serializable, the Parcelable path is taken. Both readers reject a missing or null order with
 * IllegalArgumentException, so every instance holds a non-null order. Every path throws
 * UnsupportedOperationException when Order implements neither interface.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import dk.lanvenor.app.core.domain.model.Order
import java.io.Serializable

data class Commute20ActivationFragmentArgs(
    val order: Order
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The interface check runs on the class object at runtime. The cast is still needed
        // because the field's static type is Order, not Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
            result.putParcelable("order", this.order as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Order::class.java)) {
            result.putSerializable("order", this.order as Serializable)
        } else {
            throw UnsupportedOperationException(Order::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
            result.set("order", this.order as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Order::class.java)) {
            result.set("order", this.order as Serializable)
        } else {
            throw UnsupportedOperationException(Order::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): Commute20ActivationFragmentArgs {
            // Setting the loader lets the bundle unparcel the app's own Order class, which the
            // framework's default loader cannot resolve.
            bundle.setClassLoader(Commute20ActivationFragmentArgs::class.java.classLoader)
            val __order : Order?
            if (bundle.containsKey("order")) {
                if (Parcelable::class.java.isAssignableFrom(Order::class.java) ||
                    Serializable::class.java.isAssignableFrom(Order::class.java)) {
                    // get returns whatever object sits under the key. The cast throws
                    // ClassCastException if that object is not an Order.
                    __order = bundle.get("order") as Order?
                } else {
                    throw UnsupportedOperationException(Order::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected here, apart from the
                // missing-key case. For example, a bundle built with putParcelable("order", null)
                // fails with this message.
                if (__order == null) {
                    throw IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"order\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return Commute20ActivationFragmentArgs(__order)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                Commute20ActivationFragmentArgs {
            val __order : Order?
            if (savedStateHandle.contains("order")) {
                if (Parcelable::class.java.isAssignableFrom(Order::class.java) ||
                    Serializable::class.java.isAssignableFrom(Order::class.java)) {
                    __order = savedStateHandle.get<Order?>("order")
                } else {
                    throw UnsupportedOperationException(Order::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__order == null) {
                    throw IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"order\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return Commute20ActivationFragmentArgs(__order)
        }
    }
}
