/*
 * Carries the one required DepartureBoard argument for the board settings screen and moves it to
 * and from a Bundle or a SavedStateHandle under the key "board". Both writers and both readers
 * check at run time whether DepartureBoard is Parcelable or Serializable, and they throw
 * UnsupportedOperationException if it is neither. The readers also reject a missing or null
 * "board" with IllegalArgumentException, so any instance they return holds a non-null board.
 */
package dk.lanvenor.app.features.departureboards.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoard
import java.io.Serializable

data class DepartureBoardSettingsFragmentArgs(
    val board: DepartureBoard
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(DepartureBoard::class.java)) {
            result.putParcelable("board", this.board as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DepartureBoard::class.java)) {
            result.putSerializable("board", this.board as Serializable)
        } else {
            throw UnsupportedOperationException(DepartureBoard::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Uses the same key and the same Parcelable-before-Serializable order as toBundle, so
     * fromSavedStateHandle reads back what this writes.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(DepartureBoard::class.java)) {
            result.set("board", this.board as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DepartureBoard::class.java)) {
            result.set("board", this.board as Serializable)
        } else {
            throw UnsupportedOperationException(DepartureBoard::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DepartureBoardSettingsFragmentArgs {
            // Setting this class's loader lets the Bundle resolve the DepartureBoard class when it
            // unparcels the stored value.
            bundle.setClassLoader(DepartureBoardSettingsFragmentArgs::class.java.classLoader)
            val __board : DepartureBoard?
            if (bundle.containsKey("board")) {
                if (Parcelable::class.java.isAssignableFrom(DepartureBoard::class.java) ||
                        Serializable::class.java.isAssignableFrom(DepartureBoard::class.java)) {
                    // The nullable cast lets a stored null through to the check below, while a
                    // non-null value of another type throws ClassCastException here.
                    __board = bundle.get("board") as DepartureBoard?
                } else {
                    throw UnsupportedOperationException(DepartureBoard::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null gets its own message, separate from the
                // missing-key case.
                if (__board == null) {
                    throw IllegalArgumentException("Argument \"board\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"board\" is missing and does not have an android:defaultValue")
            }
            return DepartureBoardSettingsFragmentArgs(__board)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                DepartureBoardSettingsFragmentArgs {
            // Unlike fromBundle, this sets no class loader and reads through the handle's typed
            // get.
            val __board : DepartureBoard?
            if (savedStateHandle.contains("board")) {
                if (Parcelable::class.java.isAssignableFrom(DepartureBoard::class.java) ||
                        Serializable::class.java.isAssignableFrom(DepartureBoard::class.java)) {
                    __board = savedStateHandle.get<DepartureBoard?>("board")
                } else {
                    throw UnsupportedOperationException(DepartureBoard::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The same null rule as fromBundle applies, so both readers accept exactly the
                // same shapes of input.
                if (__board == null) {
                    throw IllegalArgumentException("Argument \"board\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"board\" is missing and does not have an android:defaultValue")
            }
            return DepartureBoardSettingsFragmentArgs(__board)
        }
    }
}
