package dk.lanvenor.app.features.onboarding

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.core.utilities.NetworkMonitor
import dk.lanvenor.app.databinding.ActivityOnboardingBinding
import dk.lanvenor.app.features.main.MainActivity
import dk.lanvenor.app.features.nstack.Translation
import javax.inject.Inject

/**
 * Hosts the login graph (phone number, SMS code, restoring a profile). The splash opens it, or
 * deep-links into it at the SMS code when a login waits for its code.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class OnboardingActivity : Hilt_OnboardingActivity() {

    @Inject
    lateinit var networkMonitor: NetworkMonitor

    private lateinit var binding: ActivityOnboardingBinding
    private var internetSnack: Snackbar? = null

    private val netMon: (Boolean) -> Unit = { hasInternet ->
        runOnUiThread {
            if (hasInternet) {
                internetSnack?.dismiss()
            } else {
                internetSnack = Snackbar.make(binding.root, Translation.error.noConnection, Snackbar.LENGTH_INDEFINITE)
                    .also { it.show() }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        networkMonitor.register(netMon)
    }

    override fun onPause() {
        super.onPause()
        networkMonitor.unregister(netMon)
    }

    /**
     * The customer is verified (and stored): the app goes on to MainActivity as the splash sends a
     * verified customer there, and the login screens leave the back stack.
     */
    fun loginComplete() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    companion object {
        const val LOGIN_REQUEST_CODE = 1001
    }
}
