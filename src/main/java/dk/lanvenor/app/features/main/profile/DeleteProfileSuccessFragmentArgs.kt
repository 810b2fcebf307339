/*
 * Carries the single required deletionStatus string to DeleteProfileSuccessFragment and reads it
 * back out of a Bundle or SavedStateHandle. toBundle and toSavedStateHandle write it under the key
 * deletionStatus, and both companion readers look up that same key. A value written by one writer
 * therefore reads back through the matching reader.
 */
package dk.lanvenor.app.features.main.profile

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DeleteProfileSuccessFragmentArgs(
  val deletionStatus: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("deletionStatus", this.deletionStatus)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("deletionStatus", this.deletionStatus)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DeleteProfileSuccessFragmentArgs {
      // The class loader is set before any read so the bundle unpacks its contents with this
      // class's loader.
      bundle.classLoader = DeleteProfileSuccessFragmentArgs::class.java.classLoader
      val __deletionStatus : String?
      if (bundle.containsKey("deletionStatus")) {
        __deletionStatus = bundle.getString("deletionStatus")
        if (__deletionStatus == null) {
          throw IllegalArgumentException("Argument \"deletionStatus\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"deletionStatus\" is missing and does not have an android:defaultValue")
      }
      return DeleteProfileSuccessFragmentArgs(__deletionStatus)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        DeleteProfileSuccessFragmentArgs {
      val __deletionStatus : String?
      if (savedStateHandle.contains("deletionStatus")) {
        __deletionStatus = savedStateHandle["deletionStatus"]
        if (__deletionStatus == null) {
          throw IllegalArgumentException("Argument \"deletionStatus\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"deletionStatus\" is missing and does not have an android:defaultValue")
      }
      return DeleteProfileSuccessFragmentArgs(__deletionStatus)
    }
  }
}
