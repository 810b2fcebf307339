/*
 * Builds a MessagesRepository from five dependencies: an Api, a DepartureBoardApi, a
 * MessagesStorage, a CustomerRepository and a SharedPrefsRepository. get() resolves each one from
 * its Provider and hands them, in that order, to the module's provideMessagesRepository. A null
 * return is turned into an exception. Nothing is cached here, so each get() asks every provider
 * again and calls the module again.
 */
package dk.lanvenor.app.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.network.Api;
import dk.lanvenor.app.core.data.network.DepartureBoardApi;
import dk.lanvenor.app.core.data.repositories.CustomerRepository;
import dk.lanvenor.app.core.data.repositories.MessagesRepository;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.data.storage.MessagesStorage;

import javax.inject.Provider;

public final class DataModule_ProvideMessagesRepositoryFactory implements Factory<MessagesRepository> {
  private final DataModule module;

  private final Provider<Api> apiProvider;

  /**
   * Holds the DepartureBoardApi provider, a separate type from the Api in apiProvider, which fills
   * the second argument of the module call.
   */
  private final Provider<DepartureBoardApi> tiApiProvider;

  private final Provider<MessagesStorage> messagesStorageProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<SharedPrefsRepository> sharedPreferencesRepoProvider;

  public DataModule_ProvideMessagesRepositoryFactory(DataModule module,
      Provider<Api> apiProvider, Provider<DepartureBoardApi> tiApiProvider,
      Provider<MessagesStorage> messagesStorageProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SharedPrefsRepository> sharedPreferencesRepoProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.tiApiProvider = tiApiProvider;
    this.messagesStorageProvider = messagesStorageProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.sharedPreferencesRepoProvider = sharedPreferencesRepoProvider;
  }

  @Override
  public MessagesRepository get() {
    // The order matters here. After the module come api, tiApi, messages storage, customer
    // repository and shared prefs, matching the parameter list of provideMessagesRepository. A
    // provider that throws stops resolution before the later ones are touched, and no repository
    // is built.
    return provideMessagesRepository(module, apiProvider.get(), tiApiProvider.get(), messagesStorageProvider.get(), customerRepositoryProvider.get(), sharedPreferencesRepoProvider.get());
  }

  public static DataModule_ProvideMessagesRepositoryFactory create(DataModule module,
      Provider<Api> apiProvider, Provider<DepartureBoardApi> tiApiProvider,
      Provider<MessagesStorage> messagesStorageProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SharedPrefsRepository> sharedPreferencesRepoProvider) {
    return new DataModule_ProvideMessagesRepositoryFactory(module, apiProvider, tiApiProvider, messagesStorageProvider, customerRepositoryProvider, sharedPreferencesRepoProvider);
  }

  public static MessagesRepository provideMessagesRepository(DataModule instance, Api api,
      DepartureBoardApi tiApi, MessagesStorage messagesStorage,
      CustomerRepository customerRepository, SharedPrefsRepository sharedPreferencesRepo) {
    return Preconditions.checkNotNullFromProvides(instance.provideMessagesRepository(api, tiApi, messagesStorage, customerRepository, sharedPreferencesRepo));
  }
}
