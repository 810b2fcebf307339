/*
 * Holds the four optional arguments of the line-selection screen and converts them to and from a
 * Bundle and a SavedStateHandle. Both directions use the same four string keys, so a value written
 * by one conversion can be read back by the matching one. A missing key falls back to the
 * constructor default: null for the strings and 0 for stationProvider.
 */
package dk.lanvenor.app.features.departureboards.setup.selectline

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class SelectLineFragmentArgs(
    val id: String? = null,
    val stationName: String? = null,
    val stationProvider: Int = 0,
    val stationId: String? = null
) : NavArgs {
    /**
     * A null string property is still written under its key, so the key exists and fromBundle
     * reads it back as null.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("id", this.id)
        result.putString("stationName", this.stationName)
        result.putInt("stationProvider", this.stationProvider)
        result.putString("stationId", this.stationId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("id", this.id)
        result.set("stationName", this.stationName)
        result.set("stationProvider", this.stationProvider)
        result.set("stationId", this.stationId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectLineFragmentArgs {
            // The class loader is set on the bundle before any values are read from it.
            bundle.classLoader = SelectLineFragmentArgs::class.java.classLoader
            // Each value is read only when its key is present; otherwise the constructor default
            // applies, so an empty bundle yields SelectLineFragmentArgs(null, null, 0, null).
            return SelectLineFragmentArgs(
                if (bundle.containsKey("id")) bundle.getString("id") else null,
                if (bundle.containsKey("stationName")) bundle.getString("stationName") else null,
                if (bundle.containsKey("stationProvider")) bundle.getInt("stationProvider") else 0,
                if (bundle.containsKey("stationId")) bundle.getString("stationId") else null
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SelectLineFragmentArgs {
            val id: String? = if (savedStateHandle.contains("id")) savedStateHandle.get<String?>("id") else null
            val stationName: String? = if (savedStateHandle.contains("stationName")) savedStateHandle.get<String?>("stationName") else null
            // Unlike the string arguments, a stationProvider key that is present but mapped to
            // null throws IllegalArgumentException instead of defaulting. For example, a handle
            // holding "stationProvider" to null fails, while a handle with no such key yields 0.
            val stationProvider: Int = if (savedStateHandle.contains("stationProvider")) {
                (savedStateHandle.get<Int>("stationProvider")
                    ?: throw IllegalArgumentException("Argument \"stationProvider\" of type integer does not support null values"))
            } else {
                0
            }
            val stationId: String? = if (savedStateHandle.contains("stationId")) savedStateHandle.get<String?>("stationId") else null
            return SelectLineFragmentArgs(id, stationName, stationProvider, stationId)
        }
    }
}
