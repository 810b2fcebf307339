/*
 * Carries an installation number plus app and OS version strings, serialized under the capitalized
 * key names given in SerialName.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Device(
    @SerialName(value = "InstallationNumber")
    val installationNumber: String,
    @SerialName(value = "AppVersion")
    val appVersion: String,
    @SerialName(value = "OsVersion")
    val osVersion: String,
)
