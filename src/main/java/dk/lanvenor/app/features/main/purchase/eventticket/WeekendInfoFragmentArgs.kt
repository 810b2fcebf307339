/*
 * Holds the single required eventId argument for the weekend info screen and converts it to and
 * from a Bundle or a SavedStateHandle, always under the key "eventId". Both factories reject a
 * missing key or a null value with IllegalArgumentException. Because of that, any instance they
 * build carries a non-null eventId.
 */
package dk.lanvenor.app.features.main.purchase.eventticket

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class WeekendInfoFragmentArgs(
    val eventId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // This key must match the one read in fromBundle and fromSavedStateHandle, or reading the
        // values back fails as a missing argument.
        result.putString("eventId", this.eventId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("eventId", this.eventId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WeekendInfoFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            bundle.classLoader = WeekendInfoFragmentArgs::class.java.classLoader
            val __eventId : String?
            if (bundle.containsKey("eventId")) {
                // containsKey can be true while the stored value is null, so the null check that
                // follows is needed as well as the key check.
                __eventId = bundle.getString("eventId")
                if (__eventId == null) {
                    throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
            }
            return WeekendInfoFragmentArgs(__eventId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                WeekendInfoFragmentArgs {
            val __eventId : String?
            if (savedStateHandle.contains("eventId")) {
                // The value is read as String?, and a stored null is rejected just as it is in
                // fromBundle.
                __eventId = savedStateHandle["eventId"]
                if (__eventId == null) {
                    throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
            }
            return WeekendInfoFragmentArgs(__eventId)
        }
    }
}
