/*
 * Loads one event by id for the event-ticket purchase screen, decides whether tickets can be
 * bought for it, and keeps track of the ticket type the user picks. At construction the view model
 * reads the event purchase message once. The screen then calls loadEvent, whose result either
 * fills eventFlow or is reported through emitViewError, while loading state is bound to the view
 * model. choseType records the pick in selectedTypeFlow, and each successful load clears it.
 */
package dk.lanvenor.app.features.main.purchase.eventticket

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.bindLoading
import androidx.lifecycle.emitViewError
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.LoadingAware
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.domain.model.Event
import dk.lanvenor.app.core.domain.model.TicketType
import dk.lanvenor.app.core.ui.errorhandling.ViewError
import dk.lanvenor.app.core.usecases.purchaseMessages.GetPurchaseMessageUseCase
import dk.lanvenor.app.core.usecases.tickets.GetSingleEventUseCase
import dk.lanvenor.app.features.nstack.Translation
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn

@HiltViewModel
class EventTypeViewModel @Inject constructor(
    private val getSingleEventUseCase: GetSingleEventUseCase,
    private val getPurchaseMessageUseCase: GetPurchaseMessageUseCase,
) : ViewModel(),
    LoadingAware,
    ViewErrorAware {

    val eventFlow = MutableStateFlow<Event?>(null)
    /**
     * Stays null when the use case has no event message, because only a non-null result is
     * written.
     */
    val purchaseMessageFlow = MutableStateFlow<Pair<String, String>?>(null)
    val selectedTypeFlow = MutableStateFlow<TicketType?>(null)

    init {
        getPurchaseMessage()
    }

    private fun getPurchaseMessage() {
        getPurchaseMessageUseCase.getEventMessage()?.let {
            purchaseMessageFlow.value = it
        }
    }

    /**
     * Each call starts a new collection of the use case's flow in viewModelScope, with loading
     * bound to this view model.
     */
    fun loadEvent(eventId: String) {
        getSingleEventUseCase.getDetails(
            eventId
        ).bindLoading(this)
            .onError {
                emitViewError(
                    ViewError(
                        title = Translation.eventTicketConfig.errorOtherTitle,
                        message = Translation.eventTicketConfig.errorOtherMsg
                    )
                )
            }
            .onSuccess { event ->
                // clean up
                selectedTypeFlow.value = null

                // Branches are checked in order and the first true one wins. For example, an event
                // that is both deactivated and past its sale end shows the msgOther error, not the
                // too-late one.
                when {
                    event.deactivated -> emitViewError(
                        ViewError(
                            title = Translation.eventTicketConfig.errorOtherTitle,
                            message = event.msgOther
                        )
                    )
                    event.saleEnded -> emitViewError(
                        ViewError(
                            title = Translation.eventTicketConfig.errorTooLateTitle,
                            message = event.msgTooLate
                        )
                    )
                    // This uses the same too-late title and message as saleEnded, so the user sees
                    // no difference between the two cases.
                    event.ended -> emitViewError(
                        ViewError(
                            title = Translation.eventTicketConfig.errorTooLateTitle,
                            message = event.msgTooLate
                        )
                    )
                    event.saleStarted.not() -> emitViewError(
                        ViewError(
                            title = Translation.eventTicketConfig.errorTooEarlyTitle,
                            message = event.msgTooEarly
                        )
                    )
                    // eventFlow is set only when every check above passes and at least one ticket
                    // type exists. On any error branch it keeps its previous value.
                    event.ticketTypes.isNotEmpty() -> {
                        eventFlow.value = event
                    }
                    else -> emitViewError(
                        ViewError(
                            title = Translation.eventTicketConfig.errorOtherTitle,
                            message = event.msgOther
                        )
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * This replaces any earlier choice. A later successful loadEvent resets the choice to null.
     */
    fun choseType(type: TicketType) {
        selectedTypeFlow.value = type
    }
}
