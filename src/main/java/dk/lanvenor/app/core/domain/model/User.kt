/*
 * Immutable user record of email, names and avatar, encodable with kotlinx.serialization.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class User(
    val email: String,
    val firstName: String,
    val lastName: String,
    val avatar: String
)
