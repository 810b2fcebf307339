/*
 * Builds the one OkHttpClient that the app server APIs share, and the Retrofit for Api at
 * SERVER_URL. The client allows 30 seconds each for connecting and reading. It runs
 * NetcompanyInterceptor before HeaderTimeInterceptor, since application interceptors run in the
 * order they are added. jsonRetrofit is the common builder: DepartureBoardModule and
 * TransportationApiModule call it with this same client and a sub-path.
 */
package dk.lanvenor.app.injection.modules

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dk.lanvenor.app.BuildConfig
import dk.lanvenor.app.core.data.network.Api
import dk.lanvenor.app.core.data.network.interceptors.HeaderTimeInterceptor
import dk.lanvenor.app.core.data.network.interceptors.NetcompanyInterceptor
import dk.lanvenor.app.core.data.network.serialization.NetworkJson
import dk.lanvenor.app.core.data.network.serialization.StringConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * The app's own server: one OkHttpClient (also used for the departure board and transportation
 * servers) and the Retrofit for Api at BuildConfig.SERVER_URL.
 */
@Module
@InstallIn(SingletonComponent::class)
class RestModule {

    /**
     * As a singleton, every Retrofit built from this client shares its connection pool, dispatcher
     * and interceptors.
     */
    @Provides
    @Singleton
    fun provideHttpClient(
        headerTimeInterceptor: HeaderTimeInterceptor,
        netcompanyInterceptor: NetcompanyInterceptor
    ): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(netcompanyInterceptor)
        .addInterceptor(headerTimeInterceptor)
        .build()

    @Provides
    @Singleton
    fun provideRetrofit(client: OkHttpClient): Retrofit = jsonRetrofit(BuildConfig.SERVER_URL, client)

    @Provides
    @Singleton
    fun provideApi(retrofit: Retrofit): Api = retrofit.create(Api::class.java)

    companion object {
        /** A Retrofit at baseUrl reading and writing JSON with NetworkJson (plain text for String). */
        fun jsonRetrofit(baseUrl: String, client: OkHttpClient): Retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(StringConverterFactory)
            .addConverterFactory(NetworkJson.asConverterFactory("application/json; charset=UTF-8".toMediaType()))
            .build()
    }
}
