/*
 * Builds BootstrapUseCase instances for Dagger's Factory contract from five Providers held since
 * construction. Each call to get asks every provider for a value and passes the results to
 * newInstance, which calls the use case constructor directly. Nothing is cached here, so each get
 * yields a new use case.
 */
package dk.lanvenor.app.core.usecases;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.CustomerRepository;
import dk.lanvenor.app.core.data.repositories.ServerDataRepository;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.data.repositories.ZoneMap;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BootstrapUseCase_Factory implements Factory<BootstrapUseCase> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<ServerDataRepository> serverDataRepositoryProvider;

  private final Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider;

  private final Provider<ZoneMap> zoneMapProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  /**
   * The constructor only stores the providers and calls none of them, so a null provider surfaces
   * as a NullPointerException at the first get, not at construction.
   */
  public BootstrapUseCase_Factory(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<ServerDataRepository> serverDataRepositoryProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider,
      Provider<ZoneMap> zoneMapProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.serverDataRepositoryProvider = serverDataRepositoryProvider;
    this.sharedPrefsRepositoryProvider = sharedPrefsRepositoryProvider;
    this.zoneMapProvider = zoneMapProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public BootstrapUseCase get() {
    // Java evaluates arguments left to right, so the customer, server data, shared prefs, zone map
    // and dispatcher providers are queried in that order on every call.
    return newInstance(customerRepositoryProvider.get(), serverDataRepositoryProvider.get(), sharedPrefsRepositoryProvider.get(), zoneMapProvider.get(), coroutineDispatcherProvider.get());
  }

  public static BootstrapUseCase_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<ServerDataRepository> serverDataRepositoryProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider,
      Provider<ZoneMap> zoneMapProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new BootstrapUseCase_Factory(customerRepositoryProvider, serverDataRepositoryProvider, sharedPrefsRepositoryProvider, zoneMapProvider, coroutineDispatcherProvider);
  }

  /**
   * Argument order must match the BootstrapUseCase constructor. Callers that already hold all five
   * dependencies can use this to skip the providers entirely.
   */
  public static BootstrapUseCase newInstance(CustomerRepository customerRepository,
      ServerDataRepository serverDataRepository, SharedPrefsRepository sharedPrefsRepository,
      ZoneMap zoneMap, CoroutineDispatcher dispatcher) {
    return new BootstrapUseCase(customerRepository, serverDataRepository, sharedPrefsRepository, zoneMap, dispatcher);
  }
}
