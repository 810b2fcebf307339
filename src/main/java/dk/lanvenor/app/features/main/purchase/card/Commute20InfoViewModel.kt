package dk.lanvenor.app.features.main.purchase.card

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import javax.inject.Inject

/**
 * Counts how often the Commute20 info was passed; the purchase menu shows it until the count
 * reaches 3 (HomeDrawerViewModel.haveSeenCommute20Info).
 */
@HiltViewModel
class Commute20InfoViewModel @Inject constructor(private val sharedPrefsRepository: SharedPrefsRepository) : ViewModel() {

    fun increaseInfoCount() {
        sharedPrefsRepository.commute20InfoCount = sharedPrefsRepository.commute20InfoCount + 1
    }
}
