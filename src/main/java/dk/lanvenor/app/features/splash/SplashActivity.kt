/*
 * This screen waits for the view model's boot result and routes from there. Required shows the
 * splash animation with login controls and starts watching connectivity. Verify sends a deep link
 * to the security code screen in onboarding. Done forwards the launch intent to the main screen
 * and finishes. Errors from the view model appear as dialogs, and a top snackbar reports a lost
 * connection while the monitor is registered.
 */
package dk.lanvenor.app.features.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.NavDeepLinkBuilder
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.data.TrackingManager
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.ui.DotDialog
import dk.lanvenor.app.core.utilities.NetworkMonitor
import dk.lanvenor.app.core.utilities.gravityTop
import dk.lanvenor.app.databinding.ActivitySplashBinding
import dk.lanvenor.app.features.main.MainActivity
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.onboarding.OnboardingActivity
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class SplashActivity : Hilt_SplashActivity(R.layout.activity_splash) {

	private val viewModel: SplashViewModel by viewModels()
	private val binding: ActivitySplashBinding by viewBinding(ActivitySplashBinding::bind)

	@Inject
	lateinit var trackingManager: TrackingManager

	@Inject
	lateinit var networkMonitor: NetworkMonitor
	/**
	 * Holds the offline snackbar so it can be dismissed when the connection returns.
	 */
	private var internetSnack: Snackbar? = null
	/**
	 * Kept as one field so the same reference given to register can later be passed to unregister.
	 */
	private val netMon: (Boolean) -> Unit = { hasInternet ->
		Timber.w("Internet-availability: $hasInternet")
		if (hasInternet) {
			internetSnack?.dismiss()
		}
		if (hasInternet.not()) {
			// Snackbar work is posted to the main looper, so it runs on the UI thread whichever
			// thread the monitor calls from.
			val main = Handler(Looper.getMainLooper())
			main.post {
				// Indefinite length, so it stays visible until a later online report dismisses it.
				internetSnack = Snackbar.make(binding.root, Translation.error.noConnection, Snackbar.LENGTH_INDEFINITE).apply {
					animationMode = Snackbar.ANIMATION_MODE_FADE
					setBackgroundTint(ContextCompat.getColor(this@SplashActivity, R.color.tint1))
					gravityTop()
				}
				internetSnack?.show()
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		bindEvents()
		collectFlows()
	}

	override fun onStart() {
		super.onStart()
		// Runs on every start, so returning to this screen boots again and the flow handlers run
		// again.
		viewModel.boot()
	}

	override fun onResume() {
		super.onResume()
	}

	override fun onPause() {
		super.onPause()
		// Registration happens only in the Required branch of the boot flow.
		networkMonitor.unregister(netMon)
	}

	private fun bindEvents() {
		binding.splashView.setLoginListener {
			// Navigation waits for the fade-out callback, so the controls finish hiding before the
			// transition starts.
			binding.splashView.fadeOutLoginControls {
				closeSplashScreen()
			}
		}

		binding.splashView.setPrivacyListener {
			val uri = Uri.parse(Translation.onboarding.privacyLink)
			val intent = Intent(Intent.ACTION_VIEW, uri)
			// If no installed app can handle the privacy link, a toast with the no-connection text
			// is shown.
			if (intent.resolveActivity(packageManager) != null) {
				startActivity(intent)
			} else {
				Toast.makeText(this, Translation.error.noConnection, Toast.LENGTH_SHORT).show()
			}
		}
	}

	private fun collectFlows() {
		collectFlow(viewModel.bootCompleteFlow) {
			when (it) {
				SplashViewModel.LoginAction.Required -> {
					binding.splashView.showAnimation()

					networkMonitor.register(netMon)
				}
				// Builds a pending intent for securityCodeFragment in the onboarding graph, hosted
				// by OnboardingActivity, and fires it at once; this activity is not finished here.
				SplashViewModel.LoginAction.Verify -> {
					NavDeepLinkBuilder(this)
							.setGraph(R.navigation.nav_graph_onboarding)
							.setDestination(R.id.securityCodeFragment)
							.setComponentName(OnboardingActivity::class.java)
							.createPendingIntent()
							.send()
				}
				SplashViewModel.LoginAction.Done -> {
					// Copies data, action and extras from the launch intent so deep links and
					// payloads reach MainActivity.
					val intent = Intent(this, MainActivity::class.java).apply {
						data = getIntent().data
						action = getIntent().action
						putExtras(getIntent())
					}
					Timber.v("EXTRAS:")

					intent.extras?.keySet()?.forEach {
						val value = intent.extras?.get(it)
						Timber.v(" - $it: $value")
					}

					startActivity(intent)
					// Finishing keeps the splash screen out of the back stack.
					finish()
				}
				else -> {
				}
			}
		}

		collectFlow(viewModel.viewErrorFlow) {
			// Each error emission opens a new dialog whose OK button only dismisses it.
			DotDialog(this)
					.setTitle(it.title)
					.setMessage(it.message)
					.setPositiveButton(Translation.defaultSection.ok) { it.dismiss() }
					.safeShow(this)
		}
	}

	internal fun closeSplashScreen() {
		val intent = Intent(this, OnboardingActivity::class.java)

		// create a Transition Animation, to pass to the OnboardingActivity with
		val transitionActivityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(
				this,
				Pair(binding.splashView.binding.dotLogoLarge as View?, "dotLogo"),
				Pair(binding.splashView.binding.sharedBg as View?, "sharedBg")
		).toBundle()

		ActivityCompat.startActivityForResult(
				this,
				intent,
				OnboardingActivity.LOGIN_REQUEST_CODE,
				transitionActivityOptions
		)

		finish()
	}
}
