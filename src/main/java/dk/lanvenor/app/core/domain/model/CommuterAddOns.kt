/*
 * Holds two add-on flags, serialized under the keys Metro and DSB1, each false unless set.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CommuterAddOns(
    @SerialName("Metro") val metro: Boolean = false,
    @SerialName("DSB1") val dsb1: Boolean = false,
) : java.io.Serializable
