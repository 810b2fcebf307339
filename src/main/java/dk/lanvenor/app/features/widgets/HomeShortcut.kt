package dk.lanvenor.app.features.widgets

import dk.lanvenor.app.core.domain.model.Ticket

/** A ticket card on the home screen that counts down its ticket's validity. */
interface HomeShortcut {
    var ticket: Ticket?
    var disableUpdates: Boolean

    /** Shows the validity at [curTime]; true while the ticket is still valid then. */
    fun updateTimeOut(curTime: Long): Boolean
}
