/*
 * Keeps a stored count of how often users continue past the weekend info screen, held in the
 * weekendInfoCount property of SharedPrefsRepository.
 */
package dk.lanvenor.app.features.main.purchase.eventticket

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import dk.lanvenor.app.arch.extensions.LoadingAware
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import javax.inject.Inject

@HiltViewModel
class WeekendInfoViewModel @Inject constructor(private val sharedPrefsRepository: SharedPrefsRepository) : ViewModel(), LoadingAware, ViewErrorAware {

    fun increaseInfoCount() {
        // Reads the current value and writes it back plus one. A count of 0 becomes 1.
        sharedPrefsRepository.weekendInfoCount = sharedPrefsRepository.weekendInfoCount + 1
    }
}
