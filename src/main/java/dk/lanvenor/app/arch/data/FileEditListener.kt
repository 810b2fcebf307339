/*
 * A single-method callback that receives the path of a file that was edited.
 */
package dk.lanvenor.app.arch.data

fun interface FileEditListener {
  fun onFileEdited(path: String)
}
