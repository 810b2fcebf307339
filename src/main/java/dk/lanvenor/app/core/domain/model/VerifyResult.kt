/*
 * Carries one mutable restore flag, mapped from the "CanRestoreUser" key and also
 * Java-serializable.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VerifyResult(
    @SerialName("CanRestoreUser") var canRestoreUser: Boolean
): java.io.Serializable
