/*
 * A Hilt module that wires the data layer: each storage class is built from the application
 * context, and each repository is assembled from the network APIs, those storages and other
 * repositories. Nearly every binding is a singleton, so the order, messages and pincode
 * repositories share one CustomerRepository, and each storage is a single object for the
 * component's lifetime. Only PhoneNumberUtil and GlanceAppWidgetManager are unscoped and created
 * anew for every injection. Locksmith is the one provider with a side effect: it initialises the
 * library before returning its shared instance.
 */
package dk.lanvenor.app.injection.modules

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import dk.lanvenor.app.arch.data.TrackingManager
import dk.lanvenor.app.core.data.network.Api
import dk.lanvenor.app.core.data.network.DepartureBoardApi
import dk.lanvenor.app.core.data.network.NStackApi
import dk.lanvenor.app.core.data.repositories.CustomerRepository
import dk.lanvenor.app.core.data.repositories.EventTicketsRepository
import dk.lanvenor.app.core.data.repositories.LocationRepository
import dk.lanvenor.app.core.data.repositories.MessagesRepository
import dk.lanvenor.app.core.data.repositories.OrderRepository
import dk.lanvenor.app.core.data.repositories.OrderingRepository
import dk.lanvenor.app.core.data.repositories.PincodeRepository
import dk.lanvenor.app.core.data.repositories.RouteRepository
import dk.lanvenor.app.core.data.repositories.ServerDataRepository
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.lanvenor.app.core.data.storage.CustomerStorage
import dk.lanvenor.app.core.data.storage.DailyZonePriceStorage
import dk.lanvenor.app.core.data.storage.MessagesStorage
import dk.lanvenor.app.core.data.storage.OrderStorage
import dk.lanvenor.app.core.data.storage.PaymentSettingsStorage
import dk.lanvenor.app.core.data.storage.PurchaseMessageStorage
import dk.lanvenor.app.core.data.storage.SharedPreferencesStore
import dk.lanvenor.app.core.data.storage.TicketTypeInfoStorage
import dk.taltaren.locksmith.core.Locksmith
import dk.taltaren.locksmith.core.models.LocksmithConfiguration
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class DataModule {

    @Singleton
    @Provides
    fun provideCustomerStore(@ApplicationContext context: Context): CustomerStorage {
        return CustomerStorage(context)
    }

    @Singleton
    @Provides
    fun provideCustomerRepository(api: Api, customerStorage: CustomerStorage, sharedPreferencesRepo: SharedPrefsRepository, trackingManager: TrackingManager): CustomerRepository {
        return CustomerRepository(api, customerStorage, sharedPreferencesRepo, trackingManager)
    }

    @Singleton
    @Provides
    fun provideOrderStore(@ApplicationContext context: Context): OrderStorage {
        return OrderStorage(context)
    }

    @Singleton
    @Provides
    fun provideOrderRepository(api: Api, orderStorage: OrderStorage, customerRepository: CustomerRepository, sharedPreferencesRepo: SharedPrefsRepository): OrderRepository {
        return OrderRepository(api, orderStorage, customerRepository, sharedPreferencesRepo)
    }

    @Singleton
    @Provides
    fun provideOrderingRepository(api: Api, sharedPreferencesRepo: SharedPrefsRepository): OrderingRepository {
        return OrderingRepository(api, sharedPreferencesRepo)
    }

    @Singleton
    @Provides
    fun provideRouteRepository(api: Api): RouteRepository {
        return RouteRepository(api)
    }

    @Singleton
    @Provides
    fun provideMessagesStore(@ApplicationContext context: Context): MessagesStorage {
        return MessagesStorage(context)
    }

    @Singleton
    @Provides
    fun provideMessagesRepository(api: Api, tiApi: DepartureBoardApi, messagesStorage: MessagesStorage, customerRepository: CustomerRepository, sharedPreferencesRepo: SharedPrefsRepository): MessagesRepository {
        return MessagesRepository(api, tiApi, messagesStorage, customerRepository, sharedPreferencesRepo)
    }

    @Singleton
    @Provides
    fun provideDailyZonePriceStore(@ApplicationContext context: Context): DailyZonePriceStorage {
        return DailyZonePriceStorage(context)
    }

    @Singleton
    @Provides
    fun provideServerDataRepository(api: Api, nstackApi: NStackApi, ticketTypeInfoStorage: TicketTypeInfoStorage, dailyZonePriceStorage: DailyZonePriceStorage, paymentSettingsStorage: PaymentSettingsStorage, purchaseMessageStorage: PurchaseMessageStorage): ServerDataRepository {
        return ServerDataRepository(api, nstackApi, ticketTypeInfoStorage, dailyZonePriceStorage, paymentSettingsStorage, purchaseMessageStorage)
    }

    @Singleton
    @Provides
    fun providePaymentSettingsStore(@ApplicationContext context: Context): PaymentSettingsStorage {
        return PaymentSettingsStorage(context)
    }

    @Singleton
    @Provides
    fun providePurchaseMessageStore(@ApplicationContext context: Context): PurchaseMessageStorage {
        return PurchaseMessageStorage(context)
    }

    @Singleton
    @Provides
    fun provideTicketTypeInfoStore(@ApplicationContext context: Context): TicketTypeInfoStorage {
        return TicketTypeInfoStorage(context)
    }

    @Singleton
    @Provides
    fun providePrefsStore(@ApplicationContext context: Context): SharedPreferencesStore {
        return SharedPreferencesStore(context)
    }

    @Singleton
    @Provides
    fun provideEventTicketsRepository(api: Api): EventTicketsRepository {
        return EventTicketsRepository(api)
    }

    @Singleton
    @Provides
    fun provideLockSmith(@ApplicationContext context: Context): Locksmith {
        val config = LocksmithConfiguration().also {
            // The configuration must be complete before Locksmith.init, because init receives it
            // only here.
            it.keyValidityDuration = 120
        }
        // init must run before Locksmith.instance is read; the singleton scope means this happens
        // at most once per component.
        Locksmith.init(context, config)
        return Locksmith.instance
    }

    @Provides
    fun providePhoneNumberValidator(@ApplicationContext context: Context): PhoneNumberUtil {
        // Unscoped, so a new PhoneNumberUtil is created for every injection site.
        return PhoneNumberUtil.createInstance(context)
    }

    @Singleton
    @Provides
    fun provideZoneMap(@ApplicationContext context: Context): ZoneMap {
        // The zone data file name is fixed here, so using a different file means changing this
        // string.
        return ZoneMap(context, "Takstzoner6.kml")
    }

    @Singleton
    @Provides
    fun provideLocationRepository(api: Api): LocationRepository {
        return LocationRepository(api)
    }

    @Provides
    @Singleton
    fun providePincodeRepository(customerRepository: CustomerRepository, sharedPrefsRepository: SharedPrefsRepository): PincodeRepository {
        // Built from the shared CustomerRepository and SharedPrefsRepository singletons.
        return PincodeRepository(customerRepository, sharedPrefsRepository)
    }

    @Provides
    fun provideGlanceManager(@ApplicationContext context: Context): GlanceAppWidgetManager {
        // Unscoped; each injection builds a new GlanceAppWidgetManager over the application
        // context.
        return GlanceAppWidgetManager(context)
    }

}
