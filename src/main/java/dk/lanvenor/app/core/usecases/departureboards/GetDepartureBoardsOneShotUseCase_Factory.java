/*
 * Builds GetDepartureBoardsOneShotUseCase from a DepartureBoardRepository provider and a provider
 * of GetDepartureBoardConfigsUseCase, chaining one use case into another. Each get resolves both,
 * departure board repository first, and newInstance passes them to the constructor. The factory
 * keeps only the providers.
 */
package dk.lanvenor.app.core.usecases.departureboards;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.DepartureBoardRepository;

import javax.inject.Provider;

public final class GetDepartureBoardsOneShotUseCase_Factory implements Factory<GetDepartureBoardsOneShotUseCase> {
  private final Provider<DepartureBoardRepository> departureBoardsRepositoryProvider;

  /**
   * Holding a Provider rather than the use case itself means the configs use case is resolved at
   * each get call, after this factory has been created.
   */
  private final Provider<GetDepartureBoardConfigsUseCase> getDepartureBoardConfigsUseCaseProvider;

  public GetDepartureBoardsOneShotUseCase_Factory(
      Provider<DepartureBoardRepository> departureBoardsRepositoryProvider,
      Provider<GetDepartureBoardConfigsUseCase> getDepartureBoardConfigsUseCaseProvider) {
    this.departureBoardsRepositoryProvider = departureBoardsRepositoryProvider;
    this.getDepartureBoardConfigsUseCaseProvider = getDepartureBoardConfigsUseCaseProvider;
  }

  @Override
  public GetDepartureBoardsOneShotUseCase get() {
    return newInstance(departureBoardsRepositoryProvider.get(), getDepartureBoardConfigsUseCaseProvider.get());
  }

  public static GetDepartureBoardsOneShotUseCase_Factory create(
      Provider<DepartureBoardRepository> departureBoardsRepositoryProvider,
      Provider<GetDepartureBoardConfigsUseCase> getDepartureBoardConfigsUseCaseProvider) {
    return new GetDepartureBoardsOneShotUseCase_Factory(departureBoardsRepositoryProvider, getDepartureBoardConfigsUseCaseProvider);
  }

  /**
   * Callers that already have both objects can build the use case here without providers. gdbcuc
   * is the configs use case.
   */
  public static GetDepartureBoardsOneShotUseCase newInstance(
      DepartureBoardRepository repository, GetDepartureBoardConfigsUseCase gdbcuc) {
    return new GetDepartureBoardsOneShotUseCase(repository, gdbcuc);
  }
}
