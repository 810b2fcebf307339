/*
 * Converts the two required string arguments between a typed object and a Bundle or
 * SavedStateHandle, in both directions. toBundle and toSavedStateHandle write title and url under
 * the keys "title" and "url". fromBundle and fromSavedStateHandle read the same keys back and
 * throw IllegalArgumentException for a missing key or a null value, so a round trip gives an equal
 * object.
 */
package dk.lanvenor.app.features.web

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Arguments of WebViewFragment (global_to_webview): the toolbar title and the page to load, both
 * required, stored under their own names.
 */
data class WebViewFragmentArgs(
  val title: String,
  val url: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("title", this.title)
    result.putString("url", this.url)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("title", this.title)
    result.set("url", this.url)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
      // The bundle gets this class's loader before any value is read from it.
      bundle.setClassLoader(WebViewFragmentArgs::class.java.classLoader)
      val __title : String?
      if (bundle.containsKey("title")) {
        // A key that is present but holds null fails with its own message. For example,
        // putString("title", null) reaches the null branch, while an absent "title" reaches the
        // else branch.
        __title = bundle.getString("title")
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __url : String?
      if (bundle.containsKey("url")) {
        __url = bundle.getString("url")
        if (__url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      // Reached only when both keys hold non-null strings. Title is checked first, so a bundle
      // missing both keys reports title.
      return WebViewFragmentArgs(__title, __url)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WebViewFragmentArgs {
      // The same checks as fromBundle, without the class loader step. contains tells an absent key
      // apart from a stored null.
      val __title : String?
      if (savedStateHandle.contains("title")) {
        __title = savedStateHandle["title"]
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __url : String?
      if (savedStateHandle.contains("url")) {
        __url = savedStateHandle["url"]
        if (__url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      return WebViewFragmentArgs(__title, __url)
    }
  }
}
