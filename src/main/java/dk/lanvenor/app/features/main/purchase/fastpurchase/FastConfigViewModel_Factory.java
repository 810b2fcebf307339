/*
 * Builds FastConfigViewModel instances for Dagger from eight providers covering ticket price and
 * duration, customer lookup, stop and zone-neighbor search, the zone map, zone ticket ordering and
 * shared preferences. The constructor and create only store the providers. Each get call resolves
 * all eight once and passes the results to newInstance, which calls the view model constructor.
 * Every get returns a new view model, and view models share a dependency only when a provider
 * hands out the same instance.
 */
package dk.lanvenor.app.features.main.purchase.fastpurchase;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.data.repositories.ZoneMap;
import dk.lanvenor.app.core.usecases.map.FindStopUseCase;
import dk.lanvenor.app.core.usecases.map.FindZoneNeighborsUseCase;
import dk.lanvenor.app.core.usecases.orders.OrderZoneTicketPurchaseUseCase;
import dk.lanvenor.app.core.usecases.settings.GetTicketDurationUseCase;
import dk.lanvenor.app.core.usecases.settings.GetTicketPriceUseCase;
import dk.lanvenor.app.core.usecases.user.GetCustomerUseCase;

import javax.inject.Provider;

public final class FastConfigViewModel_Factory implements Factory<FastConfigViewModel> {
  /**
   * Each provider field is kept unresolved, so lookups happen on each get call rather than when
   * this factory is created.
   */
  private final Provider<GetTicketPriceUseCase> getTicketPriceUseCaseProvider;

  private final Provider<GetTicketDurationUseCase> getTicketDurationUseCaseProvider;

  private final Provider<GetCustomerUseCase> getCustomerUseCaseProvider;

  private final Provider<FindStopUseCase> findStopUseCaseProvider;

  private final Provider<FindZoneNeighborsUseCase> findZoneNeighborsUseCaseProvider;

  private final Provider<ZoneMap> zoneMapProvider;

  private final Provider<OrderZoneTicketPurchaseUseCase> orderZoneTicketPurchaseUseCaseProvider;

  private final Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider;

  public FastConfigViewModel_Factory(Provider<GetTicketPriceUseCase> getTicketPriceUseCaseProvider,
      Provider<GetTicketDurationUseCase> getTicketDurationUseCaseProvider,
      Provider<GetCustomerUseCase> getCustomerUseCaseProvider,
      Provider<FindStopUseCase> findStopUseCaseProvider,
      Provider<FindZoneNeighborsUseCase> findZoneNeighborsUseCaseProvider,
      Provider<ZoneMap> zoneMapProvider,
      Provider<OrderZoneTicketPurchaseUseCase> orderZoneTicketPurchaseUseCaseProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider) {
    // These assignments only copy references; none of the providers is called during construction.
    this.getTicketPriceUseCaseProvider = getTicketPriceUseCaseProvider;
    this.getTicketDurationUseCaseProvider = getTicketDurationUseCaseProvider;
    this.getCustomerUseCaseProvider = getCustomerUseCaseProvider;
    this.findStopUseCaseProvider = findStopUseCaseProvider;
    this.findZoneNeighborsUseCaseProvider = findZoneNeighborsUseCaseProvider;
    this.zoneMapProvider = zoneMapProvider;
    this.orderZoneTicketPurchaseUseCaseProvider = orderZoneTicketPurchaseUseCaseProvider;
    this.sharedPrefsRepositoryProvider = sharedPrefsRepositoryProvider;
  }

  @Override
  public FastConfigViewModel get() {
    // Arguments are resolved left to right in the same order as the constructor parameters. If any
    // provider throws, the ones after it are never asked and no view model is made.
    return newInstance(getTicketPriceUseCaseProvider.get(), getTicketDurationUseCaseProvider.get(), getCustomerUseCaseProvider.get(), findStopUseCaseProvider.get(), findZoneNeighborsUseCaseProvider.get(), zoneMapProvider.get(), orderZoneTicketPurchaseUseCaseProvider.get(), sharedPrefsRepositoryProvider.get());
  }

  /**
   * Same result as calling the constructor. Nothing is resolved here, so a provider failure
   * surfaces only when get runs.
   */
  public static FastConfigViewModel_Factory create(
      Provider<GetTicketPriceUseCase> getTicketPriceUseCaseProvider,
      Provider<GetTicketDurationUseCase> getTicketDurationUseCaseProvider,
      Provider<GetCustomerUseCase> getCustomerUseCaseProvider,
      Provider<FindStopUseCase> findStopUseCaseProvider,
      Provider<FindZoneNeighborsUseCase> findZoneNeighborsUseCaseProvider,
      Provider<ZoneMap> zoneMapProvider,
      Provider<OrderZoneTicketPurchaseUseCase> orderZoneTicketPurchaseUseCaseProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider) {
    return new FastConfigViewModel_Factory(getTicketPriceUseCaseProvider, getTicketDurationUseCaseProvider, getCustomerUseCaseProvider, findStopUseCaseProvider, findZoneNeighborsUseCaseProvider, zoneMapProvider, orderZoneTicketPurchaseUseCaseProvider, sharedPrefsRepositoryProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved, skipping the providers. The
   * parameter order here is the constructor's order, so reordering the constructor means
   * reordering both this call and the one in get.
   */
  public static FastConfigViewModel newInstance(GetTicketPriceUseCase getTicketPriceUseCase,
      GetTicketDurationUseCase getTicketDurationUseCase, GetCustomerUseCase getCustomerUseCase,
      FindStopUseCase findStopUseCase, FindZoneNeighborsUseCase findZoneNeighborsUseCase,
      ZoneMap zoneMap, OrderZoneTicketPurchaseUseCase orderZoneTicketPurchaseUseCase,
      SharedPrefsRepository sharedPrefsRepository) {
    return new FastConfigViewModel(getTicketPriceUseCase, getTicketDurationUseCase, getCustomerUseCase, findStopUseCase, findZoneNeighborsUseCase, zoneMap, orderZoneTicketPurchaseUseCase, sharedPrefsRepository);
  }
}
