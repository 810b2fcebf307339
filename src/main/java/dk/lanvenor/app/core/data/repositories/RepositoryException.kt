/*
 * Unchecked exception carrying a status code, optional error body and message.
 */
package dk.lanvenor.app.core.data.repositories

data class RepositoryException(val code: Int, val errorBody: String?, val msg: String) : RuntimeException(msg)
