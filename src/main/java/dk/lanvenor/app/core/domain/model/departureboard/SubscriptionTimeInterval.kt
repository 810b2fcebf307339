/*
 * Pairs a Day with start and end times, both kept as unparsed strings.
 */
package dk.lanvenor.app.core.domain.model.departureboard

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionTimeInterval(
    val day: Day,
    val startTime: String,
    val endTime: String,
) : java.io.Serializable
