/*
 * Hosts the navigation container, drawing edge to edge, and registers for push notifications at
 * startup. Window insets reaching the container are forwarded to each of its children. The
 * incoming intent's data and extras are logged on create and on each new intent.
 */
package dk.lanvenor.app.features.main

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.core.utilities.NStacker
import dk.lanvenor.app.core.utilities.printExtras
import dk.lanvenor.app.databinding.ActivityMainBinding
import dk.lanvenor.app.push.DOTNotificationHandler
import dk.lanvenor.app.push.RegintentSer
import timber.log.Timber
import androidx.appcompat.app.AppCompatActivity

@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity(0) {

  /**
   * This is the request code passed along when the Play Services error dialog is shown.
   */
  private val PLAY_SERVICES_RESOLUTION_REQUEST = 9000

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Content now extends behind the system bars, so the insets must reach the views through the
    // listener below.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    val binding = ActivityMainBinding.inflate(layoutInflater)
    setContentView(binding.root)
    NStacker.setup(this)
    // Hand the insets to every child; report them consumed if any child consumed them.
    ViewCompat.setOnApplyWindowInsetsListener(binding.mainNavContainer) { v, insets ->
      var consumed = false
      for (i in 0 until (v as ViewGroup).childCount) {
        val result = ViewCompat.dispatchApplyWindowInsets(v.getChildAt(i), insets)
        if (result.isConsumed) {
          consumed = true
        }
      }
      // Returning CONSUMED stops the insets from being dispatched further once a child has used
      // them.
      if (consumed) WindowInsetsCompat.CONSUMED else insets
    }
    registerWithNotificationHub()
    Timber.v("Old Intent: $intent")
    return if (intent != null) printIntent() else Unit
  }

  override fun onNewIntent(newIntent: Intent) {
    super.onNewIntent(newIntent)
    // Only the data of the new intent is carried over to the current one.
    intent.data = newIntent.data
    Timber.v("New Intent: $intent")
    return if (intent != null) printIntent() else Unit
  }

  private fun printIntent() {
    Timber.v(" intent data: ${intent.data}")
    // When there are no extras, printExtras is skipped and null is logged.
    Timber.v(intent.extras?.printExtras())
  }

  private fun registerWithNotificationHub() {
    // Registration is attempted only when Play Services reports SUCCESS. Any failure while
    // starting the service or setting up notifications is logged and swallowed, so the activity
    // keeps running.
    if (checkPlayServices()) {
      try {
        startService(Intent(this, RegintentSer::class.java))
        DOTNotificationHandler.createChannelAndHandleNotifications(applicationContext)
      } catch (e: Throwable) {
        Timber.e("Couldn't start service: ${e.message}")
      }
    }
  }

  private fun checkPlayServices(): Boolean {
    val apiAvailability = GoogleApiAvailability.getInstance()
    val resultCode = apiAvailability.isGooglePlayServicesAvailable(this)
    if (resultCode != ConnectionResult.SUCCESS) {
      // A resolvable error shows the dialog and leaves the activity open. Any other error finishes
      // the activity. Both paths return false.
      if (apiAvailability.isUserResolvableError(resultCode)) {
        apiAvailability.getErrorDialog(
          this, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST
        )?.show()
      } else {
        Timber.e("This device is not supported by Google Play Services.")
        supportFinishAfterTransition()
      }
      return false
    }
    return true
  }
}
