/*
 * Builds an OrderingRepository from only two inputs, an Api and a SharedPrefsRepository, both
 * pulled from their providers at the moment get() runs. The module's provideOrderingRepository
 * does the construction, and its result passes through a null check that throws rather than
 * returning null. Nothing is cached, so each get() repeats the whole call.
 */
package dk.lanvenor.app.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.network.Api;
import dk.lanvenor.app.core.data.repositories.OrderingRepository;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;

import javax.inject.Provider;

public final class DataModule_ProvideOrderingRepositoryFactory implements Factory<OrderingRepository> {
  private final DataModule module;

  private final Provider<Api> apiProvider;

  private final Provider<SharedPrefsRepository> sharedPreferencesRepoProvider;

  public DataModule_ProvideOrderingRepositoryFactory(DataModule module,
      Provider<Api> apiProvider,
      Provider<SharedPrefsRepository> sharedPreferencesRepoProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.sharedPreferencesRepoProvider = sharedPreferencesRepoProvider;
  }

  @Override
  public OrderingRepository get() {
    return provideOrderingRepository(module, apiProvider.get(), sharedPreferencesRepoProvider.get());
  }

  public static DataModule_ProvideOrderingRepositoryFactory create(DataModule module,
      Provider<Api> apiProvider,
      Provider<SharedPrefsRepository> sharedPreferencesRepoProvider) {
    return new DataModule_ProvideOrderingRepositoryFactory(module, apiProvider, sharedPreferencesRepoProvider);
  }

  /**
   * Static entry point that takes values already resolved, so a caller can build the repository
   * without holding Provider objects or a factory instance.
   */
  public static OrderingRepository provideOrderingRepository(DataModule instance, Api api,
      SharedPrefsRepository sharedPreferencesRepo) {
    return Preconditions.checkNotNullFromProvides(instance.provideOrderingRepository(api, sharedPreferencesRepo));
  }
}
