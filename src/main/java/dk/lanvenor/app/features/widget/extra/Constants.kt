/*
 * Holds the keys shared by the widget code: plain string keys for intent extras and widget option
 * bundles, and typed DataStore preference keys.
 */
package dk.lanvenor.app.features.widget.extra

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

object Constants {
    const val departureKey = "departure"
    /**
     * Key under which save puts the chosen board config id in the widget's options bundle.
     */
    const val configKey = "config"

    object PreferencesKeys {
        val appWidgetIdKey = intPreferencesKey("appWidgetId-key")
        val departureConfigKey = stringPreferencesKey("config-key")
        val clockPreferenceKey = stringPreferencesKey("clock-key")
        val departureBoardKey = stringPreferencesKey("board-key")
    }
}
