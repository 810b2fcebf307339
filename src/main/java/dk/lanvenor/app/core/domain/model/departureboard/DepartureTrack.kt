/*
 * Pairs real and expected track strings; expected defaults to real when it is omitted.
 */
package dk.lanvenor.app.core.domain.model.departureboard

import kotlinx.serialization.Serializable

@Serializable
data class DepartureTrack(
    val real: String,
    val expected: String = real,
) : java.io.Serializable
