package dk.lanvenor.app.features.splash

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import dk.lanvenor.app.R
import dk.lanvenor.app.features.nstack.Translation

/**
 * The splash screen: logo and welcome texts over the scrolling trains, with the login controls that
 * fade in once the app knows a login is required.
 */
class SplashView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

	/** The views that the splash shares with the onboarding screens in its transition. */
	class Binding(root: View) {
		val dotLogoLarge: ImageView = root.findViewById(R.id.dotLogoLarge)
		val sharedBg: View = root.findViewById(R.id.sharedBg)
		val loginControlsLl: View = root.findViewById(R.id.loginControlsLl)
		val loginBtn: MaterialButton = root.findViewById(R.id.loginBtn)
		val privacyTv: TextView = root.findViewById(R.id.privacyTv)
	}

	val binding: Binding

	init {
		LayoutInflater.from(context).inflate(R.layout.view_splash, this, true)
		binding = Binding(this)
		findViewById<TextView>(R.id.welcomeTitle1Tv).text = Translation.onboarding.welcomeTitle1
		findViewById<TextView>(R.id.welcomeTitle2Tv).text = Translation.onboarding.welcomeTitle2
		binding.loginBtn.text = Translation.onboarding.enterPhoneBtn
		binding.privacyTv.text = Translation.onboarding.privacyLinkText
	}

	fun setLoginListener(listener: () -> Unit) {
		binding.loginBtn.setOnClickListener { listener() }
	}

	fun setPrivacyListener(listener: () -> Unit) {
		binding.privacyTv.setOnClickListener { listener() }
	}

	/** Shows the login controls. */
	fun showAnimation() {
		binding.loginControlsLl.apply {
			visibility = View.VISIBLE
			animate().alpha(1f).setDuration(FADE_MS).start()
		}
	}

	fun fadeOutLoginControls(onFaded: () -> Unit) {
		binding.loginControlsLl.animate().alpha(0f).setDuration(FADE_MS).withEndAction {
			binding.loginControlsLl.visibility = View.INVISIBLE
			onFaded()
		}.start()
	}

	private companion object {
		const val FADE_MS = 300L
	}
}
