/*
 * Loads the app's server data (ticket types, daily zone prices, payment settings, purchase
 * messages and privacy policy update) into nullable in-memory fields, and answers price queries
 * from those fields. `loadData` must run before any price getter. It first fills the fields from
 * local storage. It then always asks the network for purchase messages and the privacy update. If
 * the cache holds both ticket types and zone prices, the network refresh runs in the background;
 * otherwise startup waits for it. Every price getter reads the fields as they are at call time and
 * falls back to 0.0 when data is missing.
 */
package dk.lanvenor.app.core.data.repositories

import dk.lanvenor.app.arch.data.Repository
import dk.lanvenor.app.core.data.network.Api
import dk.lanvenor.app.core.data.network.NStackApi
import dk.lanvenor.app.core.data.storage.DailyZonePriceStorage
import dk.lanvenor.app.core.data.storage.PaymentSettingsStorage
import dk.lanvenor.app.core.data.storage.PurchaseMessageStorage
import dk.lanvenor.app.core.data.storage.TicketTypeInfoStorage
import dk.lanvenor.app.core.domain.error.toError
import dk.lanvenor.app.core.domain.model.DailyZonePriceList
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.PaymentSettings
import dk.lanvenor.app.core.domain.model.PrivacyPolicyUpdate
import dk.lanvenor.app.core.domain.model.PurchaseMessages
import dk.lanvenor.app.core.domain.model.TicketTypeInfo
import dk.lanvenor.app.core.domain.model.getDOTPrice
import dk.lanvenor.app.core.domain.model.getDOTPriceMetro
import dk.lanvenor.app.features.nstack.Translation
import dk.taltaren.nstack.kotlin.NStack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale
import javax.inject.Inject

/**
 * Responsible for loading and storing ServerData
 */
