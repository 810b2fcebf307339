/*
 * Carries the seven navigation arguments of the ticket suggestion picker and converts them to and
 * from a Bundle and a SavedStateHandle. The two writers store every field under its own name as a
 * string key, and the two companion readers look up those same keys. The readers decide which
 * arguments are required: "from", "to" and "terms" must be present and non-null, "type" falls back
 * to OrderType.TICKET, and the other three become null when absent. Each Parcelable or
 * Serializable check tests the declared class, not the value, so in a given build every call takes
 * the same branch.
 */
package dk.lanvenor.app.features.main.purchase.ticket

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.SearchTerms
import dk.lanvenor.app.core.domain.model.TransitLocation
import java.io.Serializable

/**
 * Being a data class, two instances with equal field values compare equal. Both readers call this
 * constructor by position in the order from, to, terms, type, departureTime, location,
 * arrivalTime. Reordering these parameters would therefore silently swap departureTime and
 * arrivalTime, which share the type String?, without any compile error.
 */
data class TicketSuggestionPickerFragmentArgs(
    val from: TransitLocation,
    val to: TransitLocation,
    val terms: SearchTerms,
    val type: OrderType = OrderType.TICKET,
    val departureTime: String? = null,
    val location: LatLong? = null,
    val arrivalTime: String? = null,
) : NavArgs {
    /**
     * Builds a fresh Bundle with one entry per field. The string fields, and location when its
     * class can be stored, are written even when null, so fromBundle finds the key present and
     * reads null.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // For "type", a class that is neither Parcelable nor Serializable is skipped without
        // error, which leaves no "type" key. fromBundle then falls back to OrderType.TICKET,
        // whatever value this instance held.
        if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
            result.putParcelable("type", type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
            result.putSerializable("type", type as Serializable)
        }
        // For the required "from", "to" and "terms" fields, a class that cannot be stored throws
        // instead of being skipped. This matches fromBundle, which rejects a missing key for these
        // fields.
        if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java)) {
            result.putParcelable("from", from as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
            result.putSerializable("from", from as Serializable)
        } else {
            throw UnsupportedOperationException(TransitLocation::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java)) {
            result.putParcelable("to", to as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
            result.putSerializable("to", to as Serializable)
        } else {
            throw UnsupportedOperationException(TransitLocation::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null departureTime still creates the key, holding a null value.
        result.putString("departureTime", this.departureTime)
        if (Parcelable::class.java.isAssignableFrom(SearchTerms::class.java)) {
            result.putParcelable("terms", terms as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SearchTerms::class.java)) {
            result.putSerializable("terms", terms as Serializable)
        } else {
            throw UnsupportedOperationException(SearchTerms::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The nullable cast lets a null location be written as a null entry instead of failing the
        // cast. As with "type", an unsupported class leaves the key out, and fromBundle reads that
        // as null too.
        if (Parcelable::class.java.isAssignableFrom(LatLong::class.java)) {
            result.putParcelable("location", this.location as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LatLong::class.java)) {
            result.putSerializable("location", this.location as Serializable?)
        }
        result.putString("arrivalTime", this.arrivalTime)
        return result
    }

    /**
     * Mirrors toBundle key for key using SavedStateHandle.set, so the same skip and exception
     * rules apply, and fromSavedStateHandle reads the result back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
            result.set("type", type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
            result.set("type", type as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java)) {
            result.set("from", from as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
            result.set("from", from as Serializable)
        } else {
            throw UnsupportedOperationException(TransitLocation::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java)) {
            result.set("to", to as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
            result.set("to", to as Serializable)
        } else {
            throw UnsupportedOperationException(TransitLocation::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null value is still set, so contains("departureTime") is true and the reader gets
        // null.
        result.set("departureTime", this.departureTime)
        if (Parcelable::class.java.isAssignableFrom(SearchTerms::class.java)) {
            result.set("terms", terms as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SearchTerms::class.java)) {
            result.set("terms", terms as Serializable)
        } else {
            throw UnsupportedOperationException(SearchTerms::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(LatLong::class.java)) {
            result.set("location", this.location as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LatLong::class.java)) {
            result.set("location", this.location as Serializable?)
        }
        result.set("arrivalTime", this.arrivalTime)
        return result
    }

    /**
     * Both readers check keys in the same order, so when several problems exist, the first one met
     * decides the exception. A null "type" is reported before a missing "from", and a missing
     * "from" is reported before a missing "to" or "terms".
     */
    companion object {
        /**
         * JvmStatic exposes the reader as a static method to Java callers, as well as through the
         * companion.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): TicketSuggestionPickerFragmentArgs {
            // Setting the class loader before any read lets the Bundle rebuild classes of this
            // app, such as TransitLocation or SearchTerms, when it unparcels or deserializes them.
            bundle.classLoader = TicketSuggestionPickerFragmentArgs::class.java.classLoader
            val __type : OrderType
            // "type" has three cases: absent yields OrderType.TICKET, present and non-null is used
            // as is, and present but null throws IllegalArgumentException. The cast is not a safe
            // cast, so a value of another class under this key ends in ClassCastException.
            if (bundle.containsKey("type")) {
                if (Parcelable::class.java.isAssignableFrom(OrderType::class.java) ||
                        Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
                    __type = bundle.get("type") as OrderType? ?:
                            throw IllegalArgumentException(
                                    "Argument \"type\" is marked as non-null but was " +
                                            "passed a null value.")
                } else {
                    throw UnsupportedOperationException(OrderType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __type = OrderType.TICKET
            }
            // The required arguments nest: each later field is read only once the earlier required
            // key is found, and the matching else branch at the bottom raises the "missing" error.
            // For example, a Bundle with "from" and "terms" but no "to" fails with the message
            // about "to" and never reads "terms".
            if (bundle.containsKey("from")) {
                val __from : TransitLocation?
                if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java) ||
                        Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
                    __from = bundle.get("from") as TransitLocation? ?:
                            throw IllegalArgumentException(
                                    "Argument \"from\" is marked as non-null but was passed a " +
                                            "null value.")
                } else {
                    throw UnsupportedOperationException(TransitLocation::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (bundle.containsKey("to")) {
                    val __to : TransitLocation?
                    if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java) ||
                            Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
                        __to = bundle.get("to") as TransitLocation? ?:
                                throw IllegalArgumentException(
                                        "Argument \"to\" is marked as non-null but was passed a " +
                                                "null value.")
                    } else {
                        throw UnsupportedOperationException(TransitLocation::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    // departureTime is optional, so absent and present-but-null both give null.
                    // Bundle.getString also returns null when the stored value is not a String.
                    val __departureTime : String?
                    if (bundle.containsKey("departureTime")) {
                        __departureTime = bundle.getString("departureTime")
                    } else {
                        __departureTime = null
                    }
                    // "terms" is read after departureTime but is still required. If it is absent,
                    // the exception is raised near the end of this method.
                    if (bundle.containsKey("terms")) {
                        val __terms : SearchTerms?
                        if (Parcelable::class.java.isAssignableFrom(SearchTerms::class.java) ||
                                Serializable::class.java.isAssignableFrom(SearchTerms::class.java))
                                {
                            __terms = bundle.get("terms") as SearchTerms? ?:
                                    throw IllegalArgumentException(
                                            "Argument \"terms\" is marked as non-null but was " +
                                                    "passed a null value.")
                        } else {
                            throw UnsupportedOperationException(SearchTerms::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum.")
                        }
                        val __location : LatLong?
                        if (bundle.containsKey("location")) {
                            if (Parcelable::class.java.isAssignableFrom(LatLong::class.java) ||
                                    Serializable::class.java.isAssignableFrom(LatLong::class.java))
                                    {
                                // Unlike "from" or "terms", a stored null location is accepted
                                // rather than rejected.
                                __location = bundle.get("location") as LatLong?
                            } else {
                                throw UnsupportedOperationException(LatLong::class.java.name +
                                        " must implement Parcelable or Serializable or must be an Enum.")
                            }
                        } else {
                            __location = null
                        }
                        val __arrivalTime : String?
                        if (bundle.containsKey("arrivalTime")) {
                            __arrivalTime = bundle.getString("arrivalTime")
                        } else {
                            __arrivalTime = null
                        }
                        // Worked case: a Bundle holding only "from", "to" and "terms" reaches here
                        // with type OrderType.TICKET, and with departureTime, location and
                        // arrivalTime all null.
                        return TicketSuggestionPickerFragmentArgs(__from, __to, __terms,
                                __type, __departureTime, __location, __arrivalTime)
                    } else {
                        throw IllegalArgumentException("Required argument \"terms\" is missing and does not have an android:defaultValue")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"to\" is missing and does not have an android:defaultValue")
                }
            } else {
                // This branch is reached first when "from" is absent, so this message wins even if
                // "to" and "terms" are missing too.
                throw IllegalArgumentException("Required argument \"from\" is missing and does not have an android:defaultValue")
            }
        }

        /**
         * Applies the same rules as fromBundle, reading from a SavedStateHandle through contains
         * and get, with no class loader step.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                TicketSuggestionPickerFragmentArgs {
            // Although declared nullable, __type always ends up non-null. It holds either the
            // stored OrderType or OrderType.TICKET, because a stored null throws.
            val __type : OrderType?
            if (savedStateHandle.contains("type")) {
                if (Parcelable::class.java.isAssignableFrom(OrderType::class.java) ||
                        Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
                    __type = savedStateHandle.get<OrderType?>("type") ?:
                            throw IllegalArgumentException(
                                    "Argument \"type\" is marked as non-null but was " +
                                            "passed a null value")
                } else {
                    throw UnsupportedOperationException(OrderType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __type = OrderType.TICKET
            }
            if (savedStateHandle.contains("from")) {
                val __from : TransitLocation?
                if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java) ||
                        Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
                    __from = savedStateHandle.get<TransitLocation?>("from") ?:
                            throw IllegalArgumentException(
                                    "Argument \"from\" is marked as non-null but was passed " +
                                            "a null value")
                } else {
                    throw UnsupportedOperationException(TransitLocation::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (savedStateHandle.contains("to")) {
                    val __to : TransitLocation?
                    if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java) ||
                            Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
                        __to = savedStateHandle.get<TransitLocation?>("to") ?:
                                throw IllegalArgumentException(
                                        "Argument \"to\" is marked as non-null but was passed " +
                                                "a null value")
                    } else {
                        throw UnsupportedOperationException(TransitLocation::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    val __departureTime : String?
                    if (savedStateHandle.contains("departureTime")) {
                        __departureTime = savedStateHandle.get<String?>("departureTime")
                    } else {
                        __departureTime = null
                    }
                    if (savedStateHandle.contains("terms")) {
                        val __terms : SearchTerms?
                        if (Parcelable::class.java.isAssignableFrom(SearchTerms::class.java) ||
                                Serializable::class.java.isAssignableFrom(SearchTerms::class.java))
                                {
                            __terms = savedStateHandle.get<SearchTerms?>("terms") ?:
                                    throw IllegalArgumentException(
                                            "Argument \"terms\" is marked as non-null but was " +
                                                    "passed a null value")
                        } else {
                            throw UnsupportedOperationException(SearchTerms::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum.")
                        }
                        val __location : LatLong?
                        if (savedStateHandle.contains("location")) {
                            if (Parcelable::class.java.isAssignableFrom(LatLong::class.java) ||
                                    Serializable::class.java.isAssignableFrom(LatLong::class.java))
                                    {
                                __location = savedStateHandle.get<LatLong?>("location")
                            } else {
                                throw UnsupportedOperationException(LatLong::class.java.name +
                                        " must implement Parcelable or Serializable or must be an Enum.")
                            }
                        } else {
                            __location = null
                        }
                        val __arrivalTime : String?
                        if (savedStateHandle.contains("arrivalTime")) {
                            __arrivalTime = savedStateHandle.get<String?>("arrivalTime")
                        } else {
                            __arrivalTime = null
                        }
                        // Worked case: a handle filled by toSavedStateHandle from args whose
                        // departureTime and location are null yields those same nulls here, since
                        // their keys are present with null values.
                        return TicketSuggestionPickerFragmentArgs(__from, __to, __terms,
                                __type, __departureTime, __location, __arrivalTime)
                    } else {
                        throw IllegalArgumentException("Required argument \"terms\" is missing and does not have an android:defaultValue")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"to\" is missing and does not have an android:defaultValue")
                }
            } else {
                // As in fromBundle, a missing "from" is reported before anything about "to" or
                // "terms".
                throw IllegalArgumentException("Required argument \"from\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
