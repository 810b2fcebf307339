/*
 * Builds CityPassConfigViewModel instances for Dagger from four providers: ticket price, customer
 * lookup, city pass ordering and shared preferences. The constructor and create only store the
 * providers. Each get call resolves every provider once and hands the four values to newInstance,
 * which calls the view model constructor. Two get calls therefore yield two view models, and these
 * share dependencies only if the providers themselves return shared instances.
 */
package dk.lanvenor.app.features.main.purchase.citypass;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.usecases.orders.OrderCityPassUseCase;
import dk.lanvenor.app.core.usecases.settings.GetTicketPriceUseCase;
import dk.lanvenor.app.core.usecases.user.GetCustomerUseCase;

import javax.inject.Provider;

public final class CityPassConfigViewModel_Factory implements Factory<CityPassConfigViewModel> {
  /**
   * Held unresolved, so the price use case is fetched once per view model, at get time.
   */
  private final Provider<GetTicketPriceUseCase> getTicketPriceUseCaseProvider;

  private final Provider<GetCustomerUseCase> getCustomerUseCaseProvider;

  private final Provider<OrderCityPassUseCase> orderCityPassUseCaseProvider;

  private final Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider;

  public CityPassConfigViewModel_Factory(
      Provider<GetTicketPriceUseCase> getTicketPriceUseCaseProvider,
      Provider<GetCustomerUseCase> getCustomerUseCaseProvider,
      Provider<OrderCityPassUseCase> orderCityPassUseCaseProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider) {
    this.getTicketPriceUseCaseProvider = getTicketPriceUseCaseProvider;
    this.getCustomerUseCaseProvider = getCustomerUseCaseProvider;
    this.orderCityPassUseCaseProvider = orderCityPassUseCaseProvider;
    this.sharedPrefsRepositoryProvider = sharedPrefsRepositoryProvider;
  }

  @Override
  public CityPassConfigViewModel get() {
    // Resolves the providers in parameter order. If any get throws, no view model is built and the
    // later providers are not asked.
    return newInstance(getTicketPriceUseCaseProvider.get(), getCustomerUseCaseProvider.get(), orderCityPassUseCaseProvider.get(), sharedPrefsRepositoryProvider.get());
  }

  public static CityPassConfigViewModel_Factory create(
      Provider<GetTicketPriceUseCase> getTicketPriceUseCaseProvider,
      Provider<GetCustomerUseCase> getCustomerUseCaseProvider,
      Provider<OrderCityPassUseCase> orderCityPassUseCaseProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider) {
    return new CityPassConfigViewModel_Factory(getTicketPriceUseCaseProvider, getCustomerUseCaseProvider, orderCityPassUseCaseProvider, sharedPrefsRepositoryProvider);
  }

  /**
   * Builds a view model directly from resolved dependencies, bypassing the providers. The argument
   * order must match the constructor.
   */
  public static CityPassConfigViewModel newInstance(GetTicketPriceUseCase getTicketPriceUseCase,
      GetCustomerUseCase getCustomerUseCase, OrderCityPassUseCase orderCityPassUseCase,
      SharedPrefsRepository sharedPrefsRepository) {
    return new CityPassConfigViewModel(getTicketPriceUseCase, getCustomerUseCase, orderCityPassUseCase, sharedPrefsRepository);
  }
}
