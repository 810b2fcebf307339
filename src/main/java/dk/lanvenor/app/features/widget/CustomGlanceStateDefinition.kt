package dk.lanvenor.app.features.widget

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.glance.state.GlanceStateDefinition
import java.io.File

/**
 * Custom glance state definition, keeping the widget state in a preferences
 * data store file named by the file key.
 */
object CustomGlanceStateDefinition : GlanceStateDefinition<Preferences> {
    /**
     * Glance looks up the file here and opens it in getDataStore, so both must resolve the same
     * key through preferencesDataStoreFile.
     */
    override fun getLocation(context: Context, fileKey: String): File {
        return context.preferencesDataStoreFile(fileKey)
    }

    override suspend fun getDataStore(context: Context, fileKey: String): DataStore<Preferences> {
        return PreferenceDataStoreFactory.create {
            context.preferencesDataStoreFile(fileKey)
        }
    }
}
