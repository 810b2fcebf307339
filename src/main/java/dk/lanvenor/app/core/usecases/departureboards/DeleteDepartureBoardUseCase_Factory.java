/*
 * Creates DeleteDepartureBoardUseCase from one stored DepartureBoardConfigRepository provider.
 * Each get asks the provider for a repository and constructs a new use case through newInstance.
 */
package dk.lanvenor.app.core.usecases.departureboards;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.DepartureBoardConfigRepository;

import javax.inject.Provider;

public final class DeleteDepartureBoardUseCase_Factory implements Factory<DeleteDepartureBoardUseCase> {
  private final Provider<DepartureBoardConfigRepository> repositoryProvider;

  /**
   * The provider is stored without being called, which defers resolving the repository until get,
   * so a null provider only fails there.
   */
  public DeleteDepartureBoardUseCase_Factory(
      Provider<DepartureBoardConfigRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteDepartureBoardUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static DeleteDepartureBoardUseCase_Factory create(
      Provider<DepartureBoardConfigRepository> repositoryProvider) {
    return new DeleteDepartureBoardUseCase_Factory(repositoryProvider);
  }

  public static DeleteDepartureBoardUseCase newInstance(
      DepartureBoardConfigRepository repository) {
    return new DeleteDepartureBoardUseCase(repository);
  }
}
