/*
 * Message models a message with header, text, sent time, read flag and optional string arguments,
 * serialized under capitalized field names with a custom date serializer. Its type is worked out
 * from the arguments map on each read. Identity rests on the id: hashCode uses only the id, equals
 * also needs the same read state, and contentEquals compares the visible fields instead.
 */
package dk.lanvenor.app.core.domain.model

import dk.lanvenor.app.core.data.network.serialization.DateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import timber.log.Timber

@Serializable
data class Message(
    var id: String,

    @SerialName("Header")
    var header: String,

    @SerialName("MessageText")
    var messageText: String,

    @SerialName("SentTime")
    @Serializable(with = DateSerializer::class)
    var sentTime: Date,

    @SerialName("IsRead")
    var isRead: Boolean = false,

    @SerialName("Arguments")
    var args: Map<String, String>? = null,

    @SerialName("HasRated")
    var hasRated: Boolean = false
) : java.io.Serializable {

    /**
     * Not part of equals, hashCode or contentEquals.
     */
    var isNew: Boolean = false

    val type: Type
        get() {
            // Add more logic here for new message types
            val tcId = args?.get(KEY_ARGS_SCHEDULED_CHANGE)
            // For example, args {"ScheduledChangeId": "7"} gives SCHEDULED_CHANGE, while null args
            // or a missing key gives OTHER.
            return if (tcId != null) Type.SCHEDULED_CHANGE else Type.OTHER
        }

    override fun equals(other: Any?): Boolean {
        return try {
            // A blank id never matches, not even the same instance; a null or non-Message argument
            // fails the cast, which is caught and gives false.
            id.isNotBlank() && id == (other as Message).id && isRead == other.isRead
        } catch (t: Throwable) {
            Timber.e("Comparison error!")
            false
        }
    }

    /**
     * Leaves out args, hasRated and isNew.
     */
    fun contentEquals(other: Message): Boolean {
        return try {
            id == other.id
                    && header == other.header
                    && messageText == other.messageText
                    && sentTime == other.sentTime
                    && isRead == other.isRead
        } catch (t: Throwable) {
            false
        }
    }

    /**
     * Two messages that differ only in isRead share a hash but are not equal.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object {
        const val KEY_ARGS_SCHEDULED_CHANGE = "ScheduledChangeId"
        const val KEY_MESSAGE = "BUNDLE_MESSAGE"
        const val KEY_MSG_ID = "KEY_MSG_ID"

        enum class Rating {
            GOOD,
            BAD,
            DONT_KNOW
        }

        enum class Type {
            SCHEDULED_CHANGE,
            OTHER
        }
    }
}
