/*
 * Creates SetupDepartureBoardViewModel objects for Dagger from six providers: station search, line
 * lookup, board creation or update, a config preset, board deletion, and a
 * NotificationManagerCompat. create only captures the providers. Each get call then resolves all
 * six and passes the results to newInstance, which calls the view model constructor. No state
 * besides the providers is shared between calls, so two view models share a dependency only if its
 * provider returns the same object. newInstance lets a caller that already holds the six objects
 * build the view model without any providers.
 */
package dk.lanvenor.app.features.departureboards.setup;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.Factory;

import dk.lanvenor.app.core.usecases.departureboards.CreateOrUpdateDepartureBoardUseCase;
import dk.lanvenor.app.core.usecases.departureboards.DeleteDepartureBoardUseCase;
import dk.lanvenor.app.core.usecases.departureboards.GetDepartureBoardConfigPresetUseCase;
import dk.lanvenor.app.core.usecases.departureboards.GetDepartureBoardLinesUseCase;
import dk.lanvenor.app.core.usecases.departureboards.SearchStationsUseCase;

import javax.inject.Provider;

public final class SetupDepartureBoardViewModel_Factory implements Factory<SetupDepartureBoardViewModel> {
  private final Provider<SearchStationsUseCase> searchStationsUseCaseProvider;

  private final Provider<GetDepartureBoardLinesUseCase> getDepartureBoardLinesUseCaseProvider;

  private final Provider<CreateOrUpdateDepartureBoardUseCase> createOrUpdateDepartureBoardUseCaseProvider;

  private final Provider<GetDepartureBoardConfigPresetUseCase> getDepartureBoardConfigPresetUseCaseProvider;

  private final Provider<DeleteDepartureBoardUseCase> deleteDepartureBoardUseCaseProvider;

  /**
   * Supplies the notification manager. It is the last constructor argument and is resolved after
   * the five use cases.
   */
  private final Provider<NotificationManagerCompat> notManProvider;

  public SetupDepartureBoardViewModel_Factory(
      Provider<SearchStationsUseCase> searchStationsUseCaseProvider,
      Provider<GetDepartureBoardLinesUseCase> getDepartureBoardLinesUseCaseProvider,
      Provider<CreateOrUpdateDepartureBoardUseCase> createOrUpdateDepartureBoardUseCaseProvider,
      Provider<GetDepartureBoardConfigPresetUseCase> getDepartureBoardConfigPresetUseCaseProvider,
      Provider<DeleteDepartureBoardUseCase> deleteDepartureBoardUseCaseProvider,
      Provider<NotificationManagerCompat> notManProvider) {
    this.searchStationsUseCaseProvider = searchStationsUseCaseProvider;
    this.getDepartureBoardLinesUseCaseProvider = getDepartureBoardLinesUseCaseProvider;
    this.createOrUpdateDepartureBoardUseCaseProvider = createOrUpdateDepartureBoardUseCaseProvider;
    this.getDepartureBoardConfigPresetUseCaseProvider = getDepartureBoardConfigPresetUseCaseProvider;
    this.deleteDepartureBoardUseCaseProvider = deleteDepartureBoardUseCaseProvider;
    this.notManProvider = notManProvider;
  }

  @Override
  public SetupDepartureBoardViewModel get() {
    // All six providers are called on every get. The preset use case is fourth and deletion fifth,
    // matching the order newInstance expects.
    return newInstance(searchStationsUseCaseProvider.get(), getDepartureBoardLinesUseCaseProvider.get(), createOrUpdateDepartureBoardUseCaseProvider.get(), getDepartureBoardConfigPresetUseCaseProvider.get(), deleteDepartureBoardUseCaseProvider.get(), notManProvider.get());
  }

  public static SetupDepartureBoardViewModel_Factory create(
      Provider<SearchStationsUseCase> searchStationsUseCaseProvider,
      Provider<GetDepartureBoardLinesUseCase> getDepartureBoardLinesUseCaseProvider,
      Provider<CreateOrUpdateDepartureBoardUseCase> createOrUpdateDepartureBoardUseCaseProvider,
      Provider<GetDepartureBoardConfigPresetUseCase> getDepartureBoardConfigPresetUseCaseProvider,
      Provider<DeleteDepartureBoardUseCase> deleteDepartureBoardUseCaseProvider,
      Provider<NotificationManagerCompat> notManProvider) {
    // No provider is called here, so failures show up only when get runs.
    return new SetupDepartureBoardViewModel_Factory(searchStationsUseCaseProvider, getDepartureBoardLinesUseCaseProvider, createOrUpdateDepartureBoardUseCaseProvider, getDepartureBoardConfigPresetUseCaseProvider, deleteDepartureBoardUseCaseProvider, notManProvider);
  }

  public static SetupDepartureBoardViewModel newInstance(SearchStationsUseCase ssuc,
      GetDepartureBoardLinesUseCase gdbluc, CreateOrUpdateDepartureBoardUseCase coudbuc,
      GetDepartureBoardConfigPresetUseCase gdbcpuc, DeleteDepartureBoardUseCase ddbuc,
      NotificationManagerCompat compat) {
    // Forwards the arguments unchanged: search, lines, create or update, preset, delete, then the
    // notification manager.
    return new SetupDepartureBoardViewModel(ssuc, gdbluc, coudbuc, gdbcpuc, ddbuc, compat);
  }
}
