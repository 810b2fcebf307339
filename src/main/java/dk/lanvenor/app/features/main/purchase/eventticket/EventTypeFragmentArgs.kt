/*
 * Carries the single required eventId argument to a navigation destination. It converts that
 * argument to and from a Bundle and a SavedStateHandle under the key "eventId". The writing and
 * reading methods must use the same key for a round trip to give an equal object.
 */
package dk.lanvenor.app.features.main.purchase.eventticket

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EventTypeFragmentArgs(
    val eventId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putString("eventId", this.eventId)
        return __result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result.set("eventId", this.eventId)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EventTypeFragmentArgs {
            // The class loader is set before reading so stored values can be unmarshalled with
            // this app's classes.
            bundle.classLoader = EventTypeFragmentArgs::class.java.classLoader
            // A missing key and a key holding null both throw IllegalArgumentException, so a
            // returned object always has a non-null eventId.
            val __eventId : String?
            if (bundle.containsKey("eventId")) {
                __eventId = bundle.getString("eventId")
                if (__eventId == null) {
                    throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
            }
            return EventTypeFragmentArgs(__eventId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EventTypeFragmentArgs {
            // Same rules as fromBundle, applied to the values kept in a SavedStateHandle.
            val __eventId : String?
            if (savedStateHandle.contains("eventId")) {
                __eventId = savedStateHandle["eventId"]
                if (__eventId == null) {
                    throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
            }
            return EventTypeFragmentArgs(__eventId)
        }
    }
}
