/*
 * Carries the pin-code screen's navigation arguments, a nullable CreditCard and two flags, to and
 * from a Bundle or a SavedStateHandle under the keys "card", "define_pin_code" and "dont_finger".
 * Writers and readers share these keys, so values written by toBundle or toSavedStateHandle read
 * back through the matching companion factory. Missing flag keys read as false, but the card key
 * must be present even when its value is null. The card's storage form is chosen at runtime from
 * CreditCard's class, and every path throws when that class is neither Parcelable nor
 * Serializable.
 */
package dk.lanvenor.app.features.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import dk.lanvenor.app.core.domain.model.CreditCard
import java.io.Serializable

data class PincodeFragmentArgs(
    val card: CreditCard?,
    val definePinCode: Boolean = false,
    val dontFinger: Boolean = false
) : NavArgs {
    /**
     * The suppression covers the casts of card below, and each cast is reached only on the branch
     * whose isAssignableFrom test on CreditCard holds.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("define_pin_code", this.definePinCode)
        result.putBoolean("dont_finger", this.dontFinger)
        // The test is on the declared class, not the instance, so a null card still takes this
        // branch when CreditCard is Parcelable and is stored as a null value under "card".
        if (Parcelable::class.java.isAssignableFrom(CreditCard::class.java)) {
            result.putParcelable("card", this.card as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CreditCard::class.java)) {
            result.putSerializable("card", this.card as Serializable?)
        } else {
            throw UnsupportedOperationException(CreditCard::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("define_pin_code", this.definePinCode)
        result.set("dont_finger", this.dontFinger)
        if (Parcelable::class.java.isAssignableFrom(CreditCard::class.java)) {
            result.set("card", this.card as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CreditCard::class.java)) {
            result.set("card", this.card as Serializable?)
        } else {
            throw UnsupportedOperationException(CreditCard::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PincodeFragmentArgs {
            // Setting the class loader lets the bundle rebuild the card's own class when "card" is
            // read back.
            bundle.setClassLoader(PincodeFragmentArgs::class.java.classLoader)
            val __definePinCode : Boolean
            if (bundle.containsKey("define_pin_code")) {
                __definePinCode = bundle.getBoolean("define_pin_code")
            } else {
                __definePinCode = false
            }
            val __dontFinger : Boolean
            if (bundle.containsKey("dont_finger")) {
                __dontFinger = bundle.getBoolean("dont_finger")
            } else {
                __dontFinger = false
            }
            // Only the key's presence is required, not a non-null value. A bundle holding only
            // "card" yields PincodeFragmentArgs(card, false, false), but a bundle without it
            // throws even if both flags are set.
            if (!bundle.containsKey("card")) {
                throw IllegalArgumentException("Required argument \"card\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(CreditCard::class.java) &&
                    !Serializable::class.java.isAssignableFrom(CreditCard::class.java)) {
                throw UnsupportedOperationException(CreditCard::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Bundle.get returns the stored object whichever way it was written, so one cast
            // covers both the Parcelable and the Serializable form.
            val __card = bundle.get("card") as CreditCard?
            return PincodeFragmentArgs(__card, __definePinCode, __dontFinger)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PincodeFragmentArgs {
            val __definePinCode : Boolean?
            if (savedStateHandle.contains("define_pin_code")) {
                __definePinCode = savedStateHandle.get<Boolean?>("define_pin_code")
                // Unlike fromBundle, a flag key that is present but maps to null is rejected here
                // rather than read as false.
                if (__definePinCode == null) {
                    throw IllegalArgumentException("Argument \"define_pin_code\" of type boolean does not support null values")
                }
            } else {
                __definePinCode = false
            }
            val __dontFinger : Boolean?
            if (savedStateHandle.contains("dont_finger")) {
                __dontFinger = savedStateHandle.get<Boolean?>("dont_finger")
                if (__dontFinger == null) {
                    throw IllegalArgumentException("Argument \"dont_finger\" of type boolean does not support null values")
                }
            } else {
                __dontFinger = false
            }
            val __card : CreditCard?
            if (savedStateHandle.contains("card")) {
                if (!Parcelable::class.java.isAssignableFrom(CreditCard::class.java) &&
                        !Serializable::class.java.isAssignableFrom(CreditCard::class.java)) {
                    throw UnsupportedOperationException(CreditCard::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                __card = savedStateHandle.get<CreditCard?>("card")
            } else {
                throw IllegalArgumentException("Required argument \"card\" is missing and does not have an android:defaultValue")
            }
            return PincodeFragmentArgs(__card, __definePinCode, __dontFinger)
        }
    }
}
