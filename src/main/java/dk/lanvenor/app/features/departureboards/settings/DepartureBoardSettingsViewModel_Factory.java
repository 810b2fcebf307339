/*
 * Creates DepartureBoardSettingsViewModel objects for Dagger from five providers: three use cases
 * for reading, deleting and creating or updating boards, a NotificationManagerCompat, and a
 * SavedStateHandle. get resolves each provider once per call and forwards the values to
 * newInstance, which calls the view model constructor in the same order. Apart from the providers
 * themselves, nothing is kept between calls. The SavedStateHandle is fetched the same way as the
 * use cases, so each view model receives whatever handle its provider returns for that call.
 */
package dk.lanvenor.app.features.departureboards.settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import dk.lanvenor.app.core.usecases.departureboards.CreateOrUpdateDepartureBoardUseCase;
import dk.lanvenor.app.core.usecases.departureboards.DeleteDepartureBoardUseCase;
import dk.lanvenor.app.core.usecases.departureboards.GetDepartureBoardConfigsUseCase;

import javax.inject.Provider;

public final class DepartureBoardSettingsViewModel_Factory implements Factory<DepartureBoardSettingsViewModel> {
  private final Provider<GetDepartureBoardConfigsUseCase> getDepartureBoardConfigsUseCaseProvider;

  private final Provider<DeleteDepartureBoardUseCase> deleteDepartureBoardUseCaseProvider;

  private final Provider<CreateOrUpdateDepartureBoardUseCase> createOrUpdateDepartureBoardUseCaseProvider;

  private final Provider<NotificationManagerCompat> notManProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public DepartureBoardSettingsViewModel_Factory(
      Provider<GetDepartureBoardConfigsUseCase> getDepartureBoardConfigsUseCaseProvider,
      Provider<DeleteDepartureBoardUseCase> deleteDepartureBoardUseCaseProvider,
      Provider<CreateOrUpdateDepartureBoardUseCase> createOrUpdateDepartureBoardUseCaseProvider,
      Provider<NotificationManagerCompat> notManProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.getDepartureBoardConfigsUseCaseProvider = getDepartureBoardConfigsUseCaseProvider;
    this.deleteDepartureBoardUseCaseProvider = deleteDepartureBoardUseCaseProvider;
    this.createOrUpdateDepartureBoardUseCaseProvider = createOrUpdateDepartureBoardUseCaseProvider;
    this.notManProvider = notManProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public DepartureBoardSettingsViewModel get() {
    // The providers are resolved left to right. The saved-state handle comes last, after the
    // notification manager.
    return newInstance(getDepartureBoardConfigsUseCaseProvider.get(), deleteDepartureBoardUseCaseProvider.get(), createOrUpdateDepartureBoardUseCaseProvider.get(), notManProvider.get(), savedStateHandleProvider.get());
  }

  public static DepartureBoardSettingsViewModel_Factory create(
      Provider<GetDepartureBoardConfigsUseCase> getDepartureBoardConfigsUseCaseProvider,
      Provider<DeleteDepartureBoardUseCase> deleteDepartureBoardUseCaseProvider,
      Provider<CreateOrUpdateDepartureBoardUseCase> createOrUpdateDepartureBoardUseCaseProvider,
      Provider<NotificationManagerCompat> notManProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Keeps the five providers without calling them. Resolution happens only inside get.
    return new DepartureBoardSettingsViewModel_Factory(getDepartureBoardConfigsUseCaseProvider, deleteDepartureBoardUseCaseProvider, createOrUpdateDepartureBoardUseCaseProvider, notManProvider, savedStateHandleProvider);
  }

  public static DepartureBoardSettingsViewModel newInstance(
      GetDepartureBoardConfigsUseCase gdbcuc, DeleteDepartureBoardUseCase ddbuc,
      CreateOrUpdateDepartureBoardUseCase coudbuc, NotificationManagerCompat compat,
      SavedStateHandle handle) {
    // The handle is passed last and unchanged. The other four arguments keep the order in which
    // they were received.
    return new DepartureBoardSettingsViewModel(gdbcuc, ddbuc, coudbuc, compat, handle);
  }
}
