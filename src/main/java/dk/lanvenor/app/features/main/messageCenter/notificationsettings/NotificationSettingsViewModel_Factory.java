/*
 * Builds NotificationSettingsViewModel instances for Dagger from a single provider of the
 * departure boards use case. get resolves that provider and passes the use case through
 * newInstance to the constructor.
 */
package dk.lanvenor.app.features.main.messageCenter.notificationsettings;

import dagger.internal.Factory;

import dk.lanvenor.app.core.usecases.departureboards.GetDepartureBoardsUseCase;

import javax.inject.Provider;

public final class NotificationSettingsViewModel_Factory implements Factory<NotificationSettingsViewModel> {
  private final Provider<GetDepartureBoardsUseCase> getDepartureBoardsUseCaseProvider;

  public NotificationSettingsViewModel_Factory(
      Provider<GetDepartureBoardsUseCase> getDepartureBoardsUseCaseProvider) {
    this.getDepartureBoardsUseCaseProvider = getDepartureBoardsUseCaseProvider;
  }

  @Override
  public NotificationSettingsViewModel get() {
    // Returns a new view model on every call, and the provider is asked again each time.
    return newInstance(getDepartureBoardsUseCaseProvider.get());
  }

  public static NotificationSettingsViewModel_Factory create(
      Provider<GetDepartureBoardsUseCase> getDepartureBoardsUseCaseProvider) {
    return new NotificationSettingsViewModel_Factory(getDepartureBoardsUseCaseProvider);
  }

  /**
   * Lets a caller build the view model directly when it already has the use case.
   */
  public static NotificationSettingsViewModel newInstance(GetDepartureBoardsUseCase gdbuc) {
    return new NotificationSettingsViewModel(gdbuc);
  }
}
