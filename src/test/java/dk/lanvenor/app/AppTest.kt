package dk.lanvenor.app

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import dk.taltaren.nstack.kotlin.NStack
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The real App, from the manifest, with its Hilt graph. */
@RunWith(AndroidJUnit4::class)
class AppTest {

    @Test
    fun startsAndAppliesTheStoredLanguage() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // onCreate ran with nothing stored: NStack follows the device
        assertEquals(Locale.getDefault(), NStack.language)

        app.sharedPrefsRepository.language = "en"
        app.sharedPrefsRepository.country = "GB"
        app.onCreate()
        assertEquals(Locale("en", "GB"), NStack.language)
    }
}
