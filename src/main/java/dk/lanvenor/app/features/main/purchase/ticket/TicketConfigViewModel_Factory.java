/*
 * Builds TicketConfigViewModel objects for Dagger from five providers: a ticket price use case, a
 * customer use case, zone and relation ticket ordering use cases, and the shared preferences
 * repository. The constructor and create store the providers, get resolves them and hands the
 * values to newInstance, and newInstance is the only point in this class that calls the view model
 * constructor.
 */
package dk.lanvenor.app.features.main.purchase.ticket;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.usecases.orders.OrderRelationTicketPurchaseUseCase;
import dk.lanvenor.app.core.usecases.orders.OrderZoneTicketPurchaseUseCase;
import dk.lanvenor.app.core.usecases.settings.GetTicketPriceUseCase;
import dk.lanvenor.app.core.usecases.user.GetCustomerUseCase;

import javax.inject.Provider;

public final class TicketConfigViewModel_Factory implements Factory<TicketConfigViewModel> {
  /**
   * Each dependency is held as a provider rather than a resolved value, so nothing is fetched
   * until get runs.
   */
  private final Provider<GetTicketPriceUseCase> getTicketPriceUseCaseProvider;

  private final Provider<GetCustomerUseCase> getCustomerUseCaseProvider;

  private final Provider<OrderZoneTicketPurchaseUseCase> orderZoneTicketPurchaseUseCaseProvider;

  private final Provider<OrderRelationTicketPurchaseUseCase> orderRelationTicketPurchaseUseCaseProvider;

  private final Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider;

  public TicketConfigViewModel_Factory(
      Provider<GetTicketPriceUseCase> getTicketPriceUseCaseProvider,
      Provider<GetCustomerUseCase> getCustomerUseCaseProvider,
      Provider<OrderZoneTicketPurchaseUseCase> orderZoneTicketPurchaseUseCaseProvider,
      Provider<OrderRelationTicketPurchaseUseCase> orderRelationTicketPurchaseUseCaseProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider) {
    this.getTicketPriceUseCaseProvider = getTicketPriceUseCaseProvider;
    this.getCustomerUseCaseProvider = getCustomerUseCaseProvider;
    this.orderZoneTicketPurchaseUseCaseProvider = orderZoneTicketPurchaseUseCaseProvider;
    this.orderRelationTicketPurchaseUseCaseProvider = orderRelationTicketPurchaseUseCaseProvider;
    this.sharedPrefsRepositoryProvider = sharedPrefsRepositoryProvider;
  }

  @Override
  public TicketConfigViewModel get() {
    // Each call resolves all five providers again, left to right in Java argument order, and
    // builds a new view model. Whether the use cases are shared between view models depends on how
    // each provider is scoped, not on this method.
    return newInstance(getTicketPriceUseCaseProvider.get(), getCustomerUseCaseProvider.get(), orderZoneTicketPurchaseUseCaseProvider.get(), orderRelationTicketPurchaseUseCaseProvider.get(), sharedPrefsRepositoryProvider.get());
  }

  /**
   * Takes the providers in the same order as the constructor and checks none of them, so a null
   * provider only fails later, when get calls it.
   */
  public static TicketConfigViewModel_Factory create(
      Provider<GetTicketPriceUseCase> getTicketPriceUseCaseProvider,
      Provider<GetCustomerUseCase> getCustomerUseCaseProvider,
      Provider<OrderZoneTicketPurchaseUseCase> orderZoneTicketPurchaseUseCaseProvider,
      Provider<OrderRelationTicketPurchaseUseCase> orderRelationTicketPurchaseUseCaseProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider) {
    return new TicketConfigViewModel_Factory(getTicketPriceUseCaseProvider, getCustomerUseCaseProvider, orderZoneTicketPurchaseUseCaseProvider, orderRelationTicketPurchaseUseCaseProvider, sharedPrefsRepositoryProvider);
  }

  /**
   * Takes already resolved dependencies in the constructor's parameter order, so a caller that
   * holds the instances can build a view model without any provider.
   */
  public static TicketConfigViewModel newInstance(GetTicketPriceUseCase gtpuc,
      GetCustomerUseCase gcuc, OrderZoneTicketPurchaseUseCase oztpuc,
      OrderRelationTicketPurchaseUseCase ortpuc, SharedPrefsRepository sharedPrefsRepository) {
    return new TicketConfigViewModel(gtpuc, gcuc, oztpuc, ortpuc, sharedPrefsRepository);
  }
}
