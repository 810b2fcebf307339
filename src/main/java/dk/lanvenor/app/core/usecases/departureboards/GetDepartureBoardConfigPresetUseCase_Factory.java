/*
 * Assembles GetDepartureBoardConfigPresetUseCase from two providers: a
 * DepartureBoardConfigRepository and a GetDepartureBoardLinesUseCase, so this use case depends on
 * another use case as well as on the repository. Each get resolves both providers, repository
 * first, and passes them to newInstance, which calls the constructor. No result is cached.
 */
package dk.lanvenor.app.core.usecases.departureboards;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.DepartureBoardConfigRepository;

import javax.inject.Provider;

public final class GetDepartureBoardConfigPresetUseCase_Factory implements Factory<GetDepartureBoardConfigPresetUseCase> {
  private final Provider<DepartureBoardConfigRepository> repositoryProvider;

  private final Provider<GetDepartureBoardLinesUseCase> getDepartureBoardLinesUseCaseProvider;

  public GetDepartureBoardConfigPresetUseCase_Factory(
      Provider<DepartureBoardConfigRepository> repositoryProvider,
      Provider<GetDepartureBoardLinesUseCase> getDepartureBoardLinesUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getDepartureBoardLinesUseCaseProvider = getDepartureBoardLinesUseCaseProvider;
  }

  @Override
  public GetDepartureBoardConfigPresetUseCase get() {
    // getDepartureBoardLinesUseCaseProvider is resolved on each call, so the nested use case is
    // whatever that provider returns at that moment. This factory does not reuse an earlier one.
    return newInstance(repositoryProvider.get(), getDepartureBoardLinesUseCaseProvider.get());
  }

  public static GetDepartureBoardConfigPresetUseCase_Factory create(
      Provider<DepartureBoardConfigRepository> repositoryProvider,
      Provider<GetDepartureBoardLinesUseCase> getDepartureBoardLinesUseCaseProvider) {
    return new GetDepartureBoardConfigPresetUseCase_Factory(repositoryProvider, getDepartureBoardLinesUseCaseProvider);
  }

  public static GetDepartureBoardConfigPresetUseCase newInstance(
      DepartureBoardConfigRepository repository, GetDepartureBoardLinesUseCase gdbluc) {
    return new GetDepartureBoardConfigPresetUseCase(repository, gdbluc);
  }
}
