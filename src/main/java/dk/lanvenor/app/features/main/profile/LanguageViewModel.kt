package dk.lanvenor.app.features.main.profile

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.taltaren.nstack.kotlin.NStack
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

/**
 * The app's language: the choice is stored (App reads it at every start) and handed to NStack,
 * whose change makes the open screens load their texts again.
 */
@HiltViewModel
class LanguageViewModel @Inject constructor(
    private val sharedPrefsRepository: SharedPrefsRepository,
) : ViewModel() {

    /** The languages the texts come in: Danish (the default texts) and English. */
    val languages: List<Locale> = listOf(Locale("da", "DK"), Locale("en", "GB"))

    val selectedFlow = MutableStateFlow(current())

    private fun current(): Locale {
        val language = sharedPrefsRepository.language
        val country = sharedPrefsRepository.country
        return if (language.isBlank() || country.isBlank()) NStack.language else Locale(language, country)
    }

    fun select(locale: Locale) {
        if (locale == selectedFlow.value) return
        Timber.i("Language chosen: $locale")
        sharedPrefsRepository.language = locale.language
        sharedPrefsRepository.country = locale.country
        selectedFlow.value = locale
        NStack.setLanguage(locale)
    }
}
