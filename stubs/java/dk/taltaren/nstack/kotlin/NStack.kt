// Stand-in for the NStack Kotlin client library (dk.taltaren.nstack.kotlin.NStack), which no
// registry serves. Written from the app's calls only, not from the library's source:
// - App.kt: translationClass, init(context, debugMode), addLanguageChangeListener,
//   getDefaultLanguage(), setAutoChangeLanguage(true), setLanguage(locale);
// - DateExtensions.kt: getLanguage(); Event.kt, ServerDataRepository.kt: language;
// - five fragments: translate(); PostFeedBackUseCase.kt: Feedback.postFeedback;
// - RateReminderActions.kt: RateReminder.action (suspend).
// The language state lives in memory. On a language change the language's translations are
// fetched from "<baseUrl>/translations/<language tag>" ({"data":{"section":{"key":"text"}}}) on a
// background thread and set on the static fields of the app's translation class (translationClass);
// the listeners hear the change after that. A language without translations leaves the texts as
// they are. Feedback is posted as JSON to "<baseUrl>/api/v2/content/feedbacks" with OkHttp.
package dk.taltaren.nstack.kotlin

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import dk.taltaren.nstack.kotlin.models.Empty
import dk.taltaren.nstack.kotlin.models.FeedbackType
import dk.taltaren.nstack.kotlin.models.Result
import java.io.IOException
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import timber.log.Timber

object NStack {

    /** Path of the feedback endpoint under [baseUrl]. */
    const val FEEDBACK_PATH = "/api/v2/content/feedbacks"

    /**
     * Where feedback goes: scheme, host and port of the backend (no trailing path), e.g.
     * "http://127.0.0.1:8080". The app sets it before feedback is sent.
     */
    @Volatile
    var baseUrl: String = "http://127.0.0.1:8080"

    /** The app's translation class (nested classes of public static String fields). */
    var translationClass: Class<*>? = null

    var debugMode: Boolean = false
        private set

    private var appContext: Context? = null

    private val languageListeners = CopyOnWriteArrayList<(Locale) -> Unit>()

    /** The language used when no other is chosen: Danish, the language of the translation defaults. */
    @get:JvmName("defaultLanguage")
    @set:JvmName("defaultLanguage")
    var defaultLanguage: Locale = Locale("da", "DK")

    fun getDefaultLanguage(): Locale = defaultLanguage

    @Volatile
    private var currentLanguage: Locale = defaultLanguage

    /**
     * The current language. Setting it turns [autoChangeLanguage] off and, when the value differs
     * from the previous one, fetches its translations and then tells the listeners.
     */
    @get:JvmName("language")
    @set:JvmName("language")
    var language: Locale
        get() = currentLanguage
        set(value) {
            autoChange = false
            changeLanguage(value)
        }

    fun getLanguage(): Locale = language

    fun setLanguage(locale: Locale) {
        language = locale
    }

    @Volatile
    private var autoChange: Boolean = false

    /**
     * When true the language follows the device language: it is taken at once and again whenever
     * the device configuration changes (once [init] has given a context).
     */
    @get:JvmName("autoChangeLanguage")
    @set:JvmName("autoChangeLanguage")
    var autoChangeLanguage: Boolean
        get() = autoChange
        set(value) {
            autoChange = value
            if (value) {
                changeLanguage(deviceLanguage())
            }
        }

    fun setAutoChangeLanguage(value: Boolean) {
        autoChangeLanguage = value
    }

