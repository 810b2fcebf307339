/*
 * Supplies GetDepartureBoardsUseCase through Dagger's Factory contract using four providers: the
 * departure board, config and order repositories plus DepartureBoardsSettings. Each get pulls one
 * value from every provider in that order and passes them to newInstance, which calls the
 * constructor. Every call therefore returns a new use case built from the providers' current
 * values.
 */
package dk.lanvenor.app.core.usecases.departureboards;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.DepartureBoardConfigRepository;
import dk.lanvenor.app.core.data.repositories.DepartureBoardOrderRepository;
import dk.lanvenor.app.core.data.repositories.DepartureBoardRepository;
import dk.lanvenor.app.core.domain.model.departureboard.DepartureBoardsSettings;

import javax.inject.Provider;

public final class GetDepartureBoardsUseCase_Factory implements Factory<GetDepartureBoardsUseCase> {
  private final Provider<DepartureBoardRepository> departureBoardsRepositoryProvider;

  private final Provider<DepartureBoardConfigRepository> configRepositoryProvider;

  private final Provider<DepartureBoardOrderRepository> orderRepositoryProvider;

  private final Provider<DepartureBoardsSettings> settingsProvider;

  /**
   * The constructor keeps the four providers without reading them, so a null among them is only
   * detected when get dereferences it.
   */
  public GetDepartureBoardsUseCase_Factory(
      Provider<DepartureBoardRepository> departureBoardsRepositoryProvider,
      Provider<DepartureBoardConfigRepository> configRepositoryProvider,
      Provider<DepartureBoardOrderRepository> orderRepositoryProvider,
      Provider<DepartureBoardsSettings> settingsProvider) {
    this.departureBoardsRepositoryProvider = departureBoardsRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public GetDepartureBoardsUseCase get() {
    // The three repositories are distinct types, so Java type checking stops them from being
    // swapped here. All four providers are queried each time get runs.
    return newInstance(departureBoardsRepositoryProvider.get(), configRepositoryProvider.get(), orderRepositoryProvider.get(), settingsProvider.get());
  }

  public static GetDepartureBoardsUseCase_Factory create(
      Provider<DepartureBoardRepository> departureBoardsRepositoryProvider,
      Provider<DepartureBoardConfigRepository> configRepositoryProvider,
      Provider<DepartureBoardOrderRepository> orderRepositoryProvider,
      Provider<DepartureBoardsSettings> settingsProvider) {
    return new GetDepartureBoardsUseCase_Factory(departureBoardsRepositoryProvider, configRepositoryProvider, orderRepositoryProvider, settingsProvider);
  }

  /**
   * The argument order (repository, configRepository, orderRepository, settings) mirrors the
   * constructor. Keep it aligned if the constructor changes.
   */
  public static GetDepartureBoardsUseCase newInstance(DepartureBoardRepository repository,
      DepartureBoardConfigRepository configRepository,
      DepartureBoardOrderRepository orderRepository, DepartureBoardsSettings settings) {
    return new GetDepartureBoardsUseCase(repository, configRepository, orderRepository, settings);
  }
}
