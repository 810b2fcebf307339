/*
 * Builds WidgetSetupViewModel instances. get() takes a GetDepartureBoardConfigsUseCase from the
 * stored provider and passes it to newInstance, which calls the view model's constructor. create
 * wraps a provider in a new factory. newInstance can also be called directly when the use case is
 * already in hand, bypassing the provider.
 */
package dk.lanvenor.app.features.widget.setup;

import dagger.internal.Factory;

import dk.lanvenor.app.core.usecases.departureboards.GetDepartureBoardConfigsUseCase;

import javax.inject.Provider;

public final class WidgetSetupViewModel_Factory implements Factory<WidgetSetupViewModel> {
  private final Provider<GetDepartureBoardConfigsUseCase> getDepartureBoardsUseCaseProvider;

  public WidgetSetupViewModel_Factory(
      Provider<GetDepartureBoardConfigsUseCase> getDepartureBoardsUseCaseProvider) {
    this.getDepartureBoardsUseCaseProvider = getDepartureBoardsUseCaseProvider;
  }

  @Override
  public WidgetSetupViewModel get() {
    return newInstance(getDepartureBoardsUseCaseProvider.get());
  }

  public static WidgetSetupViewModel_Factory create(
      Provider<GetDepartureBoardConfigsUseCase> getDepartureBoardsUseCaseProvider) {
    return new WidgetSetupViewModel_Factory(getDepartureBoardsUseCaseProvider);
  }

  public static WidgetSetupViewModel newInstance(
      GetDepartureBoardConfigsUseCase getDepartureBoardsUseCase) {
    return new WidgetSetupViewModel(getDepartureBoardsUseCase);
  }
}