    private val configurationCallbacks = object : ComponentCallbacks {
        override fun onConfigurationChanged(newConfig: Configuration) {
            if (autoChange) {
                changeLanguage(deviceLanguage())
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onLowMemory() = Unit
    }

    fun init(context: Context, debugMode: Boolean) {
        this.debugMode = debugMode
        val application = context.applicationContext ?: context
        // A second init (a new Application in the same process) moves the callbacks over.
        appContext?.unregisterComponentCallbacks(configurationCallbacks)
        appContext = application
        application.registerComponentCallbacks(configurationCallbacks)
        Timber.d("NStack stand-in initialised (debug=$debugMode, translations=${translationClass?.name})")
    }

    fun addLanguageChangeListener(listener: (Locale) -> Unit) {
        languageListeners.add(listener)
    }

    fun removeLanguageChangeListener(listener: (Locale) -> Unit) {
        languageListeners.remove(listener)
    }

    /** The last translations fetched: section to key to text. */
    @Volatile
    private var translations: JSONObject = JSONObject()

    /** One at a time, in the order of the changes. */
    private val fetcher = Executors.newSingleThreadExecutor { Thread(it, "nstack-translations").apply { isDaemon = true } }

    /** Sets the last fetched translations on the translation class's static fields. */
    fun translate() {
        val sections = translationClass?.declaredClasses?.associateBy { it.simpleName } ?: return
        translations.keys().forEach { section ->
            val texts = translations.getJSONObject(section)
            val target = sections[section] ?: return@forEach
            texts.keys().forEach { key ->
                runCatching { target.getField(key).set(null, texts.getString(key)) }
                    .onFailure { Timber.w("No translation field $section.$key") }
            }
        }
    }

    private fun changeLanguage(locale: Locale) {
        val previous = currentLanguage
        currentLanguage = locale
        if (previous != locale) {
            fetcher.execute {
                fetchTranslations(locale)
                languageListeners.forEach { it(locale) }
            }
        }
    }

    private fun fetchTranslations(locale: Locale) {
        val request = Request.Builder().url(baseUrl.trimEnd('/') + "/translations/" + locale.toLanguageTag()).build()
        try {
            httpClient.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    translations = JSONObject(response.body!!.string()).getJSONObject("data")
                    translate()
                } else {
                    Timber.w("No translations for $locale: HTTP ${response.code}")
                }
            }
        } catch (e: Exception) {
            Timber.w("Translations for $locale not fetched: ${e.message}")
        }
    }

    private fun deviceLanguage(): Locale {
        val locales = appContext?.resources?.configuration?.locales
        return if (locales != null && !locales.isEmpty) locales[0] else Locale.getDefault()
    }

    private val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()
    }

    object Feedback {

        private val JSON = "application/json; charset=utf-8".toMediaType()

        /**
         * Posts the feedback as JSON to [baseUrl] + [FEEDBACK_PATH]. A 2xx answer gives
         * Result.Success(Empty); any other answer or a network failure gives Result.Error.
         */
        suspend fun postFeedback(
            appUserId: String?,
            name: String?,
            message: String,
            image: ByteArray?,
            type: FeedbackType
        ): Result<Empty> = withContext(Dispatchers.IO) {
            val json = JSONObject()
                .put("appUserId", appUserId ?: JSONObject.NULL)
                .put("name", name ?: JSONObject.NULL)
                .put("message", message)
                .put("type", type.value)
                .put("language", currentLanguage.toLanguageTag())
                .put("platform", "android")
            if (image != null) {
                json.put("image", android.util.Base64.encodeToString(image, android.util.Base64.NO_WRAP))
            }
            val request = Request.Builder()
                .url(baseUrl.trimEnd('/') + FEEDBACK_PATH)
                .post(json.toString().toRequestBody(JSON))
                .build()
            try {
                httpClient.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        Result.Success(Empty)
                    } else {
                        Timber.w("Feedback rejected: HTTP ${response.code}")
                        Result.Error(IOException("HTTP ${response.code}: ${response.body?.string().orEmpty()}"))
                    }
                }
            } catch (e: IOException) {
                Timber.w("Feedback not sent: ${e.message}")
                Result.Error(e)
            }
        }
    }

    object RateReminder {

        /** Records a rate-reminder action; this stand-in only logs it. */
        suspend fun action(action: String) {
            Timber.d("Rate reminder action: $action")
        }
    }
}
