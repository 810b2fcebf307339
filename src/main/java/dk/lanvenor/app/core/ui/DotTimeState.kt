package dk.lanvenor.app.core.ui

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.setValue
import dk.lanvenor.app.core.utilities.DotTime

/**
 * The server-corrected time (DotTime) as Compose state; each onUpdate recomposes its readers.
 */
@Stable
class DotTimeState(initialMillis: Long) {

    var millis by mutableLongStateOf(initialMillis)
        private set

    fun onUpdate() {
        millis = DotTime.nowDateTime().millis
    }
}
