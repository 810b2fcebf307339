/*
 * Holds the payment screen's two navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "paymentUrl" and "addCard". The fragment calls fromBundle on its
 * arguments when its view is created and again on each onLoadFinished call. Both readers require
 * both keys and throw IllegalArgumentException when one is missing or paymentUrl is null, so
 * neither argument has a default.
 */
package dk.lanvenor.app.features.payment

import android.os.Bundle
import androidx.annotation.Keep
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

@Keep
data class WebPaymentFragmentArgs(
  val paymentUrl: String,
  val addCard: Boolean
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("paymentUrl", this.paymentUrl)
    result.putBoolean("addCard", this.addCard)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("paymentUrl", this.paymentUrl)
    result.set("addCard", this.addCard)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WebPaymentFragmentArgs {
      // The class loader is set before any read so the bundle unparcels its contents with this
      // app's classes.
      bundle.setClassLoader(WebPaymentFragmentArgs::class.java.classLoader)
      val __paymentUrl : String?
      if (bundle.containsKey("paymentUrl")) {
        __paymentUrl = bundle.getString("paymentUrl")
        if (__paymentUrl == null) {
          throw IllegalArgumentException("Argument \"paymentUrl\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"paymentUrl\" is missing and does not have an android:defaultValue")
      }
      val __addCard : Boolean
      if (bundle.containsKey("addCard")) {
        // getBoolean cannot yield null, so only the key's presence is checked here, unlike the
        // SavedStateHandle reader.
        __addCard = bundle.getBoolean("addCard")
      } else {
        throw IllegalArgumentException("Required argument \"addCard\" is missing and does not have an android:defaultValue")
      }
      return WebPaymentFragmentArgs(__paymentUrl, __addCard)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WebPaymentFragmentArgs {
      val __paymentUrl : String?
      if (savedStateHandle.contains("paymentUrl")) {
        // A missing key and a stored null both give null from get, so contains is checked first to
        // report each case with its own message.
        __paymentUrl = savedStateHandle["paymentUrl"]
        if (__paymentUrl == null) {
          throw IllegalArgumentException("Argument \"paymentUrl\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"paymentUrl\" is missing and does not have an android:defaultValue")
      }
      val __addCard : Boolean?
      if (savedStateHandle.contains("addCard")) {
        __addCard = savedStateHandle["addCard"]
        // SavedStateHandle holds a boxed Boolean, so a stored null has to be rejected explicitly
        // before building the non-null field.
        if (__addCard == null) {
          throw IllegalArgumentException("Argument \"addCard\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"addCard\" is missing and does not have an android:defaultValue")
      }
      return WebPaymentFragmentArgs(__paymentUrl, __addCard)
    }
  }
}
