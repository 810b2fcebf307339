/*
 * Builds an OrderRepository from an Api, an OrderStorage, a CustomerRepository and a
 * SharedPrefsRepository. Each get() resolves the four providers and passes the values to the
 * module's provideOrderRepository. It then checks the result for null and throws rather than
 * returning it. No instance is stored, so repeated get() calls reach the module each time.
 */
package dk.lanvenor.app.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.network.Api;
import dk.lanvenor.app.core.data.repositories.CustomerRepository;
import dk.lanvenor.app.core.data.repositories.OrderRepository;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.data.storage.OrderStorage;

import javax.inject.Provider;

public final class DataModule_ProvideOrderRepositoryFactory implements Factory<OrderRepository> {
  private final DataModule module;

  private final Provider<Api> apiProvider;

  private final Provider<OrderStorage> orderStorageProvider;

  /**
   * One repository is an input to another here, so a CustomerRepository must be obtainable before
   * an OrderRepository can be made.
   */
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<SharedPrefsRepository> sharedPreferencesRepoProvider;

  public DataModule_ProvideOrderRepositoryFactory(DataModule module, Provider<Api> apiProvider,
      Provider<OrderStorage> orderStorageProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SharedPrefsRepository> sharedPreferencesRepoProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.orderStorageProvider = orderStorageProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.sharedPreferencesRepoProvider = sharedPreferencesRepoProvider;
  }

  @Override
  public OrderRepository get() {
    // Providers are asked in argument order, left to right. If any of them throws, the module
    // method is never reached and the exception propagates out of get().
    return provideOrderRepository(module, apiProvider.get(), orderStorageProvider.get(), customerRepositoryProvider.get(), sharedPreferencesRepoProvider.get());
  }

  public static DataModule_ProvideOrderRepositoryFactory create(DataModule module,
      Provider<Api> apiProvider, Provider<OrderStorage> orderStorageProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SharedPrefsRepository> sharedPreferencesRepoProvider) {
    return new DataModule_ProvideOrderRepositoryFactory(module, apiProvider, orderStorageProvider, customerRepositoryProvider, sharedPreferencesRepoProvider);
  }

  public static OrderRepository provideOrderRepository(DataModule instance, Api api,
      OrderStorage orderStorage, CustomerRepository customerRepository,
      SharedPrefsRepository sharedPreferencesRepo) {
    return Preconditions.checkNotNullFromProvides(instance.provideOrderRepository(api, orderStorage, customerRepository, sharedPreferencesRepo));
  }
}
