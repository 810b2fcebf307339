/*
 * Holds the two boolean flags passed to the user info screen and moves them to and from a Bundle
 * or a SavedStateHandle under the keys calledFromProfile and calledFromPermission. Both writers
 * always store both keys, and both readers fall back to false for a missing key. A round trip
 * therefore keeps the values, and an absent argument means false, matching the constructor
 * defaults.
 */
package dk.lanvenor.app.features.main.profile

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class UserInfoFragmentArgs(
    val calledFromProfile: Boolean = false,
    val calledFromPermission: Boolean = false,
) : NavArgs {
    @SuppressWarnings("CyclomaticComplexMetric")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("calledFromProfile", this.calledFromProfile)
        result.putBoolean("calledFromPermission", this.calledFromPermission)
        return result
    }

    @SuppressWarnings("CyclomaticComplexMetric")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("calledFromProfile", this.calledFromProfile)
        result.set("calledFromPermission", this.calledFromPermission)
        return result
    }

    companion object {
        @JvmStatic
        @SuppressWarnings("CyclomaticComplexMetric")
        fun fromBundle(bundle: Bundle): UserInfoFragmentArgs {
            // Set before any read so the Bundle unparcels with this class's class loader.
            bundle.classLoader = UserInfoFragmentArgs::class.java.classLoader
            val __calledFromProfile : Boolean
            // A missing key gives false. A key that is present but holds a non-boolean value also
            // reads as false, since getBoolean returns its default on a type mismatch.
            if (bundle.containsKey("calledFromProfile")) {
                __calledFromProfile = bundle.getBoolean("calledFromProfile")
            } else {
                __calledFromProfile = false
            }
            val __calledFromPermission : Boolean
            if (bundle.containsKey("calledFromPermission")) {
                __calledFromPermission = bundle.getBoolean("calledFromPermission")
            } else {
                __calledFromPermission = false
            }
            return UserInfoFragmentArgs(__calledFromProfile, __calledFromPermission)
        }

        @JvmStatic
        @SuppressWarnings("CyclomaticComplexMetric")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): UserInfoFragmentArgs {
            val __calledFromProfile : Boolean?
            if (savedStateHandle.contains("calledFromProfile")) {
                // Unlike fromBundle, a key that is present but holds null is rejected with
                // IllegalArgumentException rather than read as false.
                __calledFromProfile = savedStateHandle["calledFromProfile"]
                if (__calledFromProfile == null) {
                    throw IllegalArgumentException("Argument \"calledFromProfile\" of type boolean does not support null values")
                }
            } else {
                __calledFromProfile = false
            }
            val __calledFromPermission : Boolean?
            if (savedStateHandle.contains("calledFromPermission")) {
                // Same rule as calledFromProfile: absent means false, present but null throws.
                __calledFromPermission = savedStateHandle["calledFromPermission"]
                if (__calledFromPermission == null) {
                    throw IllegalArgumentException("Argument \"calledFromPermission\" of type boolean does not support null values")
                }
            } else {
                __calledFromPermission = false
            }
            return UserInfoFragmentArgs(__calledFromProfile, __calledFromPermission)
        }
    }
}
