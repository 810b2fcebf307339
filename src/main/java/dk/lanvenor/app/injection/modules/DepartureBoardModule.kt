/*
 * Supplies the departure board API as a singleton built by RestModule.jsonRetrofit on the shared
 * OkHttpClient at SERVER_URL + "departureboards/". The settings provider returns
 * DepartureBoardsSettings.Debug.
 */
package dk.lanvenor.app.injection.modules

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dk.lanvenor.app.BuildConfig
import dk.lanvenor.app.core.data.network.DepartureBoardApi
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardsSettings
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Module
@InstallIn(SingletonComponent::class)
class DepartureBoardModule {

    /**
     * The trailing slash is required, because Retrofit.Builder rejects a base URL that does not
     * end in "/".
     */
    @Provides
    @Singleton
    fun provideDepartureBoardApi(client: OkHttpClient): DepartureBoardApi =
        RestModule.jsonRetrofit(BuildConfig.SERVER_URL + "departureboards/", client)
            .create(DepartureBoardApi::class.java)

    /** Debug is the only preset there is. */
    @Provides
    fun provideDepartureBoardsSettings(): DepartureBoardsSettings = DepartureBoardsSettings.Debug
}
