/*
 * Supplies TransportationApi as a singleton, built by RestModule.jsonRetrofit on the shared
 * OkHttpClient at SERVER_URL + "transportation/", so its calls go through the same interceptors
 * and timeouts.
 */
package dk.lanvenor.app.injection.modules

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dk.lanvenor.app.BuildConfig
import dk.lanvenor.app.core.data.network.TransportationApi
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Module
@InstallIn(SingletonComponent::class)
class TransportationApiModule {

    @Provides
    @Singleton
    fun provideTransportationApi(client: OkHttpClient): TransportationApi =
        RestModule.jsonRetrofit(BuildConfig.SERVER_URL + "transportation/", client)
            .create(TransportationApi::class.java)
}
