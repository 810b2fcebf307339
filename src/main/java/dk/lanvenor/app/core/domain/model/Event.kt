/*
 * Holds one event as read from the backend, with Danish and English texts, event and presale
 * dates, and ticket types, and derives display text and timing state from them. The timing
 * properties compare the stored dates against DotTime.nowDateTime() on every read, so their
 * results change as time passes and nothing is cached. Text getters pick the Danish field when
 * NStack's current language is "da" and the English one otherwise. The three sale methods
 * overwrite dates relative to now, changing the instance in place.
 */
package dk.lanvenor.app.core.domain.model

import dk.lanvenor.app.core.data.network.serialization.DateSerializer
import dk.lanvenor.app.core.utilities.DotTime
import dk.lanvenor.app.core.utilities.DotTime.danish
import dk.lanvenor.app.features.nstack.Translation
import dk.taltaren.nstack.kotlin.NStack
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.joda.time.DateTime
import org.joda.time.DateTimeComparator

/**
 * Properties without defaults (id, deactivated, nameDk and the four dates) must be present in the
 * serialized data, while the others fall back to their defaults.
 */
@Serializable
data class Event(
    @SerialName("Id") var id: String,
    @SerialName("Deactivated") var deactivated: Boolean,
    @SerialName("EventName") var nameDk: String,
    @SerialName("EventNameENG") var nameEn: String? = null,
    @SerialName("EventDecriptionENG") var descriptionEn: String = "",
    @SerialName("MessageTicketNotForSaleENG") var msgNotForsaleEn: String = "",
    @SerialName("MessageTicketDeactivatedENG") var msgDeactivatedEn: String = "",
    @SerialName("MessageTicketExpiredEng") var msgExpiredEn: String = "",
    @SerialName("EventDecriptionDK") var descriptionDk: String = "",
    @SerialName("MessageTicketNotForSaleDK") var msgNotForsaleDk: String = "",
    @SerialName("MessageTicketDeactivatedDK") var msgDeactivatedDk: String = "",
    @SerialName("MessageTicketExpiredDK") var msgExpiredDk: String = "",
    @Serializable(with = DateSerializer::class)
    @SerialName("EventStart") var start: Date,
    @Serializable(with = DateSerializer::class)
    @SerialName("EventEnd") var end: Date,
    @Serializable(with = DateSerializer::class)
    @SerialName("SaleStart") var presaleStart: Date,
    @Serializable(with = DateSerializer::class)
    @SerialName("SaleEnd") var presaleEnd: Date,
    @SerialName("TicketTypes") var ticketTypes: List<TicketType> = emptyList()
) : java.io.Serializable {

    /**
     * Both ends are cut to midnight in Copenhagen time, so only the calendar date counts:
     * 23:00 to 01:00 the next day is not single-day.
     */
    fun isSingleDay(): Boolean {
        val jodaStart = DateTime(start).danish().withTimeAtStartOfDay()
        val jodaEnd = DateTime(end).danish().withTimeAtStartOfDay()
        return DateTimeComparator.getDateOnlyInstance().compare(jodaStart, jodaEnd) == 0
    }

    // True only when there are ticket types and every one of them is a weekend ticket
    fun isWeekendEvent(): Boolean =
        ticketTypes.isNotEmpty() && ticketTypes.all { it.name.contains("weekend", ignoreCase = true) }

    /**
     * isBefore is strict, so a presale start exactly equal to now does not count as started; after
     * presaleEnd both saleStarted and saleEnded are true.
     */
    val saleStarted: Boolean get() = DateTime(presaleStart).isBefore(DotTime.nowDateTime())
    val saleEnded: Boolean get() = DateTime(presaleEnd).isBefore(DotTime.nowDateTime())
    val started: Boolean get() = DateTime(start).isBefore(DotTime.nowDateTime())
    val ended: Boolean get() = DateTime(end).isBefore(DotTime.nowDateTime())

    /**
     * The elvis applies only to the English branch: with language "en" and nameEn null, nameDk is
     * returned.
     */
    val name: String get() = if (NStack.language.language == "da") nameDk else nameEn ?: nameDk

    /**
     * Unlike the ticket messages, there is no fallback here, so an English description left at its
     * default is shown as an empty string.
     */
    val description: String get() = if (NStack.language.language == "da") descriptionDk else descriptionEn

    val msgTooEarly: String get() {
        val msg = if (NStack.language.language == "da") msgNotForsaleDk else msgNotForsaleEn
        // isBlank also treats whitespace-only text as missing, which selects the shared translated
        // message.
        return if (msg.isBlank()) Translation.eventTicketConfig.errorTooEarlyMsg else msg
    }

    val msgTooLate: String get() {
        val msg = if (NStack.language.language == "da") msgExpiredDk else msgExpiredEn
        return if (msg.isBlank()) Translation.eventTicketConfig.errorTooLateMsg else msg
    }

    val msgOther: String get() {
        val msg = if (NStack.language.language == "da") msgDeactivatedDk else msgDeactivatedEn
        return if (msg.isBlank()) Translation.eventTicketConfig.errorOtherMsg else msg
    }

    /**
     * The window runs from 10 to 5 days ago, so saleStarted and saleEnded both read true; start
     * and end are left unchanged.
     */
    fun previousSale() {
        DotTime.nowDateTime().run {
            presaleStart = minusDays(10).toDate()
            presaleEnd = minusDays(5).toDate()
        }
    }

    /**
     * The window runs from 5 to 10 days ahead, so neither saleStarted nor saleEnded is true.
     */
    fun futureSale() {
        DotTime.nowDateTime().run {
            presaleStart = plusDays(5).toDate()
            presaleEnd = plusDays(10).toDate()
        }
    }

    /**
     * Sale runs from 5 days ago to 5 days ahead and the event from 2 days ago to 5 days ahead, so
     * saleStarted and started are true while saleEnded and ended are false.
     */
    fun presentSale() {
        DotTime.nowDateTime().run {
            presaleStart = minusDays(5).toDate()
            presaleEnd = plusDays(5).toDate()
            start = minusDays(2).toDate()
            end = plusDays(5).toDate()
        }
    }
}
