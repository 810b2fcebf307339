/*
 * Points the NStack library and the NStackApi Retrofit at the app server's "nstack" path, and
 * provides a singleton Gson and Gson converter. NStack.baseUrl gets no trailing slash, while the
 * Retrofit base URL has one. Retrofit asks its converter factories in the order they were added,
 * so PayloadConverter gets the first chance at each body type and Gson handles the rest.
 */
package dk.lanvenor.app.injection.modules

import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dk.lanvenor.app.BuildConfig
import dk.lanvenor.app.core.data.network.NStackApi
import retrofit2.converter.gson.GsonConverterFactory
import dk.lanvenor.app.core.data.network.serialization.PayloadConverter
import dk.taltaren.nstack.kotlin.NStack
import javax.inject.Singleton
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * NStack's content server (the "responses/..." payloads) at SERVER_URL + "nstack/": the payloads
 * are read by PayloadConverter, anything else by Gson.
 */
@Module
@InstallIn(SingletonComponent::class)
class NStackModule {

    init {
        // The NStack client posts feedback to <baseUrl>/api/v2/content/feedbacks.
        NStack.baseUrl = BuildConfig.SERVER_URL + "nstack"
    }

    @Provides
    @Singleton
    fun provideGson(): Gson = Gson()

    @Provides
    @Singleton
    fun provideGsonConverter(gson: Gson): Converter.Factory = GsonConverterFactory.create(gson)

    /**
     * No client is set here, so this Retrofit builds its own OkHttpClient, without RestModule's
     * interceptors or timeouts.
     */
    @Provides
    @Singleton
    fun provideNStackApi(converter: Converter.Factory, payloadConverter: PayloadConverter): NStackApi =
        Retrofit.Builder()
            .baseUrl(BuildConfig.SERVER_URL + "nstack/")
            .addConverterFactory(payloadConverter)
            .addConverterFactory(converter)
            .build()
            .create(NStackApi::class.java)
}
