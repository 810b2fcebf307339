/*
 * Reads and writes single typed values in one private SharedPreferences file. Each setter commits
 * its own edit. Writes use apply(), so other readers in this process see them at once, while the
 * disk write happens later in the background.
 */
package dk.lanvenor.app.core.data.storage

import android.content.Context
import android.content.SharedPreferences

/**
 * Thin wrapper over the app's default SharedPreferences file (the one PreferenceManager hands
 * out), so code that reads that file directly sees the same values.
 */
class SharedPreferencesStore(context: Context) {

    /**
     * The name packageName + "_preferences" must stay as it is; with another name, values stored
     * earlier would stay behind in the old file.
     */
    private val prefs: SharedPreferences = context.applicationContext.getSharedPreferences(
        context.packageName + "_preferences",
        Context.MODE_PRIVATE
    )

    /**
     * Each getter throws ClassCastException if the key holds a value of another type, so a key
     * must always keep one type.
     */
    fun getString(key: String, def: String?): String? = prefs.getString(key, def)

    fun setString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun getLong(key: String, def: Long): Long = prefs.getLong(key, def)

    fun setLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun getInt(key: String, def: Int): Int = prefs.getInt(key, def)

    fun setInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun getBoolean(key: String, def: Boolean): Boolean = prefs.getBoolean(key, def)

    fun setBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    /**
     * toSet() copies the set, because the instance SharedPreferences returns must not be changed
     * by callers.
     */
    fun getStringSet(key: String, def: Set<String>): Set<String>? = prefs.getStringSet(key, def)?.toSet()

    fun setStringSet(key: String, value: Set<String>) = prefs.edit().putStringSet(key, value).apply()

    fun remove(key: String) = prefs.edit().remove(key).apply()
}
