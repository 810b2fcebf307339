/*
 * Exposes app settings and small saved values as typed properties and get/set pairs over an
 * injected SharedPreferencesStore, each bound to a key from the Keys companion with a default for
 * when that key is absent. Reads and writes go straight to the store with no cached copy, so a
 * value written elsewhere under the same key is seen on the next read. Nullable setters remove the
 * key on null instead of storing a value. Some entries are keyed per item by appending a phone
 * number or widget id to a base key. The installation ID is created on the first read of device.
 */
package dk.lanvenor.app.core.data.repositories

import android.os.Build
import dk.lanvenor.app.arch.data.Repository
import dk.lanvenor.app.core.data.storage.SharedPreferencesStore
import dk.lanvenor.app.core.domain.model.Device
import java.util.UUID
import javax.inject.Inject
import org.joda.time.DateTime
import timber.log.Timber

/**
 * Holds no fields besides the store, so two reads of the same property can differ if something
 * writes in between.
 */
class SharedPrefsRepository @Inject constructor(
    private val sharedPreferencesStore: SharedPreferencesStore
) : Repository() {

    /**
     * The device with the stored installation ID, creating and persisting a random UUID on first call so
     * later calls and restarts reuse the same value.
     */
    val device: Device get() {
        // Read with a null default so an absent ID can be told apart from a stored one; a stored
        // value is reused and only logged.
        var saved = sharedPreferencesStore.getString(INSTALL_NUMBER, null)
        saved?.let {
            Timber.e("Using saved Installation number $it")
        } ?: run {
            // First call only: a fresh random UUID is written back so later reads, including after
            // restart, take the saved branch above.
            saved = UUID.randomUUID().toString()
            Timber.e("Generated new Installation number $saved")
            sharedPreferencesStore.setString(INSTALL_NUMBER, saved)
        }
        // saved is non-null here because either branch has assigned it; the OS part is read from
        // Build on every call, e.g. release "13" gives "Android 13".
        return Device(saved!!, "5.8.2", "Android ${Build.VERSION.RELEASE}")
    }

    /**
     * Overwrites the stored installation ID without returning it; the next device read picks up
     * the new value through the saved branch.
     */
    fun debugGenerateNewInstallationID() {
        Timber.wtf("WARNING - DEBUG-PURPOSE ONLY!!!!")
        UUID.randomUUID().toString().let {
            sharedPreferencesStore.setString(INSTALL_NUMBER, it)
        }
    }

    /**
     * Raw Long under the TIME_OFFSET key; reads 0 until something is written.
     */
    var timeOffset: Long
        get() = sharedPreferencesStore.getLong(OFFSET_KEY, 0L)
        set(value) = sharedPreferencesStore.setLong(OFFSET_KEY, value)

    /**
     * The !! on this and the other String getters relies on the store returning the given non-null
     * default when the key is absent.
     */
    var language: String
        get() = sharedPreferencesStore.getString(LOCALE_LANGUAGE, "")!!
        set(value) = sharedPreferencesStore.setString(LOCALE_LANGUAGE, value)

    var country: String
        get() = sharedPreferencesStore.getString(LOCALE_COUNTRY, "")!!
        set(value) = sharedPreferencesStore.setString(LOCALE_COUNTRY, value)

    /**
     * The four info counters start at 0 and are stored whole; incrementing one is a read followed
     * by a separate write, not one step.
     */
    var commute20InfoCount: Int
        get() = sharedPreferencesStore.getInt(PENDLER_20_INFO_COUNT, 0)
        set(value) = sharedPreferencesStore.setInt(PENDLER_20_INFO_COUNT, value)

    var weekendInfoCount: Int
        get() = sharedPreferencesStore.getInt(WEEKEND_INFO_COUNT, 0)
        set(value) = sharedPreferencesStore.setInt(WEEKEND_INFO_COUNT, value)

    var cityPassInfoCount: Int
        get() = sharedPreferencesStore.getInt(CITY_PASS_INFO_COUNT, 0)
        set(value) = sharedPreferencesStore.setInt(CITY_PASS_INFO_COUNT, value)

    var bicycleMetroInfoCount: Int
        get() = sharedPreferencesStore.getInt(BICYCLE_METRO_INFO_COUNT, 0)
        set(value) = sharedPreferencesStore.setInt(
            BICYCLE_METRO_INFO_COUNT, value
        )

    /**
     * The three warning flags default to true, so each warning counts as enabled until false is
     * stored.
     */
    var showMetroWarning: Boolean
        get() = sharedPreferencesStore.getBoolean(SHOW_METRO_WARNING, true)
        set(value) = sharedPreferencesStore.setBoolean(SHOW_METRO_WARNING, value)

    var showCustomerBlocked: Boolean
        get() = sharedPreferencesStore.getBoolean(
            SHOW_USER_BLOCKED_WARNING, true
        )
        set(value) = sharedPreferencesStore.setBoolean(
            SHOW_USER_BLOCKED_WARNING, value
        )

    var showChildWarning: Boolean
        get() = sharedPreferencesStore.getBoolean(SHOW_CHILD_WARNING, true)
        set(value) = sharedPreferencesStore.setBoolean(SHOW_CHILD_WARNING, value)

    var shownHomeMsg: String
        get() = sharedPreferencesStore.getString(DONTSHOW_MESSAGE, "")!!
        set(value) = sharedPreferencesStore.setString(DONTSHOW_MESSAGE, value)

    var unverifiedUserId: String
        get() = sharedPreferencesStore.getString(DEBUG_USER_ID, "")!!
        set(value) = sharedPreferencesStore.setString(DEBUG_USER_ID, value)

    var hasRated: Boolean
        get() = sharedPreferencesStore.getBoolean(HAS_RATED, false)
        set(value) = sharedPreferencesStore.setBoolean(HAS_RATED, value)

    var hasSeenNotificationTeaser: Boolean
        get() = sharedPreferencesStore.getBoolean(HAS_SEEN_NOTIFICATION_TEASER, false)
        set(value) = sharedPreferencesStore.setBoolean(HAS_SEEN_NOTIFICATION_TEASER, value)

    var snoozeTime: Long
        get() = sharedPreferencesStore.getLong(SNOOZE_TIME, 0L)
        set(value) = sharedPreferencesStore.setLong(SNOOZE_TIME, value)

    /**
     * An Int counter rather than a flag, reading 0 when absent.
     */
    var showMapclickHint: Int
        get() = sharedPreferencesStore.getInt(SHOW_MAPCLICK_HINT, 0)
        set(value) = sharedPreferencesStore.setInt(SHOW_MAPCLICK_HINT, value)

    /**
     * Changes reach storage only through the setter, so add or remove ids on a copy and assign the
     * whole set back.
     */
    var dismissedTicketIds: Set<String>
        get() = sharedPreferencesStore.getStringSet(DISMISSED_TICKET_IDS, setOf())!!
        set(value) = sharedPreferencesStore.setStringSet(DISMISSED_TICKET_IDS, value)

    /**
     * Both debug switches default to true when never set.
     */
    var useSecureAztec: Boolean
        get() = sharedPreferencesStore.getBoolean(DEBUG_SECURE_AZTEC, true)
        set(value) = sharedPreferencesStore.setBoolean(DEBUG_SECURE_AZTEC, value)

    var useTestRejseplanServer: Boolean
        get() = sharedPreferencesStore.getBoolean(DEBUG_TEST_REJSEPLAN_SERVER, true)
        set(value) = sharedPreferencesStore.setBoolean(DEBUG_TEST_REJSEPLAN_SERVER, value)

    /**
     * Unscoped PIN slot under the bare key; the phone overloads use the same key with the phone
     * appended.
     */
    fun getEncryptedPin(): String =
        sharedPreferencesStore.getString(ENCRYPTED_PIN, "")!!

    /**
     * Null removes the key rather than storing a value, so the getter falls back to its default
     * afterwards.
     */
    fun setEncryptedPin(value: String?) {
        if (value == null)
            sharedPreferencesStore.remove(ENCRYPTED_PIN)
        else sharedPreferencesStore.setString(ENCRYPTED_PIN, value)
    }

    /**
     * Example: phone "12345678" reads key "encryptedPin12345678", kept apart from the unscoped
     * slot.
     */
    fun getEncryptedPin(phone: String): String =
        sharedPreferencesStore.getString(ENCRYPTED_PIN + phone, "")!!

    /**
     * A null or blank pin clears both the phone-scoped entry and the unscoped one through
     * setEncryptedPin(null); a non-blank pin writes only the phone-scoped key and leaves the
     * unscoped slot as it was.
     */
    fun setEncryptedPin(phone: String, pin: String?) {
        if (pin.isNullOrBlank()) {
            sharedPreferencesStore.remove(ENCRYPTED_PIN + phone)
            setEncryptedPin(null)
        } else sharedPreferencesStore.setString(ENCRYPTED_PIN + phone, pin)
    }

    /**
     * Null default in the getter, so an absent version reads as null, and assigning null removes
     * the key.
     */
    var lastPrivacyVersion: String?
        get() = sharedPreferencesStore.getString(LAST_PRIVACY_VERSION, null)
        set(value) {
            if (value == null)
                sharedPreferencesStore.remove(LAST_PRIVACY_VERSION)
            else sharedPreferencesStore.setString(LAST_PRIVACY_VERSION, value)
        }

    /**
     * The getter reads with default false, so it yields false rather than null when nothing is
     * stored; null only matters on write, where it removes the key.
     */
    var useFingerPrint: Boolean?
        get() = sharedPreferencesStore.getBoolean(USING_FINGERPRINT, false)
        set(value) {
            if (value == null)
                sharedPreferencesStore.remove(USING_FINGERPRINT)
            else sharedPreferencesStore.setBoolean(USING_FINGERPRINT, value)
        }

    /**
     * Same split as useFingerPrint: reads give false when absent, writing null deletes the entry.
     */
    var hasShownFingerTeaser: Boolean?
        get() = sharedPreferencesStore.getBoolean(HAS_SHOWN_FINGER_TEASER, false)
        set(value) {
            if (value == null)
                sharedPreferencesStore.remove(HAS_SHOWN_FINGER_TEASER)
            else sharedPreferencesStore.setBoolean(HAS_SHOWN_FINGER_TEASER, value)
        }

    /**
     * Reads null when no card has been stored or after null was assigned.
     */
    var lastUsedCardId: String?
        get() = sharedPreferencesStore.getString(LATEST_PAYMENT_CARD, null)
        set(value) {
            if (value == null)
                sharedPreferencesStore.remove(LATEST_PAYMENT_CARD)
            else sharedPreferencesStore.setString(LATEST_PAYMENT_CARD, value)
        }

    var purchaseCount: Int
        get() = sharedPreferencesStore.getInt(PURCHASE_COUNT, 0)
        set(value) = sharedPreferencesStore.setInt(PURCHASE_COUNT, value)

    var showTicket: Boolean
        get() = sharedPreferencesStore.getBoolean(SHOW_TICKET, false)
        set(value) = sharedPreferencesStore.setBoolean(SHOW_TICKET, value)

    /**
     * Reads with an empty-string default, so after setFavouriteJourneys(null) removes the key a
     * read gives that default rather than null.
     */
    fun getFavouriteJourneys(): String? =
        sharedPreferencesStore.getString(FAVOURITE_JOURNEYS, "")

    fun setFavouriteJourneys(value: String?) {
        if (value == null)
            sharedPreferencesStore.remove(FAVOURITE_JOURNEYS)
        else
            sharedPreferencesStore.setString(FAVOURITE_JOURNEYS, value)
    }

    /**
     * Same behaviour as the favourite journeys pair: null removes, reads fall back to the
     * empty-string default.
     */
    var recentJourneys: String?
        get() = sharedPreferencesStore.getString(RECENT_JOURNEYS, "")
        set(value) {
            if (value == null)
                sharedPreferencesStore.remove(RECENT_JOURNEYS)
            else
                sharedPreferencesStore.setString(RECENT_JOURNEYS, value)
        }

    fun getFavouriteLocations(): String? =
        sharedPreferencesStore.getString(FAVOURITE_LOCATIONS, "")

    fun setFavouriteLocations(value: String?) {
        if (value == null)
            sharedPreferencesStore.remove(FAVOURITE_LOCATIONS)
        else
            sharedPreferencesStore.setString(FAVOURITE_LOCATIONS, value)
    }

    /**
     * Same remove-on-null and empty-string default as the favourite locations pair.
     */
    fun getRecentLocations(): String? =
        sharedPreferencesStore.getString(RECENT_LOCATIONS, "")

    fun setRecentLocations(value: String?) {
        if (value == null)
            sharedPreferencesStore.remove(RECENT_LOCATIONS)
        else
            sharedPreferencesStore.setString(RECENT_LOCATIONS, value)
    }

    /**
     * Null when none is stored, so a cleared registration reads as absent.
     */
    var registrationID: String?
        get() = sharedPreferencesStore.getString(PUSH_REGISTRATION_ID, null)
        set(value) {
            if (value == null)
                sharedPreferencesStore.remove(PUSH_REGISTRATION_ID)
            else
                sharedPreferencesStore.setString(PUSH_REGISTRATION_ID, value)
        }

    /**
     * Null default like registrationID; assigning null removes the key.
     */
    var fcmToken: String?
        get() = sharedPreferencesStore.getString(PUSH_FCM_TOKEN, null)
        set(value) {
            if (value == null)
                sharedPreferencesStore.remove(PUSH_FCM_TOKEN)
            else
                sharedPreferencesStore.setString(PUSH_FCM_TOKEN, value)
        }

    /**
     * Persisted as epoch milliseconds; when never written the getter yields DateTime(0), the epoch
     * instant in the default time zone.
     */
    var latestNewMessagesReset: DateTime
        get() = DateTime(sharedPreferencesStore.getLong(LATEST_NEW_MESSAGE_CHECK, 0))
        set(value) = sharedPreferencesStore.setLong(LATEST_NEW_MESSAGE_CHECK, value.millis)

    /**
     * Per-widget key: widget id 7 uses "widgetConfig_7"; null when nothing is stored for that id.
     */
    fun getWidgetConfig(widgetId: Int): String? =
        sharedPreferencesStore.getString(WIDGET_CONFIG + widgetId, null)

    /**
     * Overwrites any config already stored for this id.
     */
    fun setWidgetConfig(widgetId: Int, config: String) {
        sharedPreferencesStore.setString(WIDGET_CONFIG + widgetId, config)
    }

    /**
     * Drops the entry so getWidgetConfig returns null for this id again.
     */
    fun removeWidgetConfig(widgetId: Int) {
        sharedPreferencesStore.remove(WIDGET_CONFIG + widgetId)
    }

    /**
     * These strings are the names values are persisted under; changing one leaves existing stored
     * data under the old name, unread. ENCRYPTED_PIN and WIDGET_CONFIG serve as prefixes extended
     * with a phone number or widget id.
     */
    private companion object Keys {
        @Deprecated("") const val CITY_PASS_INFO_COUNT: String = "citrypassnewcount"
        @Deprecated("") const val BICYCLE_METRO_INFO_COUNT: String = "bicycleInfoCount"
        @Deprecated("") const val PENDLER_20_INFO_COUNT: String = "pendler20newcount"
        @Deprecated("") const val WEEKEND_INFO_COUNT: String = "weekendnewcount"
        @Deprecated("") const val INSTALL_NUMBER: String = "installationNumber"
        @Deprecated("") const val DISMISSED_TICKET_IDS: String = "dismissed"
        @Deprecated("") const val SHOW_MAPCLICK_HINT: String = "showMapClickHint"
        @Deprecated("") const val SHOW_METRO_WARNING: String = "showMetroBicycleWarningDialog"
        @Deprecated("") const val SHOW_S_BICYCLE_WARNING: String = "showSTrainBicycleWarningDialog"
        @Deprecated("") const val SHOW_CHILD_WARNING: String = "showChildTicketWarningDialog"
        @Deprecated("") const val SHOW_USER_BLOCKED_WARNING: String =
            "showUserBlockedWarningDialog"
        @Deprecated("") const val HAS_RATED: String = "RateMeDone"
        @Deprecated("") const val HAS_SEEN_NOTIFICATION_TEASER: String = "notificationTeaserSeen"
        @Deprecated("") const val SNOOZE_TIME: String = "snoozeRateMe"
        @Deprecated("") const val DEBUG_USER_ID: String = "userId"
        @Deprecated("") const val DEBUG_SECURE_AZTEC: String = "secureaztec"
        @Deprecated("") const val DEBUG_TEST_REJSEPLAN_SERVER: String = "useTestRejseplan"
        @Deprecated("") const val SHOW_TICKET: String = "showTicket"
        @Deprecated("") const val PURCHASE_COUNT: String = "purchases"
        @Deprecated("") const val LATEST_PAYMENT_CARD: String = "latestPaymentMethod"
        @Deprecated("") const val LATEST_NEW_MESSAGE_CHECK: String = "lastestNewMessageCheck"
        @Deprecated("") const val HAS_SHOWN_FINGER_TEASER: String = "hasShownFingerprintTeaser"
        @Deprecated("") const val USING_FINGERPRINT: String = "usingFingerprint"
        @Deprecated("") const val LAST_PRIVACY_VERSION: String = "lastPrivacyVersion"
        @Deprecated("") const val ENCRYPTED_PIN: String = "encryptedPin"
        @Deprecated("") const val LOCALE_COUNTRY: String = "localeCountry"
        @Deprecated("") const val LOCALE_LANGUAGE: String = "localeLanguage"
        @Deprecated("") const val DONTSHOW_MESSAGE: String = "dontshowthis"
        @Deprecated("") const val OFFSET_KEY: String = "TIME_OFFSET"
        @Deprecated("") const val FAVOURITE_JOURNEYS: String = "favJourneys"
        @Deprecated("") const val FAVOURITE_LOCATIONS: String = "favLocations"
        @Deprecated("") const val RECENT_JOURNEYS: String = "recJourneys"
        @Deprecated("") const val RECENT_LOCATIONS: String = "recLocations"

        @Deprecated("") const val PUSH_REGISTRATION_ID: String = "registrationID"
        @Deprecated("") const val PUSH_FCM_TOKEN: String = "FCMtoken"
        @Deprecated("") const val PRESELECT_CHILD: String = "preselectChildTickets"
        @Deprecated("") const val WIDGET_CONFIG: String = "widgetConfig_"
    }

}
