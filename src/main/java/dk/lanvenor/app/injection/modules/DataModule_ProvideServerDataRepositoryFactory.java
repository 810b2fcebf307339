/*
 * Builds a ServerDataRepository from two network clients and four storages. The clients are an Api
 * and an NStackApi, and the storages hold ticket type info, daily zone prices, payment settings
 * and purchase messages. get() resolves all six providers and passes them to the module's
 * provideServerDataRepository in that order. It then checks the result for null and throws rather
 * than returning it. No instance is held here, so each get() yields the result of a new module
 * call.
 */
package dk.lanvenor.app.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.network.Api;
import dk.lanvenor.app.core.data.network.NStackApi;
import dk.lanvenor.app.core.data.repositories.ServerDataRepository;
import dk.lanvenor.app.core.data.storage.DailyZonePriceStorage;
import dk.lanvenor.app.core.data.storage.PaymentSettingsStorage;
import dk.lanvenor.app.core.data.storage.PurchaseMessageStorage;
import dk.lanvenor.app.core.data.storage.TicketTypeInfoStorage;

import javax.inject.Provider;

public final class DataModule_ProvideServerDataRepositoryFactory implements Factory<ServerDataRepository> {
  private final DataModule module;

  private final Provider<Api> apiProvider;

  /**
   * A separate input from apiProvider; both clients must be obtainable before the repository can
   * be built.
   */
  private final Provider<NStackApi> nstackApiProvider;

  private final Provider<TicketTypeInfoStorage> ticketTypeInfoStorageProvider;

  private final Provider<DailyZonePriceStorage> dailyZonePriceStorageProvider;

  private final Provider<PaymentSettingsStorage> paymentSettingsStorageProvider;

  private final Provider<PurchaseMessageStorage> purchaseMessageStorageProvider;

  public DataModule_ProvideServerDataRepositoryFactory(DataModule module,
      Provider<Api> apiProvider, Provider<NStackApi> nstackApiProvider,
      Provider<TicketTypeInfoStorage> ticketTypeInfoStorageProvider,
      Provider<DailyZonePriceStorage> dailyZonePriceStorageProvider,
      Provider<PaymentSettingsStorage> paymentSettingsStorageProvider,
      Provider<PurchaseMessageStorage> purchaseMessageStorageProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.nstackApiProvider = nstackApiProvider;
    this.ticketTypeInfoStorageProvider = ticketTypeInfoStorageProvider;
    this.dailyZonePriceStorageProvider = dailyZonePriceStorageProvider;
    this.paymentSettingsStorageProvider = paymentSettingsStorageProvider;
    this.purchaseMessageStorageProvider = purchaseMessageStorageProvider;
  }

  @Override
  public ServerDataRepository get() {
    // The six providers are asked left to right, in the order of the module's parameters. For
    // example, if the daily zone price storage provider fails, the payment settings and purchase
    // message providers are never reached and no repository is built.
    return provideServerDataRepository(module, apiProvider.get(), nstackApiProvider.get(), ticketTypeInfoStorageProvider.get(), dailyZonePriceStorageProvider.get(), paymentSettingsStorageProvider.get(), purchaseMessageStorageProvider.get());
  }

  public static DataModule_ProvideServerDataRepositoryFactory create(DataModule module,
      Provider<Api> apiProvider, Provider<NStackApi> nstackApiProvider,
      Provider<TicketTypeInfoStorage> ticketTypeInfoStorageProvider,
      Provider<DailyZonePriceStorage> dailyZonePriceStorageProvider,
      Provider<PaymentSettingsStorage> paymentSettingsStorageProvider,
      Provider<PurchaseMessageStorage> purchaseMessageStorageProvider) {
    return new DataModule_ProvideServerDataRepositoryFactory(module, apiProvider, nstackApiProvider, ticketTypeInfoStorageProvider, dailyZonePriceStorageProvider, paymentSettingsStorageProvider, purchaseMessageStorageProvider);
  }

  /**
   * Static so the repository can be built from values already in hand. It adds nothing to the
   * module call except the null check.
   */
  public static ServerDataRepository provideServerDataRepository(DataModule instance, Api api,
      NStackApi nstackApi, TicketTypeInfoStorage ticketTypeInfoStorage,
      DailyZonePriceStorage dailyZonePriceStorage,
      PaymentSettingsStorage paymentSettingsStorage,
      PurchaseMessageStorage purchaseMessageStorage) {
    return Preconditions.checkNotNullFromProvides(instance.provideServerDataRepository(api, nstackApi, ticketTypeInfoStorage, dailyZonePriceStorage, paymentSettingsStorage, purchaseMessageStorage));
  }
}
