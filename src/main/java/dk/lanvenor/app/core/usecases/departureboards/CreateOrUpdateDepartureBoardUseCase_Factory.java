/*
 * Creates CreateOrUpdateDepartureBoardUseCase from one DepartureBoardConfigRepository provider.
 * get reads the provider afresh each time and forwards the value through newInstance to the
 * constructor, so every call gives a new use case.
 */
package dk.lanvenor.app.core.usecases.departureboards;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.DepartureBoardConfigRepository;

import javax.inject.Provider;

public final class CreateOrUpdateDepartureBoardUseCase_Factory implements Factory<CreateOrUpdateDepartureBoardUseCase> {
  private final Provider<DepartureBoardConfigRepository> repositoryProvider;

  public CreateOrUpdateDepartureBoardUseCase_Factory(
      Provider<DepartureBoardConfigRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CreateOrUpdateDepartureBoardUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static CreateOrUpdateDepartureBoardUseCase_Factory create(
      Provider<DepartureBoardConfigRepository> repositoryProvider) {
    return new CreateOrUpdateDepartureBoardUseCase_Factory(repositoryProvider);
  }

  /**
   * Lets callers that already hold a repository build the use case without going through a
   * provider.
   */
  public static CreateOrUpdateDepartureBoardUseCase newInstance(
      DepartureBoardConfigRepository repository) {
    return new CreateOrUpdateDepartureBoardUseCase(repository);
  }
}
