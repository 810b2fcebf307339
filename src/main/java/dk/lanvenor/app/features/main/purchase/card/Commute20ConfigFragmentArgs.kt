/*
 * Converts five optional navigation arguments between a typed data class and a Bundle or
 * SavedStateHandle: a CardResult, an IntArray of zones, CommuterAddOns, a Date and a LatLong. The
 * writers store each field under a key equal to its property name, preferring Parcelable over
 * Serializable for object types. The readers look up those same keys. Every field defaults to
 * null, so a missing key and a stored null both come back as null, and no argument is required.
 * Readers throw UnsupportedOperationException when a key is present but its type implements
 * neither interface, while writers simply leave that field out.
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
 * Being a data class, equals compares zones by array reference. Two instances whose zone arrays
 * hold the same numbers in different arrays are therefore not equal.
 */
data class Commute20ConfigFragmentArgs(
    val cardResult: CardResult? = null,
    val zones: IntArray? = null,
    val addons: CommuterAddOns? = null,
    val overrideDate: Date? = null,
    val location: LatLong? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // If CardResult implements neither interface, neither branch runs and "cardResult" is
        // absent from the bundle, so fromBundle later yields null for it.
        if (Parcelable::class.java.isAssignableFrom(CardResult::class.java)) {
            result.putParcelable("cardResult", this.cardResult as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CardResult::class.java)) {
            result.putSerializable("cardResult", this.cardResult as Serializable?)
        }
        // putIntArray stores null as well, so "zones" is always present. A null zones value comes
        // back as null, not as an empty array.
        result.putIntArray("zones", this.zones)
        if (Parcelable::class.java.isAssignableFrom(CommuterAddOns::class.java)) {
            result.putParcelable("addons", this.addons as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CommuterAddOns::class.java)) {
            result.putSerializable("addons", this.addons as Serializable?)
        }
        // java.util.Date implements Serializable but not Parcelable, so only the putSerializable
        // branch is taken for overrideDate.
        if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
            result.putParcelable("overrideDate", this.overrideDate as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
            result.putSerializable("overrideDate", this.overrideDate as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(LatLong::class.java)) {
            result.putParcelable("location", this.location as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LatLong::class.java)) {
            result.putSerializable("location", this.location as Serializable?)
        }
        return result
    }

    /**
     * Uses the same keys and the same Parcelable-then-Serializable choice as toBundle, so either
     * container can be read by the matching reader below.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(CardResult::class.java)) {
            result.set("cardResult", this.cardResult as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CardResult::class.java)) {
            result.set("cardResult", this.cardResult as Serializable?)
        }
        // SavedStateHandle accepts an int array directly, so zones needs no interface check, the
        // same as in toBundle.
        result.set("zones", this.zones)
        if (Parcelable::class.java.isAssignableFrom(CommuterAddOns::class.java)) {
            result.set("addons", this.addons as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CommuterAddOns::class.java)) {
            result.set("addons", this.addons as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
            result.set("overrideDate", this.overrideDate as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
            result.set("overrideDate", this.overrideDate as Serializable?)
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
        fun fromBundle(bundle: Bundle): Commute20ConfigFragmentArgs {
            // Without an app class loader, unparceling a CardResult, CommuterAddOns or LatLong
            // from a bundle that crossed a process boundary would fail to find the class.
            bundle.setClassLoader(Commute20ConfigFragmentArgs::class.java.getClassLoader())
            val __cardResult : CardResult?
            if (bundle.containsKey("cardResult")) {
                if (Parcelable::class.java.isAssignableFrom(CardResult::class.java) ||
                        Serializable::class.java.isAssignableFrom(CardResult::class.java)) {
                    // The cast throws ClassCastException if the key holds an object of another
                    // type.
                    __cardResult = bundle.get("cardResult") as CardResult?
                } else {
                    throw UnsupportedOperationException(CardResult::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __cardResult = null
            }
            val __zones : IntArray?
            if (bundle.containsKey("zones")) {
                // getIntArray returns null instead of throwing when the key holds a value of
                // another type, unlike the object casts around it.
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
                    throw UnsupportedOperationException(CommuterAddOns::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __addons = null
            }
            val __overrideDate : Date?
            if (bundle.containsKey("overrideDate")) {
                if (Parcelable::class.java.isAssignableFrom(Date::class.java) ||
                        Serializable::class.java.isAssignableFrom(Date::class.java)) {
                    // Since toBundle writes overrideDate through putSerializable, the value read
                    // here is a Date, and the cast succeeds.
                    __overrideDate = bundle.get("overrideDate") as Date?
                } else {
                    throw UnsupportedOperationException(Date::class.java.getName() +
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
                    throw UnsupportedOperationException(LatLong::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __location = null
            }
            // Worked round trip: Commute20ConfigFragmentArgs(zones = intArrayOf(1, 2)).toBundle()
            // stores zones as [1, 2] and the other four keys as null. fromBundle on that bundle
            // returns zones [1, 2] and four nulls. The constructor argument order here must match
            // the property order.
            return Commute20ConfigFragmentArgs(__cardResult, __zones, __addons, __overrideDate,
                    __location)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): Commute20ConfigFragmentArgs {
            val __cardResult : CardResult?
            if (savedStateHandle.contains("cardResult")) {
                if (Parcelable::class.java.isAssignableFrom(CardResult::class.java) ||
                        Serializable::class.java.isAssignableFrom(CardResult::class.java)) {
                    __cardResult = savedStateHandle.get<CardResult?>("cardResult")
                } else {
                    throw UnsupportedOperationException(CardResult::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __cardResult = null
            }
            val __zones : IntArray?
            if (savedStateHandle.contains("zones")) {
                // No Parcelable or Serializable check is made for zones, matching the way
                // toSavedStateHandle stores the array directly.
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
                    throw UnsupportedOperationException(CommuterAddOns::class.java.getName() +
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
                    throw UnsupportedOperationException(Date::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __overrideDate = null
            }
            // LatLong follows the same rule as the other object fields: present and of neither
            // interface type throws, absent gives null.
            val __location : LatLong?
            if (savedStateHandle.contains("location")) {
                if (Parcelable::class.java.isAssignableFrom(LatLong::class.java) ||
                        Serializable::class.java.isAssignableFrom(LatLong::class.java)) {
                    __location = savedStateHandle.get<LatLong?>("location")
                } else {
                    throw UnsupportedOperationException(LatLong::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __location = null
            }
            // Missing keys and stored nulls both reach the constructor as null, so the result
            // cannot tell whether a field was omitted or set to null.
            return Commute20ConfigFragmentArgs(__cardResult, __zones, __addons, __overrideDate,
                    __location)
        }
    }
}