class ServerDataRepository @Inject constructor(
    private val api: Api,
    private val nStackApi: NStackApi,
    private val ticketTypeInfoStorage: TicketTypeInfoStorage,
    private val dailyZonePriceStorage: DailyZonePriceStorage,
    private val paymentSettingsStorage: PaymentSettingsStorage,
    private val purchaseMessageStorage: PurchaseMessageStorage
) : Repository() {

    /**
     * Shared in-memory state, first filled from storage by loadData and then replaced by the
     * network loaders; the price getters read these fields directly.
     */
    var ticketTypeInfo: TicketTypeInfo? = null
    var dailyZonePriceList: DailyZonePriceList? = null
    var paymentSettings: PaymentSettings? = null
    var purchaseMessages: PurchaseMessages? = null
    /**
     * Only ever set from the network in loadPrivacyPolicyChanges and never stored, so it stays
     * null when that call fails or returns no body.
     */
    var privacyPolicyUpdate: PrivacyPolicyUpdate? = null

    /**
     * Returns true or throws: the cached branch always returns true, and refreshFromServer(true)
     * either returns true or rethrows the load failure.
     */
    suspend fun loadData(): Boolean {
        // The storage reads run in sequence, so a RepositoryException from an earlier one leaves
        // the later fields unset for this run.
        var cachedServerDataError = false

        try {
            // Minimum datapoints we want
            ticketTypeInfo = ticketTypeInfoStorage.get()
            dailyZonePriceList = dailyZonePriceStorage.get()
            paymentSettings = paymentSettingsStorage.get()
            purchaseMessages = purchaseMessageStorage.get()
        } catch (e: RepositoryException) {
            Timber.w("RepositoryException: ${e.msg}")
            cachedServerDataError = true
        }

        // Always try to override cached purchase messages
        try {
            // Runs even when the cache read failed; any error is swallowed, so the
            // purchaseMessages value read from storage, if any, is kept.
            loadPurchaseMessages()
        } catch (t: Throwable) {
            Timber.w("Purchase messages failed to load. This is a customer-controlled endpoint so please check formatting")
            Timber.w(t.message)
            // Here we ignore the error
        }

        // Always try to override cached privacypolicychanges
        try {
            loadPrivacyPolicyChanges()
        } catch (t: Throwable) {
            Timber.w("Privacy policy update failed to load. This is a customer-controlled endpoint so please check formatting")
            Timber.w(t.message)
            // Here we ignore the error
        }

        // Whatever purchaseMessages holds now is written back, whether it came fresh from the
        // network or is the cached copy from storage.
        purchaseMessages?.let { purchaseMessages ->
            Timber.v("Saving purchase messages")
            purchaseMessageStorage.add(purchaseMessages)
        }

        // hasPrices already includes hasTickets, so the cached path needs a clean cache read plus
        // non-empty ticket types and non-empty price lists; payment settings are not checked.
        val hasTickets = cachedServerDataError.not()
            && ticketTypeInfo?.types?.isNotEmpty() == true
        val hasPrices = hasTickets
            && dailyZonePriceList?.prices?.isNotEmpty() == true

        return if (hasTickets && hasPrices) {
            // Fetch data in background
            CoroutineScope(Dispatchers.Default).launch {
                try {
                    // With shouldBlock false, load failures return false; the catch here covers
                    // anything else, such as a storage write throwing.
                    refreshFromServer(false)
                } catch (t: Throwable) {

                    Timber.w("Failed to update serverdata, but we've got cached data!")
                }
            }

            Timber.w("Continuing with cached ServerData")
            true
        } else {
            refreshFromServer(true)
        }
    }

    /**
     * With shouldBlock true, a failed load is rethrown to the caller; with false it returns false
     * and nothing is saved.
     */
    private suspend fun refreshFromServer(shouldBlock: Boolean): Boolean {
        try {
            // Order matters: if a later load throws, earlier loads have already replaced their
            // fields in memory, but because the saves below are skipped, storage keeps its old
            // copy.
            loadPrices()
            loadZonePrices()
            loadPaymentSettings()
        } catch (t: Throwable) {
            Timber.w("Failed to load ticket, daily zone prices or payment settings, if we have no cached version: Abort startup!")

            if (shouldBlock) {
                throw t
            } else {
                return false
            }
        }

        // Each value is saved only after all three loads succeed.
        ticketTypeInfo?.let {
            Timber.v("Saving ticket types")
            ticketTypeInfoStorage.add(it)
        }

        dailyZonePriceList?.let {
            Timber.v("Saving daily zone prices")
            dailyZonePriceStorage.add(it)
        }

        paymentSettings?.let {
            Timber.v("Saving Paysettings")
            paymentSettingsStorage.add(it)
        }

        return true
    }

    /**
     * Get ticketPrices
     */
    private suspend fun loadPrices() {
        // API call
        val response = api.getTicketTypes()

        // Mapping
        val body = response.body()
        // Both a non-success status and a missing body become an error that refreshFromServer
        // catches.
        if (!response.isSuccessful || body == null) throw response.toError()

        val tickets = TicketTypeInfo()
        // The tickets wrapper is built in full before being assigned, so readers never see a
        // half-filled TicketTypeInfo.
        tickets.types = body.toMutableList()

        this.ticketTypeInfo = tickets
    }

    private suspend fun loadZonePrices() {
        // API call
        val response = api.getDailyZonePrices()

        // Mapping
        val body = response.body()
        if (!response.isSuccessful || body == null) throw response.toError()

        val dailyZonePriceList = DailyZonePriceList()
        dailyZonePriceList.prices = body.toMutableList()

        this.dailyZonePriceList = dailyZonePriceList
    }

    /**
     * Get payment settings
     */
    private suspend fun loadPaymentSettings() {
        // API call
        val response = api.getPaymentSettings()

        // Load response body if success
        if (response.isSuccessful) {
            // A successful response with a null body leaves the previous paymentSettings, which
            // may be the cached one, unchanged.
            response.body()
                ?.let { settings -> paymentSettings = settings }
        } else {
            // If API fails, load static config instead
            val enabledCommuterCardRefund = Translation.refundcommutercard.refundEnabledConfig.equals("true", ignoreCase = true)
            paymentSettings = PaymentSettings(false, "APPDK0000000000", false, enabledCommuterCardRefund)
        }
    }

    /**
     * Get PrivacyPolicy.
     */
    private suspend fun loadPrivacyPolicyChanges() {
        val privacyLocalizedResponse = nStackApi.getPrivacyPolicy()

        // Load response body if success
        if (privacyLocalizedResponse.isSuccessful) {
            privacyLocalizedResponse.body()?.let {
                Timber.d("Loaded privacy policy change: ${it.data}")
                // Non-success responses are only logged and keep the previous value; exceptions
                // from the call itself reach loadData's catch.
                privacyPolicyUpdate = it.data
            }
        } else {
            Timber.e("Failed to load privacy policy change!")
        }
    }

    /**
     * Get Purchasemessages.
     */
    private suspend fun loadPurchaseMessages() {
        // Only a Danish NStack language picks the DA endpoint; any other language, for example
        // "de", gets the EN messages.
        val purchasemessagesLocalizedResponse =
                if (NStack.language.language != Locale("da").language) nStackApi.getPurchaseMessagesEN()
                else nStackApi.getPurchaseMessagesDA()

        // Load response body if success
        if (purchasemessagesLocalizedResponse.isSuccessful) {
            purchasemessagesLocalizedResponse.body()?.let {
                Timber.d("Loaded purchasemessages: ${it.data}")
                purchaseMessages = it.data
            }
        } else {
            Timber.e("Failed to load purchasemessages!")
        }
    }

    /**
     * Returns adult ring zone price
     */
    fun getRingZoneTicketPriceAdult(noZones: Int): Double {
        // The ticket name is built from the count, for example noZones 3 gives "Zone3"; unknown
        // names price at 0.0.
        val ticketName = "Zone" + noZones
        return findTicketTypePriceAdult(ticketName)
    }

    /**
     * Returns children ring zone price
     */
    fun getRingZoneTicketPriceChild(noZones: Int): Double {
        val ticketName = "Zone" + noZones
        return findTicketTypePriceChild(ticketName)
    }

    fun getExtensionTicketPriceChild(): Double {
        return findTicketTypePriceChild("Extension")
    }

    fun getExtensionTicketPriceAdult(): Double {
        return findTicketTypePriceAdult("Extension")
    }

    /**
     * Returns bicycle price
     */
    fun getRingZoneBicyclePrice(): Double {
        return findTicketTypePriceAdult("BicycleShort")
    }

    /**
     * Returns DSB1 extension price
     */
    fun getRingZoneDSB1ExtensionPrice(): Double {
        return findTicketTypePriceAdult("DSB1Extension")
    }

    /**
     * Return adult price for cardpayment
     */
    fun getMetroAdultPriceCard(days: Int, zones: Int): Double {
        // zones is used directly as an index into prices and must be in range, or the list access
        // throws. The per-day value is multiplied by days before rounding, for example a per-day
        // price of 10.0 over 2 days gives 20.0 before getDOTPriceMetro.
        return dailyZonePriceList?.let {
            (it.prices[zones].adultMetro * days).getDOTPriceMetro()
        } ?: 0.0
    }

    /**
     * Return children price for cardpayment
     */
    fun getMetroChildPriceCard(days: Int, zones: Int): Double {
        return dailyZonePriceList?.let {
            (it.prices[zones].childMetro * days).getDOTPriceMetro()
        } ?: 0.0
    }

    /**
     * Return adult price for flexpayment
     */
    fun getMetroAdultPriceFlex(days: Int, zones: Int): Double {
        // The flex getters use getDOTPrice; only the metro card getters use getDOTPriceMetro.
        return dailyZonePriceList?.let {
            (it.prices[zones].metroFlex * days).getDOTPrice()
        } ?: 0.0
    }

    /**
     * Return children price for flexpayment
     */
    fun getMetroChildPriceFlex(days: Int, zones: Int): Double {
        return dailyZonePriceList?.let {
            (it.prices[zones].childMetroFlex * days).getDOTPrice()
        } ?: 0.0
    }

    /**
     * Return adult price for cardpayment
     */
    fun getDSB1ExtensionAdultPriceCard(days: Int, zones: Int): Double {
        // Same index rule as the metro getters, but this one reads the regional fields of the same
        // DailyZonePrice entry.
        return dailyZonePriceList?.let {
            (it.prices[zones].adultBCRegional * days).getDOTPrice()
        } ?: 0.0
    }

    /**
     * Return children price for cardpayment
     */
    fun getDSB1ExtensionChildPriceCard(days: Int, zones: Int): Double {
        return dailyZonePriceList?.let {
            (it.prices[zones].childBCRegional * days).getDOTPrice()
        } ?: 0.0
    }

    /**
     * Return adult price for flexpayment
     */
    fun getDSB1ExtensionAdultPriceFlex(days: Int, zones: Int): Double {
        return dailyZonePriceList?.let {
            (it.prices[zones].adultBCRegionalFlex * days).getDOTPrice()
        } ?: 0.0
    }

    /**
     * Return children price for flexpayment
     */
    fun getDSB1ExtensionChildPriceFlex(days: Int, zones: Int): Double {
        return dailyZonePriceList?.let {
            (it.prices[zones].childBCRegionalFlex * days).getDOTPrice()
        } ?: 0.0
    }

    /**
     * The hours count is appended to the name, so CITY_PASS_LARGE with 24 looks up
     * "CityPassPlus24". An order type outside the five city passes gives -1.0, while a known type
     * with no matching ticket gives 0.0.
     */
    fun getCityPassPriceAdult(type: OrderType, hours: Int): Double {
        return when (type) {
            OrderType.CITY_PASS_SMALL -> findTicketTypePriceAdult("CityPass$hours")
            OrderType.CITY_PASS_LARGE -> findTicketTypePriceAdult("CityPassPlus$hours")
            OrderType.CITY_PASS_XL -> findTicketTypePriceAdult("CityPassPlusExtra$hours")
            OrderType.CITY_PASS_WEST -> findTicketTypePriceAdult("CityPassPlusVest$hours")
            OrderType.CITY_PASS_SOUTH -> findTicketTypePriceAdult("CityPassPlusSyd$hours")
            else -> -1.0
        }
    }

    fun getCityPassPriceChild(type: OrderType, hours: Int): Double {
        return when (type) {
            OrderType.CITY_PASS_SMALL -> findTicketTypePriceChild("CityPass$hours")
            OrderType.CITY_PASS_LARGE -> findTicketTypePriceChild("CityPassPlus$hours")
            OrderType.CITY_PASS_XL -> findTicketTypePriceChild("CityPassPlusExtra$hours")
            OrderType.CITY_PASS_WEST -> findTicketTypePriceChild("CityPassPlusVest$hours")
            OrderType.CITY_PASS_SOUTH -> findTicketTypePriceChild("CityPassPlusSyd$hours")
            else -> -1.0
        }
    }

    /**
     * Scans the types list in order and returns the first whose name matches exactly, after
     * passing it through getDOTPrice. It returns 0.0 when nothing matches or ticket data is not
     * loaded.
     */
    private fun findTicketTypePriceChild(name: String): Double {
        ticketTypeInfo?.types?.let { types ->
            for (tt in types) {
                if (tt.name.contentEquals(name)) {
                    return tt.price.child.getDOTPrice()
                }
            }
        }
        return 0.0
    }

    private fun findTicketTypePriceAdult(name: String): Double {
        ticketTypeInfo?.types?.let { types ->
            for (tt in types) {
                if (tt.name.contentEquals(name)) {
                    return tt.price.adult.getDOTPrice()
                }
            }
        }
        return 0.0
    }

    /**
     * Return adult price for cardpayment
     */
    fun getZoneAdultPriceCard(days: Int, zones: Int): Double {
        // zones indexes straight into prices, so callers must pass a valid index; a null list
        // gives 0.0 rather than an error.
        return dailyZonePriceList?.let {
            (it.prices[zones].adult * days).getDOTPrice()
        } ?: 0.0
    }

    /**
     * Return children price for cardpayment
     */
    fun getZoneChildPriceCard(days: Int, zones: Int): Double {
        return dailyZonePriceList?.let {
            (it.prices[zones].child * days).getDOTPrice()
        } ?: 0.0
    }

    /**
     * Return adult price for flexpayment
     */
    fun getZoneAdultPriceFlex(days: Int, zones: Int): Double {
        return dailyZonePriceList?.let {
            (it.prices[zones].adultFlex * days).getDOTPrice()
        } ?: 0.0
    }

    /**
     * Return children price for flexpayment
     */
    fun getZoneChildPriceFlex(days: Int, zones: Int): Double {
        return dailyZonePriceList?.let {
            (it.prices[zones].childFlex * days).getDOTPrice()
        } ?: 0.0
    }

}
