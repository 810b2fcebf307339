/*
 * Builds a CustomerRepository from four dependencies: an Api, a CustomerStorage, a
 * SharedPrefsRepository and a TrackingManager, each drawn from its own Provider when get() runs.
 * The values go straight to the module's provideCustomerRepository, and its result is checked for
 * null before it is returned. The factory holds no repository of its own, so every get() yields
 * whatever a fresh module call returns.
 */
package dk.lanvenor.app.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.arch.data.TrackingManager;
import dk.lanvenor.app.core.data.network.Api;
import dk.lanvenor.app.core.data.repositories.CustomerRepository;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.data.storage.CustomerStorage;

import javax.inject.Provider;

public final class DataModule_ProvideCustomerRepositoryFactory implements Factory<CustomerRepository> {
  private final DataModule module;

  private final Provider<Api> apiProvider;

  private final Provider<CustomerStorage> customerStorageProvider;

  private final Provider<SharedPrefsRepository> sharedPreferencesRepoProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public DataModule_ProvideCustomerRepositoryFactory(DataModule module,
      Provider<Api> apiProvider, Provider<CustomerStorage> customerStorageProvider,
      Provider<SharedPrefsRepository> sharedPreferencesRepoProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.customerStorageProvider = customerStorageProvider;
    this.sharedPreferencesRepoProvider = sharedPreferencesRepoProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public CustomerRepository get() {
    // Arguments are evaluated left to right, so the providers are resolved in the order api,
    // customer storage, shared prefs, tracking manager. If one of them throws, the later ones are
    // never asked and the module is not called.
    return provideCustomerRepository(module, apiProvider.get(), customerStorageProvider.get(), sharedPreferencesRepoProvider.get(), trackingManagerProvider.get());
  }

  public static DataModule_ProvideCustomerRepositoryFactory create(DataModule module,
      Provider<Api> apiProvider, Provider<CustomerStorage> customerStorageProvider,
      Provider<SharedPrefsRepository> sharedPreferencesRepoProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new DataModule_ProvideCustomerRepositoryFactory(module, apiProvider, customerStorageProvider, sharedPreferencesRepoProvider, trackingManagerProvider);
  }

  public static CustomerRepository provideCustomerRepository(DataModule instance, Api api,
      CustomerStorage customerStorage, SharedPrefsRepository sharedPreferencesRepo,
      TrackingManager user) {
    return Preconditions.checkNotNullFromProvides(instance.provideCustomerRepository(api, customerStorage, sharedPreferencesRepo, user));
  }
}
