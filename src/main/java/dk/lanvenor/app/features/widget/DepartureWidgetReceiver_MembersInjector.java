/*
 * Supplies a DepartureWidgetReceiver with a GetDepartureBoardsOneShotUseCase and a
 * SharedPrefsRepository. The constructor, or create, stores two providers. injectMembers then
 * draws one value from each, use case first, and passes it to a static setter that assigns the
 * receiver's field directly. Callers that already hold the values can use the static setters on
 * their own.
 */
package dk.lanvenor.app.features.widget;

import dagger.MembersInjector;

import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.usecases.departureboards.GetDepartureBoardsOneShotUseCase;

import javax.inject.Provider;

public final class DepartureWidgetReceiver_MembersInjector implements MembersInjector<DepartureWidgetReceiver> {
  private final Provider<GetDepartureBoardsOneShotUseCase> getDepartureBoardsOneShotUseCaseProvider;

  private final Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider;

  public DepartureWidgetReceiver_MembersInjector(
      Provider<GetDepartureBoardsOneShotUseCase> getDepartureBoardsOneShotUseCaseProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider) {
    this.getDepartureBoardsOneShotUseCaseProvider = getDepartureBoardsOneShotUseCaseProvider;
    this.sharedPrefsRepositoryProvider = sharedPrefsRepositoryProvider;
  }

  public static MembersInjector<DepartureWidgetReceiver> create(
      Provider<GetDepartureBoardsOneShotUseCase> getDepartureBoardsOneShotUseCaseProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider) {
    return new DepartureWidgetReceiver_MembersInjector(getDepartureBoardsOneShotUseCaseProvider, sharedPrefsRepositoryProvider);
  }

  @Override
  public void injectMembers(DepartureWidgetReceiver instance) {
    // Values are fetched when injection runs, not when this injector is built, so each call may
    // get a new object unless the binding is scoped. The receiver's two fields stay unset until
    // this method has run.
    injectGetDepartureBoardsOneShotUseCase(instance, getDepartureBoardsOneShotUseCaseProvider.get());
    injectSharedPrefsRepository(instance, sharedPrefsRepositoryProvider.get());
  }

  public static void injectGetDepartureBoardsOneShotUseCase(DepartureWidgetReceiver instance,
      GetDepartureBoardsOneShotUseCase getDepartureBoardsOneShotUseCase) {
    instance.getDepartureBoardsOneShotUseCase = getDepartureBoardsOneShotUseCase;
  }

  public static void injectSharedPrefsRepository(DepartureWidgetReceiver instance,
      SharedPrefsRepository sharedPrefsRepository) {
    instance.sharedPrefsRepository = sharedPrefsRepository;
  }
}
