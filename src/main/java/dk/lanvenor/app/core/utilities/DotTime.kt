/*
 * Supplies the app's notion of now, which is the device clock plus a millisecond offset, in the
 * Copenhagen zone. init must run before nowDateTime and loads the offset saved by setOffset.
 * timeTravel and the two override flags change the offset in memory only, and while time travel is
 * on, setOffset saves the value without applying it. onDeviceClockChanged keeps the shifted time
 * steady when the device clock is set by comparing the wall clock with a monotonic one.
 */
package dk.lanvenor.app.core.utilities

import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

object DotTime {
    /**
     * While this is set, setOffset stores the new offset but leaves the in-memory one alone, so
     * the time-travel target stays in place.
     */
    private var isTimeTravelling = false
    private var isInitialized: Boolean = false

    //######################## PUBLIC ##########################
    var offset: Long = 0
        private set

    fun nowDateTime(): DateTime {
        if (isInitialized)
            return DateTime(System.currentTimeMillis() + offset).withZone(DateTimeZone.forID("Europe/Copenhagen"))
        else
            throw IllegalStateException("You need to call init() on DotTime at least once.")
    }

    fun DateTime.danish(): DateTime {
        return this.withZone(DateTimeZone.forID("Europe/Copenhagen"))
    }

    /**
     * Persists the value first so it survives a restart even during time travel, and init loads it
     * the next time.
     */
    fun setOffset(
        sharedPrefsRepository: SharedPrefsRepository,
        offset: Long,
    ) {
        sharedPrefsRepository.timeOffset = offset
        if (isTimeTravelling) return
        DotTime.offset = offset
    }

    // Device clock minus a monotonic clock: changes only when the device clock is set.
    private fun clockBase(): Long = System.currentTimeMillis() - System.nanoTime() / 1_000_000
    /**
     * Captured when the object is first used, and the first clock change is measured against it.
     */
    private var lastClockBase = clockBase()

    /**
     * The device clock was set (TimeChangeReceiver). The offset was measured against the old clock,
     * so it is moved by the jump, keeping nowDateTime where it was.
     */
    fun onDeviceClockChanged(sharedPrefsRepository: SharedPrefsRepository) {
        val base = clockBase()
        // If the device clock is set forward by 60000 ms, jump is 60000 and the offset drops by
        // the same amount, so device time plus offset stays unchanged.
        val jump = base - lastClockBase
        lastClockBase = base
        if (jump != 0L) setOffset(sharedPrefsRepository, offset - jump)
    }

    var nextMorningOverride = false
        set(value) {
            field = value
            when (value) {
                true -> skipDayAhead()
                // Clearing either override zeroes the offset in memory only. The offset saved in
                // preferences is untouched.
                false -> offset = 0
            }
        }

    var nextMonthOverride = false
        set(value) {
            field = value
            when (value) {
                true -> skipMonthAhead()
                false -> offset = 0
            }
        }

    fun timeTravel(to: DateTime?) {
        if (to != null) {
            isTimeTravelling = true
            // The offset is the target minus the device time now, so a target one hour ahead gives
            // 3600000. nowDateTime then reads that target and runs on from it.
            offset = to.millis - System.currentTimeMillis()
        } else {
            isTimeTravelling = false
            offset = 0
        }
    }

    fun init(sharedPrefsRepository: SharedPrefsRepository) {
        if (isInitialized) return
        offset = sharedPrefsRepository.timeOffset
        isInitialized = true
    }

    /**
     * Marks the clock ready without reading preferences, so the offset keeps its current value,
     * which is 0 unless changed.
     */
    fun init(fake: Boolean) {
        if (fake)
            isInitialized = true
    }

    // Moves the clock to 03:59:29 on the next day
    private fun skipDayAhead() {
        // DateTime.now uses the device default zone, so the target time is in device time, not
        // Copenhagen time.
        offset = DateTime.now().withTimeAtStartOfDay().plusDays(1).plusHours(3).plusMinutes(59).plusSeconds(29)
            .minus(System.currentTimeMillis()).millis
    }

    // Moves the clock to 03:59:29 on the same day next month
    private fun skipMonthAhead() {
        offset = DateTime.now().withTimeAtStartOfDay().plusMonths(1).plusHours(3).plusMinutes(59).plusSeconds(29)
                .minus(System.currentTimeMillis()).millis
    }

    /**
     * Compares in the Copenhagen zone against the shifted now, so it also needs init to have run.
     */
    fun DateTime.isToday(): Boolean {
        return this.danish().toLocalDate() == nowDateTime().toLocalDate()
    }
}
