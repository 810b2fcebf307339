/*
 * Builds a FileObserver for a directory that forwards each event code and path to a lambda. It
 * uses the File constructor on Android Q and later, and the path-string constructor before.
 */
package dk.lanvenor.app.arch.data

import android.os.Build
import android.os.FileObserver
import java.io.File

object FileObserverFactory {
  /**
   * Watches the directory and hands every event to onEvent.
   */
  fun create(dir: File, onEvent: (event: Int, path: String?) -> Unit): FileObserver =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      object : FileObserver(dir) {
        override fun onEvent(event: Int, path: String?) = onEvent(event, path)
      }
    } else {
      // Below Q only the String constructor exists; from Q on it is deprecated, hence the
      // suppression.
      @Suppress("DEPRECATION")
      object : FileObserver(dir.path) {
        override fun onEvent(event: Int, path: String?) = onEvent(event, path)
      }
    }
}
