/*
 * Starts the application: Hilt injects the preferences repository, then Firebase and Crashlytics
 * are initialized, the repository is handed to DotTime, and NStack is configured with a saved
 * locale or automatic language switching.
 */
package dk.lanvenor.app

import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.HiltAndroidApp
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.utilities.DotTime
import dk.lanvenor.app.features.nstack.Translation
import dk.taltaren.nstack.kotlin.NStack
import timber.log.Timber
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import android.app.Application

@HiltAndroidApp(Application::class)
class App : Hilt_App() {

    @Inject
    lateinit var sharedPrefsRepository: SharedPrefsRepository

    override fun onCreate() {
        // Must stay first: Hilt's generated base injects sharedPrefsRepository here, and reading
        // the lateinit field before that throws.
        super.onCreate()
        // Firebase's init provider does this before onCreate where the host runs it; else it's done here.
        FirebaseApp.initializeApp(this)
        // Records the device's local clock at launch as a Crashlytics key, so crash reports carry
        // the client time string.
        FirebaseCrashlytics.getInstance().setCustomKey("Client Device Time", Date().toString())
        DotTime.init(sharedPrefsRepository)
        setupNstack()
    }

    private fun setupNstack() {
        NStack.translationClass = Translation::class.java
        NStack.init(this, false)

        NStack.addLanguageChangeListener { l ->
            Timber.i(" Language changed to: ${l.displayName}")
        }

        val language = sharedPrefsRepository.language
        val country = sharedPrefsRepository.country
        // Both parts must be non-blank to pin a locale, e.g. language "da" with country "DK" gives
        // da_DK; a blank value in either falls back to automatic switching.
        if(language.isBlank() || country.isBlank()) {
            Timber.i("Using default language: ${NStack.getDefaultLanguage()}")
            NStack.setAutoChangeLanguage(true)
        } else {
            val locale = Locale(language, country)
            Timber.i("Using custom language: $locale")
            NStack.setLanguage(locale)
        }
    }
}
