package dk.lanvenor.app.core.ui.events

/** EventBus event: the orders changed on the server (e.g. a refund or a push), load them again. */
class ReloadOrdersEvent

/** EventBus event: the customer changed on the server, load it again. */
class ReloadUserEvent

/** EventBus event: new messages arrived, load them again. */
class ReloadMessagesEvent
