package dk.lanvenor.app.core.data.storage

import android.content.Context
import dk.lanvenor.app.core.data.network.serialization.NetworkJson
import dk.lanvenor.app.core.data.repositories.RepositoryException
import java.io.File
import kotlinx.serialization.KSerializer

/**
 * One value kept as JSON in a file of the app's files dir. get() throws RepositoryException when
 * nothing readable is stored (no file, or a file that no longer decodes).
 */
abstract class FileStorage<T>(
    context: Context,
    private val fileName: String,
    private val serializer: KSerializer<T>
) {
    private val file = File(context.applicationContext.filesDir, fileName)

    @Synchronized
    fun get(): T {
        if (!file.exists()) throw RepositoryException(404, null, "Nothing stored in $fileName")
        return try {
            NetworkJson.decodeFromString(serializer, file.readText())
        } catch (e: Exception) {
            throw RepositoryException(422, e.message, "Could not read $fileName")
        }
    }

    @Synchronized
    fun add(value: T) {
        file.parentFile?.mkdirs()
        // Written aside first, so a reader never sees half a file.
        val temp = File(file.parentFile, "$fileName.tmp")
        temp.writeText(NetworkJson.encodeToString(serializer, value))
        if (!temp.renameTo(file)) {
            temp.copyTo(file, overwrite = true)
            temp.delete()
        }
    }

    @Synchronized
    fun clear() {
        file.delete()
    }
}
