/*
 * Produces GetDepartureBoardConfigsUseCase from a DepartureBoardConfigRepository provider and a
 * DepartureBoardsSettings provider. get asks both providers for a value, repository first, and
 * newInstance forwards them in that order to the constructor, giving a new use case per call.
 */
package dk.lanvenor.app.core.usecases.departureboards;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.DepartureBoardConfigRepository;
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardsSettings;

import javax.inject.Provider;

public final class GetDepartureBoardConfigsUseCase_Factory implements Factory<GetDepartureBoardConfigsUseCase> {
  private final Provider<DepartureBoardConfigRepository> configRepositoryProvider;

  /**
   * Settings come through a Provider, just like the repository, so get receives whatever
   * DepartureBoardsSettings the provider returns when called, not a value fixed at construction.
   */
  private final Provider<DepartureBoardsSettings> settingsProvider;

  public GetDepartureBoardConfigsUseCase_Factory(
      Provider<DepartureBoardConfigRepository> configRepositoryProvider,
      Provider<DepartureBoardsSettings> settingsProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public GetDepartureBoardConfigsUseCase get() {
    return newInstance(configRepositoryProvider.get(), settingsProvider.get());
  }

  public static GetDepartureBoardConfigsUseCase_Factory create(
      Provider<DepartureBoardConfigRepository> configRepositoryProvider,
      Provider<DepartureBoardsSettings> settingsProvider) {
    return new GetDepartureBoardConfigsUseCase_Factory(configRepositoryProvider, settingsProvider);
  }

  /**
   * The parameter order, repository then settings, must match the constructor.
   */
  public static GetDepartureBoardConfigsUseCase newInstance(
      DepartureBoardConfigRepository repository, DepartureBoardsSettings settings) {
    return new GetDepartureBoardConfigsUseCase(repository, settings);
  }
}
