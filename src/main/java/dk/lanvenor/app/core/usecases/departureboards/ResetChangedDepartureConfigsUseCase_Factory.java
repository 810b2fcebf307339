/*
 * Creates ResetChangedDepartureConfigsUseCase from a single DepartureBoardConfigRepository
 * provider. Every get resolves the provider once and passes the repository through newInstance to
 * the constructor, so this factory shares no use case instance between calls.
 */
package dk.lanvenor.app.core.usecases.departureboards;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.DepartureBoardConfigRepository;

import javax.inject.Provider;

public final class ResetChangedDepartureConfigsUseCase_Factory implements Factory<ResetChangedDepartureConfigsUseCase> {
  private final Provider<DepartureBoardConfigRepository> configRepositoryProvider;

  public ResetChangedDepartureConfigsUseCase_Factory(
      Provider<DepartureBoardConfigRepository> configRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public ResetChangedDepartureConfigsUseCase get() {
    return newInstance(configRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor. It returns a factory that has not yet resolved its
   * provider.
   */
  public static ResetChangedDepartureConfigsUseCase_Factory create(
      Provider<DepartureBoardConfigRepository> configRepositoryProvider) {
    return new ResetChangedDepartureConfigsUseCase_Factory(configRepositoryProvider);
  }

  public static ResetChangedDepartureConfigsUseCase newInstance(
      DepartureBoardConfigRepository repository) {
    return new ResetChangedDepartureConfigsUseCase(repository);
  }
}
