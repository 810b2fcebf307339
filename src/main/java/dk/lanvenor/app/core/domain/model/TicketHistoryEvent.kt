/*
 * Records one ticket history entry: a timestamp decoded through DateSerializer from the TimeStamp
 * key and an integer event code from EventType. The class is both kotlinx-serializable for network
 * data and java.io.Serializable, and its companion gives names to eventType codes.
 */
package dk.lanvenor.app.core.domain.model

import dk.lanvenor.app.core.data.network.serialization.DateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TicketHistoryEvent(
  @SerialName("TimeStamp")
  @Serializable(with = DateSerializer::class)
  var timestamp: Date,
  @SerialName("EventType")
  var eventType: Int
) : java.io.Serializable {

  /**
   * eventType stays a plain Int, so a code not listed here still deserializes unchanged; these
   * constants only give names to known values, numbered one after another from 0x01 to 0x1E.
   */
  companion object {
    const val TYPE_SALE_STARTED = 0x01
    const val TYPE_ORDER_CAPTURED = 0x02
    const val TYPE_PAYMENT = 0x03
    const val TYPE_TICKET_DOWNLOADED = 0x04
    const val TYPE_DOWNLOADED_CONFIRMED = 0x05
    const val TYPE_TICKET_OPENED = 0x06
    const val TYPE_REFUND = 0x07
    const val TYPE_REFUND_CONFIRMED = 0x08
    const val TYPE_ORDER_TRANSFER = 0x09
    const val TYPE_TRANSFER_CONFIRMED = 0x0A
    const val TYPE_TICKET_ANNULLED = 0x0B
    const val TYPE_ANNULMENT_CONFRIMED = 0x0C
    const val TYPE_MIGRATED_CPM = 0x0D
    const val TYPE_TICKET_CHANGED_CPM = 0x0E
    const val TYPE_ORDER_REFUND_CPM = 0x0F
    const val TYPE_TICKET_REFUNDED_CPM = 0x10
    /**
     * 0X11 is the same hex literal as 0x11, so this value is 17, one after
     * TYPE_TICKET_REFUNDED_CPM.
     */
    const val TYPE_TICKET_ANNULLED_CPM = 0X11
    const val TYPE_TICKET_TRANSFER_CPM = 0x12
    const val TYPE_PAYMENT_FAILED = 0x13
    const val TYPE_TICKET_SENT_TO_EBK = 0x14
    const val TYPE_EBK_HAS_RECEIVED_TICKET = 0x15
    const val TYPE_ORDER_SENT_TO_ECONOMY = 0x16
    const val TYPE_ECONOMY_HAS_RECEIVED = 0x17
    const val TYPE_TICKET_REACTIVATION = 0x18
    const val TYPE_REJECTED_AT_DIBS = 0x19
    const val TYPE_TRAVELDAY_REIMBURSEMENT = 0x1A
    const val TYPE_COMMUTER20_ACTIVATION = 0x1B
    const val TYPE_UNKNOWN_28 = 0x1C
    const val TYPE_UNKNOWN_29 = 0x1D
    const val TYPE_UNKNOWN_30 = 0x1E
  }

}
