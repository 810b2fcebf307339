/*
 * Yields UpdateDepartureBoardUseCase from one DepartureBoardConfigRepository provider. On each
 * call, get asks the provider for a repository and newInstance wraps it in a new use case.
 */
package dk.lanvenor.app.core.usecases.departureboards;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.DepartureBoardConfigRepository;

import javax.inject.Provider;

public final class UpdateDepartureBoardUseCase_Factory implements Factory<UpdateDepartureBoardUseCase> {
  private final Provider<DepartureBoardConfigRepository> repositoryProvider;

  public UpdateDepartureBoardUseCase_Factory(
      Provider<DepartureBoardConfigRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpdateDepartureBoardUseCase get() {
    // The repository is fetched on every call, so the factory itself holds no repository between
    // calls.
    return newInstance(repositoryProvider.get());
  }

  public static UpdateDepartureBoardUseCase_Factory create(
      Provider<DepartureBoardConfigRepository> repositoryProvider) {
    return new UpdateDepartureBoardUseCase_Factory(repositoryProvider);
  }

  public static UpdateDepartureBoardUseCase newInstance(
      DepartureBoardConfigRepository repository) {
    return new UpdateDepartureBoardUseCase(repository);
  }
}
