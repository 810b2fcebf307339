/*
 * Shares one watcher of the app's files directory among listeners. Each file creation or completed
 * write goes to every registered listener with its path, or an empty string when the path is null.
 * Watching starts on each add and stops once the last listener is removed.
 */
package dk.lanvenor.app.arch.data

import android.content.Context
import android.os.FileObserver

class AppFilesObserver private constructor(context: Context) {
  private val listeners: MutableList<FileEditListener> = mutableListOf()

  private val observer = FileObserverFactory.create(context.getFilesDir()) { event, path ->
    if (event == FileObserver.CLOSE_WRITE || event == FileObserver.CREATE) {
      synchronized(listeners) {
        // Iterating over a copy lets a listener add or remove listeners from inside its callback
        // without disturbing the loop.
        listeners.toList().forEach { it.onFileEdited(path ?: "") }
      }
    }
  }

  fun addListener(listener: FileEditListener) {
    synchronized(listeners) {
      listeners += listener
      observer.startWatching()
    }
  }

  fun removeListener(listener: FileEditListener) {
    synchronized(listeners) {
      listeners -= listener
      if (listeners.isEmpty()) observer.stopWatching()
    }
  }

  companion object {
    private var instance: AppFilesObserver? = null

    /**
     * The first call creates the instance, and later calls return it while ignoring their context.
     */
    fun getInstance(context: Context) = instance ?: run {
      AppFilesObserver(context).also { instance = it }
    }
  }
}
