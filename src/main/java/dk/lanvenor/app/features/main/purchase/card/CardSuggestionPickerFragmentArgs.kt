/*
 * Carries the six arguments of the card suggestion picker screen and converts them to and from a
 * Bundle and a SavedStateHandle. toBundle pairs with fromBundle, and toSavedStateHandle pairs with
 * fromSavedStateHandle. Each pair uses the same six string keys, so a key renamed in one method
 * must be renamed in its partner. For each value, a check on its class decides whether it is
 * stored as Parcelable or as Serializable. The readers enforce the contract: from, to and terms
 * must be present and non-null, type falls back to COMMUTER when absent, and location and results
 * become null when absent.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import dk.lanvenor.app.core.domain.model.CardResultsWrapper
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.SearchTerms
import dk.lanvenor.app.core.domain.model.TransitLocation
import java.io.Serializable

/**
 * from, to and terms have no default and must always be supplied, while type, location and results
 * may be omitted. As a data class, two instances compare equal when all six fields do.
 */
data class CardSuggestionPickerFragmentArgs(
    val from: TransitLocation,
    val to: TransitLocation,
    val terms: SearchTerms,
    val type: OrderType = OrderType.COMMUTER,
    val location: LatLong? = null,
    val results: CardResultsWrapper? = null
) : NavArgs {
    /**
     * Writes each field into a new Bundle under its own property name. The Parcelable test runs
     * first, so a class implementing both interfaces is stored as Parcelable. If a required
     * field's class supports neither interface, UnsupportedOperationException is thrown; for
     * location and results the key is then simply not written.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // isAssignableFrom is asked about the class, not the value, so the branch taken is fixed
        // for a given OrderType. An enum always passes the Serializable test, because every Java
        // enum implements Serializable.
        if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java)) {
            // from and to share the TransitLocation class and so always take the same branch. If
            // that class supports neither interface, the throw happens before to is written.
            result.putParcelable("from", this.from as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
            result.putSerializable("from", this.from as Serializable)
        } else {
            throw UnsupportedOperationException(TransitLocation::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java)) {
            result.putParcelable("to", this.to as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
            result.putSerializable("to", this.to as Serializable)
        } else {
            throw UnsupportedOperationException(TransitLocation::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // terms is required like from and to, so an unsupported SearchTerms class throws instead
        // of being skipped.
        if (Parcelable::class.java.isAssignableFrom(SearchTerms::class.java)) {
            result.putParcelable("terms", this.terms as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SearchTerms::class.java)) {
            result.putSerializable("terms", this.terms as Serializable)
        } else {
            throw UnsupportedOperationException(SearchTerms::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(LatLong::class.java)) {
            // The nullable cast keeps null as null, so a missing location is still written as a
            // key holding null. fromBundle then finds the key and returns null, the same result as
            // an absent key.
            result.putParcelable("location", this.location as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LatLong::class.java)) {
            result.putSerializable("location", this.location as Serializable?)
        }
        // results follows the location rules: optional, nullable, and left out only if
        // CardResultsWrapper supports neither interface.
        if (Parcelable::class.java.isAssignableFrom(CardResultsWrapper::class.java)) {
            result.putParcelable("results", this.results as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CardResultsWrapper::class.java)) {
            result.putSerializable("results", this.results as Serializable?)
        }
        return result
    }

    /**
     * Stores the same keys with the same branch order as toBundle, but into a fresh
     * SavedStateHandle, so that fromSavedStateHandle can rebuild an equal set of arguments.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
            // After the preceding class check the cast cannot fail; it only fixes the static type
            // handed to set.
            result.set("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
            result.set("type", this.type as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java)) {
            result.set("from", this.from as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
            result.set("from", this.from as Serializable)
        } else {
            throw UnsupportedOperationException(TransitLocation::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java)) {
            result.set("to", this.to as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
            result.set("to", this.to as Serializable)
        } else {
            throw UnsupportedOperationException(TransitLocation::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(SearchTerms::class.java)) {
            result.set("terms", this.terms as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SearchTerms::class.java)) {
            result.set("terms", this.terms as Serializable)
        } else {
            throw UnsupportedOperationException(SearchTerms::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(LatLong::class.java)) {
            // A null location is stored under its key. fromSavedStateHandle reads it back as null,
            // because contains still reports the key.
            result.set("location", this.location as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LatLong::class.java)) {
            result.set("location", this.location as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(CardResultsWrapper::class.java)) {
            result.set("results", this.results as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CardResultsWrapper::class.java)) {
            result.set("results", this.results as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardSuggestionPickerFragmentArgs {
            // The class loader of this class is set before any read so that Parcelable values of
            // app classes can be unmarshalled. Without it the Bundle's default loader may not find
            // those classes.
            bundle.setClassLoader(CardSuggestionPickerFragmentArgs::class.java.classLoader)
            // Assigned exactly once on each path. An absent key yields COMMUTER, while a key that
            // is present but holds null throws.
            var type : OrderType
            if (bundle.containsKey("type")) {
                if (Parcelable::class.java.isAssignableFrom(OrderType::class.java) ||
                        Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
                    // The value is cast, not converted. A stored object of another class fails
                    // with ClassCastException, and a stored null reaches the elvis and throws
                    // IllegalArgumentException.
                    type = bundle.get("type") as OrderType? ?:
                            throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(OrderType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // The fallback matches the constructor default, so a Bundle without "type" gives
                // the same arguments as omitting type.
                type = OrderType.COMMUTER
            }
            val from : TransitLocation
            if (bundle.containsKey("from")) {
                if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java) ||
                        Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
                    from = bundle.get("from") as TransitLocation? ?:
                            throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(TransitLocation::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // There is no fallback for a required argument. Keys are checked in the order
                // from, to, terms, so a Bundle missing both from and terms reports only from.
                throw IllegalArgumentException("Required argument \"from\" is missing and does not have an android:defaultValue")
            }
            val to : TransitLocation
            if (bundle.containsKey("to")) {
                if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java) ||
                    Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
                    to = bundle.get("to") as TransitLocation? ?:
                    throw IllegalArgumentException("Argument \"to\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(TransitLocation::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"to\" is missing and does not have an android:defaultValue")
            }
            val terms : SearchTerms
            if (bundle.containsKey("terms")) {
                if (Parcelable::class.java.isAssignableFrom(SearchTerms::class.java) ||
                        Serializable::class.java.isAssignableFrom(SearchTerms::class.java)) {
                    terms = bundle.get("terms") as SearchTerms? ?:
                            throw IllegalArgumentException("Argument \"terms\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(SearchTerms::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"terms\" is missing and does not have an android:defaultValue")
            }
            // Unlike the required fields, a stored null is accepted here. location is null both
            // when the key is absent and when it holds null.
            val location : LatLong?
            if (bundle.containsKey("location")) {
                if (Parcelable::class.java.isAssignableFrom(LatLong::class.java) ||
                        Serializable::class.java.isAssignableFrom(LatLong::class.java)) {
                    location = bundle.get("location") as LatLong?
                } else {
                    throw UnsupportedOperationException(LatLong::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                location = null
            }
            val results : CardResultsWrapper?
            if (bundle.containsKey("results")) {
                if (Parcelable::class.java.isAssignableFrom(CardResultsWrapper::class.java) ||
                        Serializable::class.java.isAssignableFrom(CardResultsWrapper::class.java)) {
                    // results is read like location. A present key with a null value and an absent
                    // key both give null.
                    results = bundle.get("results") as CardResultsWrapper?
                } else {
                    throw UnsupportedOperationException(CardResultsWrapper::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                results = null
            }
            // Arguments are passed by position, and the constructor order is from, to, terms,
            // type, location, results, which differs from the reading order. Any reordering of the
            // declared properties must be mirrored here.
            return CardSuggestionPickerFragmentArgs(from, to, terms, type, location, results)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CardSuggestionPickerFragmentArgs {
            // Declared nullable, but each path either assigns a non-null value or throws, so the
            // value can be passed to the non-null constructor parameter.
            val type : OrderType?
            if (savedStateHandle.contains("type")) {
                if (Parcelable::class.java.isAssignableFrom(OrderType::class.java) ||
                        Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
                    // A key holding null fails here with IllegalArgumentException, just as in
                    // fromBundle. An absent key instead takes the default below.
                    type = savedStateHandle.get<OrderType?>("type") ?:
                            throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
                } else {
                    throw UnsupportedOperationException(OrderType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                type = OrderType.COMMUTER
            }
            val from : TransitLocation?
            if (savedStateHandle.contains("from")) {
                if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java) ||
                        Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
                    from = savedStateHandle.get<TransitLocation?>("from") ?:
                            throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value")
                } else {
                    throw UnsupportedOperationException(TransitLocation::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // from has no default, so a handle without this key cannot produce arguments.
                throw IllegalArgumentException("Required argument \"from\" is missing and does not have an android:defaultValue")
            }
            val to : TransitLocation?
            if (savedStateHandle.contains("to")) {
                if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java) ||
                    Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
                    to = savedStateHandle.get<TransitLocation?>("to") ?:
                    throw IllegalArgumentException("Argument \"to\" is marked as non-null but was passed a null value")
                } else {
                    throw UnsupportedOperationException(TransitLocation::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // As with from, to has no fallback and is checked only after from has been found.
                throw IllegalArgumentException("Required argument \"to\" is missing and does not have an android:defaultValue")
            }
            val terms : SearchTerms?
            if (savedStateHandle.contains("terms")) {
                if (Parcelable::class.java.isAssignableFrom(SearchTerms::class.java) ||
                        Serializable::class.java.isAssignableFrom(SearchTerms::class.java)) {
                    terms = savedStateHandle.get<SearchTerms?>("terms") ?:
                            throw IllegalArgumentException("Argument \"terms\" is marked as non-null but was passed a null value")
                } else {
                    throw UnsupportedOperationException(SearchTerms::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // terms is the last required key checked. Reaching the lines below means from, to
                // and terms are all non-null.
                throw IllegalArgumentException("Required argument \"terms\" is missing and does not have an android:defaultValue")
            }
            val location : LatLong?
            if (savedStateHandle.contains("location")) {
                if (Parcelable::class.java.isAssignableFrom(LatLong::class.java) ||
                        Serializable::class.java.isAssignableFrom(LatLong::class.java)) {
                    // Any value the handle holds, including null, is taken as is.
                    location = savedStateHandle.get<LatLong?>("location")
                } else {
                    throw UnsupportedOperationException(LatLong::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                location = null
            }
            val results : CardResultsWrapper?
            if (savedStateHandle.contains("results")) {
                if (Parcelable::class.java.isAssignableFrom(CardResultsWrapper::class.java) ||
                        Serializable::class.java.isAssignableFrom(CardResultsWrapper::class.java)) {
                    // Same rule as location: a null stored value and an absent key both end as
                    // null.
                    results = savedStateHandle.get<CardResultsWrapper?>("results")
                } else {
                    throw UnsupportedOperationException(CardResultsWrapper::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                results = null
            }
            // Uses the same positional order as fromBundle, so both readers must change together
            // if the properties are reordered.
            return CardSuggestionPickerFragmentArgs(from, to, terms, type, location, results)
        }
    }
}
