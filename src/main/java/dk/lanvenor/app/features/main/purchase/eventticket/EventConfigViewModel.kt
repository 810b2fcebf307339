/*
 * Holds the choices a user makes while configuring an event ticket and turns them into an order
 * request. loadEvent stores the event and ticket type, then preselects a date and time from the
 * event's span. setTicketDate and setTicketTime both write into validFromFlow, which carries the
 * combined date and time, while ticketDateFlow and ticketTimeFlow hold what the screen shows.
 * makeOrder must only run after loadEvent, because it dereferences the event and type with !!.
 */
package dk.lanvenor.app.features.main.purchase.eventticket

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import dk.lanvenor.app.arch.extensions.LoadingAware
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.core.domain.model.Event
import dk.lanvenor.app.core.domain.model.TicketType
import dk.lanvenor.app.core.usecases.orders.OrderEventTicketUseCase
import dk.lanvenor.app.core.usecases.tickets.GetSingleEventUseCase
import dk.lanvenor.app.core.utilities.DotTime
import dk.lanvenor.app.core.utilities.DotTime.danish
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import org.joda.time.DateTime

@HiltViewModel
class EventConfigViewModel @Inject constructor(
    private val getSingleEventUseCase: GetSingleEventUseCase,
    private val orderEventTicketUseCase: OrderEventTicketUseCase
) : ViewModel(), LoadingAware, ViewErrorAware {

    val eventFlow = MutableStateFlow<Event?>(null)
    val selectedTypeFlow = MutableStateFlow<TicketType?>(null)
    val ticketDateFlow = MutableStateFlow<DateTime?>(null)
    val ticketTimeFlow = MutableStateFlow<DateTime?>(null)
    val ticketCount: MutableStateFlow<Int> = MutableStateFlow(1)
    val validFromFlow = MutableStateFlow(DotTime.nowDateTime())

    /**
     * Does nothing while no event is set. The checks run in order, so for a running single-day
     * event the second check overrides the first and both date and time end up as now.
     */
    private fun updateDataAndTime() {
        eventFlow.value?.let { event ->
            val eventStart = event.start
            val eventEnd = event.end
            // In Copenhagen time, as validFrom is: the event's own date whatever the device's zone.
            val start = DateTime(eventStart).danish()
            // end is not converted like start, but isBefore and isAfter compare instants, so the
            // zone does not change their result.
            val end = DateTime(eventEnd)
            val now = DotTime.nowDateTime()
            // single day? - preselect the event date
            if (event.isSingleDay()) {
                setTicketDate(start)
            }
            // event already running? - preselect now
            if (start.isBefore(now) && end.isAfter(now)) {
                setTicketDate(now)
                setTicketTime(now)
            }
        }
    }

    fun loadEvent(event: Event, type: TicketType) {
        this.eventFlow.value = event
        this.selectedTypeFlow.value = type
        updateDataAndTime()
    }

    /**
     * Keeps validFrom's time of day and replaces only the year, month and day: validFrom at 14:30
     * on the 3rd, with d on the 10th, gives 14:30 on the 10th. ticketTimeFlow is cleared so a time
     * must be chosen again, and ticketDateFlow gets the date at midnight.
     */
    fun setTicketDate(d: DateTime) {
        var dateTime = validFromFlow.value
        val date = dateTime.withDate(d.year, d.monthOfYear, d.dayOfMonth)
        ticketTimeFlow.value = null
        ticketDateFlow.value = date.withTimeAtStartOfDay()
        validFromFlow.value = date
    }

    /**
     * Keeps validFrom's date and takes the hour, minute and second from d, with millis set to 0.
     */
    fun setTicketTime(d: DateTime) {
        val validFrom = validFromFlow.value.withTime(
            d.hourOfDay,
            d.minuteOfHour,
            d.secondOfMinute,
            0
        )
        ticketTimeFlow.value = validFromFlow.value
        validFromFlow.value = validFrom
        // Only when the new validFrom lies inside the event does ticketTimeFlow get the chosen
        // time on today's date. Otherwise checkTimeInRange has already set it to null.
        if (checkTimeInRange()) {
            val ticketTime = DotTime.nowDateTime().withTime(
                d.hourOfDay,
                d.minuteOfHour,
                d.secondOfMinute,
                0
            )
            ticketTimeFlow.value = ticketTime
        }
    }

    fun setAmount(count: Int) {
        ticketCount.value = count
    }

    /**
     * Returns true when no event is loaded, or when validFrom is neither after the end nor before
     * the start, so both bounds count as inside. A time out of range also clears ticketTimeFlow.
     */
    private fun checkTimeInRange(): Boolean {
        eventFlow.value?.let { event ->
            val eventStart = event.start
            val eventEnd = event.end
            if (validFromFlow.value.isAfter(DateTime(eventEnd))) {
                ticketTimeFlow.value = null
                return false
            } else if (validFromFlow.value.isBefore(DateTime(eventStart))) {
                ticketTimeFlow.value = null
                return false
            }
        } ?: return true
        return true
    }

    /**
     * Fills the injected use case in place and returns that same instance, so repeated calls
     * overwrite one object. Throws NullPointerException if the event or type is not set.
     */
    fun makeOrder(): OrderEventTicketUseCase {
        orderEventTicketUseCase.also { useCase ->
            useCase.count = ticketCount.value!!
            useCase.typeName = selectedTypeFlow.value!!.name
            useCase.eventId = eventFlow.value!!.id
            useCase.validFrom = validFromFlow.value
        }
        return orderEventTicketUseCase
    }
}
