/*
 * Holds the JSON body for schedule feedback. SerialName gives each field a capitalised wire key;
 * for example, msgId is sent as MessageId.
 */
package dk.lanvenor.app.core.data.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ScheduleFeedbackRequestBody(
    @SerialName("FeedbackType")
    val type: Int,
    @SerialName("UserId")
    val userId: String,
    @SerialName("MessageId")
    val msgId: String,
)
