/*
 * Drives the landing screen by turning use-case results and stored preferences into flows the UI
 * collects: active ticket count, unread messages, tab visibility, a one-off home message, and
 * prompts for rating, notification scheduling, privacy updates and a blocked account. The init
 * block runs each check once. The public setters and mark methods write to SharedPrefsRepository
 * and then re-run the matching check, so the flow emits a fresh decision. Prompt flows keep one
 * replayed value, so a collector that subscribes late still gets the latest decision.
 */
package dk.lanvenor.app.features.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.model.departureboard.SubscriptionType
import dk.lanvenor.app.core.usecases.departureboards.CreateOrUpdateDepartureBoardUseCase
import dk.lanvenor.app.core.usecases.departureboards.GetDepartureBoardConfigsUseCase
import dk.lanvenor.app.core.usecases.messages.NewMessagesUseCase
import dk.lanvenor.app.core.usecases.orders.GetOrdersUseCase
import dk.lanvenor.app.core.usecases.privacy.GetPrivacyPolicyUpdateUseCase
import dk.lanvenor.app.core.usecases.purchaseMessages.GetPurchaseMessageUseCase
import dk.lanvenor.app.core.usecases.user.GetCustomerUseCase
import dk.lanvenor.app.core.utilities.DotTime
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class LandingViewModel @Inject constructor(
    private val newMessagesUseCase: NewMessagesUseCase,
    private val getPurchaseMessageUseCase: GetPurchaseMessageUseCase,
    private val sharedPrefsRepository: SharedPrefsRepository,
    private val getDepartureBoardConfigsUseCase: GetDepartureBoardConfigsUseCase,
    private val createOrUpdateDepartureBoardUseCase: CreateOrUpdateDepartureBoardUseCase,
    private val getPrivacyPolicyUpdateUseCase: GetPrivacyPolicyUpdateUseCase,
    getOrdersUseCase: GetOrdersUseCase,
    private val getCustomerUseCase: GetCustomerUseCase,
) : ViewModel() {

    private var hasShownBlocked: Boolean = false

    /**
     * There is no replay, so a count emitted before the UI starts collecting is not delivered to
     * it later.
     */
    private val _activeTicketsCount = MutableSharedFlow<Int>()
    val activeTicketsCount = _activeTicketsCount.asSharedFlow()

    val newMessagesFlow = MutableStateFlow(0)
    val tabsVisibilityFlow = MutableStateFlow(true)
    /**
     * Holds the two parts of the home message, or null when there is nothing to show.
     */
    val homeScreenMessageFlow = MutableStateFlow<Pair<String, String>?>(null)

    private val _showRateMe = MutableSharedFlow<Boolean>(replay = 1)
    val showRateMe = _showRateMe.asSharedFlow()
    /**
     * The setter re-runs the check, so setting this to true pushes false to showRateMe at once.
     */
    var hasShownRateMe: Boolean = false
        set(value) {
            field = value
            shouldShowRateMe()
        }
    private val _showScheduledTeaser = MutableSharedFlow<Boolean>(replay = 1)
    val showScheduledTeaser = _showScheduledTeaser.asSharedFlow()
    /**
     * The setter re-runs the check, so setting this to true makes showScheduledTeaser emit false.
     */
    var hasShownScheduleTeaser: Boolean = false
        set(value) {
            field = value
            shouldShowScheduleTeaser()
        }

    private val _showPrivacyUpdate = MutableSharedFlow<String>(replay = 1)
    val showPrivacyUpdate = _showPrivacyUpdate.asSharedFlow()

    /**
     * This is a StateFlow because shouldShowBlockedMessage reads the current value back when it
     * decides.
     */
    private val _showUserBlocked = MutableStateFlow(false)
    val showUserBlocked = _showUserBlocked.asStateFlow()

    init {
        getHomeScreenMessage()
        // Tabs stay hidden until the active-orders load ends; both the success branch and the
        // error branch show them again.
        hideTabs()
        getOrdersUseCase.active()
            .onSuccess {
                _activeTicketsCount.emit(it.size)
                showTabs()
                Timber.e("Loaded active")
            }.onError {
                _activeTicketsCount.emit(0)
                showTabs()
                Timber.e("Couldn't load active")
            }.launchIn(viewModelScope)
        shouldShowRateMe()
        shouldShowScheduleTeaser()
        shouldShowPrivacyPolicyUpdate()
        shouldShowBlockedMessage()
    }

    /**
     * Init does not call this, so the screen must call it to fill newMessagesFlow.
     */
    fun getUnreadCount() {
        newMessagesUseCase.getNewCount().onSuccess {
            newMessagesFlow.value = it
        }.launchIn(viewModelScope)
    }

    private fun getHomeScreenMessage() {
        getPurchaseMessageUseCase.getHomeMessage()?.also {
            val shownHomeMsg = sharedPrefsRepository.shownHomeMsg
            // The two parts are joined with no separator to form the key.
            // markHomeScreenMessageRead stores the same format, so a message is shown again only
            // if its text changes.
            val msg = "${it.first}${it.second}"
            if (shownHomeMsg != msg) {
                homeScreenMessageFlow.value = it
            }
        }
    }

    private fun shouldShowRateMe() {
        val hasRated = sharedPrefsRepository.hasRated
        // This is true while fewer than 3 purchases exist. For example, a count of 2 gives true,
        // and the prompt is then suppressed.
        val purchaseLimit = sharedPrefsRepository.purchaseCount < 3
        // This is true while the current time is before the stored snooze time.
        val snoozeTime = DotTime.nowDateTime().isBefore(sharedPrefsRepository.snoozeTime)
        _showRateMe.tryEmit(!hasRated && !purchaseLimit && !snoozeTime && !hasShownRateMe)
    }

    fun setHasRated() {
        sharedPrefsRepository.hasRated = true
        shouldShowRateMe()
    }

    fun snoozeRateMe() {
        // Snoozes for two months from now, stored in milliseconds.
        sharedPrefsRepository.snoozeTime = DotTime.nowDateTime().plusMonths(2).millis
        shouldShowRateMe()
    }

    private fun shouldShowPrivacyPolicyUpdate() {
        // Any exception from the use case is swallowed, and nothing is emitted in that case.
        try {
            getPrivacyPolicyUpdateUseCase.getNewUpdateUrl()?.also {
                _showPrivacyUpdate.tryEmit(it)
            }
        } catch (ex: Throwable) {
            /* Ignore */
        }
    }

    private fun shouldShowBlockedMessage() {
        getCustomerUseCase.getCurrent().onSuccess { customer ->
            val blocked = customer.status?.blocked ?: false
            Timber.i("Customer blocked?: $blocked")
            // This is true only while the flow currently holds false. Once the message is showing,
            // a re-run emits false.
            val hasSeenMessage = _showUserBlocked.value.not()
            val shouldShow =
                blocked && hasSeenMessage && sharedPrefsRepository.showCustomerBlocked
            _showUserBlocked.tryEmit(shouldShow)
        }.launchIn(viewModelScope)
    }

    fun setHasShownBlockedMessage() {
        sharedPrefsRepository.showCustomerBlocked = false
        shouldShowBlockedMessage()
    }

    fun setHasSeenPrivacyPolicy() {
        getPrivacyPolicyUpdateUseCase.markAsRead()
        // This replaces the replayed URL, so a collector that subscribes later does not see the
        // old update again.
        _showPrivacyUpdate.tryEmit("")
    }

    private fun shouldShowScheduleTeaser() {
        if (hasShownScheduleTeaser) {
            _showScheduledTeaser.tryEmit(false)
            return
        }
        if (sharedPrefsRepository.hasSeenNotificationTeaser) {
            _showScheduledTeaser.tryEmit(false)
            return
        }
        // Loads the configs asynchronously and emits true only if at least one board has
        // notifications turned off.
        viewModelScope.launch {
            val configs = getDepartureBoardConfigsUseCase.invoke().first()
            Timber.v("Loaded ${configs.size} configs:")
            _showScheduledTeaser.tryEmit(
                configs.isNotEmpty() && configs.any { it.notificationEnabled.not() }
            )
        }
    }

    fun setHasShownScheduleTeaser() {
        sharedPrefsRepository.hasSeenNotificationTeaser = true
        shouldShowScheduleTeaser()
    }

    fun enableAllDepartureboardNotifications() {
        viewModelScope.launch {
            // Only the first emission of configs is used. Boards are updated one at a time, and a
            // failed update is logged without stopping the loop.
            getDepartureBoardConfigsUseCase.invoke().first().forEach {
                val newConfig = it.copy(
                    notificationEnabled = true,
                    subscriptionTimeIntervals = SubscriptionType.WeekdaysDay.intervals
                )
                val result = createOrUpdateDepartureBoardUseCase(newConfig)
                result.onSuccess {
                    Timber.i("Board updated")
                }
                result.exceptionOrNull()?.let { throwable ->
                    Timber.e(throwable)
                }
            }
        }
    }

    fun markHomeScreenMessageRead() {
        // Does nothing when no message is pending. Otherwise it stores the same joined key that
        // getHomeScreenMessage compares against.
        homeScreenMessageFlow.value?.also {
            sharedPrefsRepository.shownHomeMsg = "${it.first}${it.second}"
            homeScreenMessageFlow.value = null
        }

    }

    fun hideTabs() {
        tabsVisibilityFlow.value = false
    }

    fun showTabs() {
        tabsVisibilityFlow.value = true
    }

    /**
     * Clears the stored showTicket flag once the deeplink has been handled.
     */
    fun handledDeeplink() {
        sharedPrefsRepository.showTicket = false
    }

}
