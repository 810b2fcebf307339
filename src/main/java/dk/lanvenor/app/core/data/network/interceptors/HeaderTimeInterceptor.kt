package dk.lanvenor.app.core.data.network.interceptors

import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.utilities.DotTime
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Keeps DotTime in step with the server clock: the server's Date header minus the device time
 * when the answer came is stored as the offset.
 */
class HeaderTimeInterceptor @Inject constructor(
    private val sharedPrefsRepository: SharedPrefsRepository
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val received = System.currentTimeMillis()
        response.headers.getDate("Date")?.let { serverDate ->
            DotTime.setOffset(sharedPrefsRepository, serverDate.time - received)
        }
        return response
    }
}
