package dk.lanvenor.app.core.data.network.interceptors

import android.os.Build
import dk.lanvenor.app.BuildConfig
import dk.taltaren.nstack.kotlin.NStack
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the headers the backend reads on every request: app version, platform, OS version and the
 * language the app shows.
 */
class NetcompanyInterceptor @Inject constructor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Accept", "application/json")
            .header("AppVersion", BuildConfig.VERSION_NAME)
            .header("Platform", "Android")
            .header("OsVersion", Build.VERSION.RELEASE ?: "")
            .header("Accept-Language", NStack.language.language)
            .build()
        return chain.proceed(request)
    }
}
