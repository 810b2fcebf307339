/*
 * Creates DepartureBoardsViewModel objects for Dagger from four providers: three departure-board
 * use cases and a GlanceAppWidgetManager. Each get call resolves all four providers in turn and
 * passes the results to newInstance, so every view model gets whatever those providers return at
 * that moment. create is the wiring entry point and only captures the providers. newInstance is
 * static and needs no factory, so a caller that already holds the four objects can build the view
 * model directly.
 */
package dk.lanvenor.app.features.departureboards.list;

import androidx.glance.appwidget.GlanceAppWidgetManager;

import dagger.internal.Factory;

import dk.lanvenor.app.core.usecases.departureboards.GetDepartureBoardsUseCase;
import dk.lanvenor.app.core.usecases.departureboards.ResetChangedDepartureConfigsUseCase;
import dk.lanvenor.app.core.usecases.departureboards.UpdateDepartureBoardOrderUseCase;

import javax.inject.Provider;

public final class DepartureBoardsViewModel_Factory implements Factory<DepartureBoardsViewModel> {
  private final Provider<GetDepartureBoardsUseCase> getDepartureBoardsUseCaseProvider;

  private final Provider<UpdateDepartureBoardOrderUseCase> updateDepartureBoardOrderUseCaseProvider;

  private final Provider<ResetChangedDepartureConfigsUseCase> resetChangedDepartureConfigsUseCaseProvider;

  private final Provider<GlanceAppWidgetManager> widgetManProvider;

  public DepartureBoardsViewModel_Factory(
      Provider<GetDepartureBoardsUseCase> getDepartureBoardsUseCaseProvider,
      Provider<UpdateDepartureBoardOrderUseCase> updateDepartureBoardOrderUseCaseProvider,
      Provider<ResetChangedDepartureConfigsUseCase> resetChangedDepartureConfigsUseCaseProvider,
      Provider<GlanceAppWidgetManager> widgetManProvider) {
    this.getDepartureBoardsUseCaseProvider = getDepartureBoardsUseCaseProvider;
    this.updateDepartureBoardOrderUseCaseProvider = updateDepartureBoardOrderUseCaseProvider;
    this.resetChangedDepartureConfigsUseCaseProvider = resetChangedDepartureConfigsUseCaseProvider;
    this.widgetManProvider = widgetManProvider;
  }

  @Override
  public DepartureBoardsViewModel get() {
    // The widget manager is fetched on every get, the same as the use cases. A provider that
    // throws aborts construction before any view model exists.
    return newInstance(getDepartureBoardsUseCaseProvider.get(), updateDepartureBoardOrderUseCaseProvider.get(), resetChangedDepartureConfigsUseCaseProvider.get(), widgetManProvider.get());
  }

  public static DepartureBoardsViewModel_Factory create(
      Provider<GetDepartureBoardsUseCase> getDepartureBoardsUseCaseProvider,
      Provider<UpdateDepartureBoardOrderUseCase> updateDepartureBoardOrderUseCaseProvider,
      Provider<ResetChangedDepartureConfigsUseCase> resetChangedDepartureConfigsUseCaseProvider,
      Provider<GlanceAppWidgetManager> widgetManProvider) {
    // Resolves nothing yet; the providers are only called later, from get.
    return new DepartureBoardsViewModel_Factory(getDepartureBoardsUseCaseProvider, updateDepartureBoardOrderUseCaseProvider, resetChangedDepartureConfigsUseCaseProvider, widgetManProvider);
  }

  public static DepartureBoardsViewModel newInstance(GetDepartureBoardsUseCase gdbuc,
      UpdateDepartureBoardOrderUseCase udbouc, ResetChangedDepartureConfigsUseCase rcdcuc,
      GlanceAppWidgetManager manager) {
    // The order is fixed by the view model constructor: the boards use case, the order update, the
    // reset of changed configs, then the widget manager.
    return new DepartureBoardsViewModel(gdbuc, udbouc, rcdcuc, manager);
  }
}
