/*
 * Builds AddonZoneConfigViewModel instances for Dagger from five providers: ticket price, customer
 * lookup, zone map, add-on zone ordering and shared preferences. The constructor and create only
 * store the providers. Each get call pulls one value from each provider and passes them to
 * newInstance, which calls the view model constructor. Whether two view models share a dependency
 * depends on how each provider was bound, not on this class.
 */
package dk.lanvenor.app.features.main.purchase.addonzone;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.data.repositories.ZoneMap;
import dk.lanvenor.app.core.usecases.orders.OrderAddonZonePurchaseUseCase;
import dk.lanvenor.app.core.usecases.settings.GetTicketPriceUseCase;
import dk.lanvenor.app.core.usecases.user.GetCustomerUseCase;

import javax.inject.Provider;

public final class AddonZoneConfigViewModel_Factory implements Factory<AddonZoneConfigViewModel> {
  private final Provider<GetTicketPriceUseCase> getTicketPriceUseCaseProvider;

  private final Provider<GetCustomerUseCase> getCustomerUseCaseProvider;

  private final Provider<ZoneMap> zoneMapProvider;

  private final Provider<OrderAddonZonePurchaseUseCase> orderAddonZonePurchaseUseCaseProvider;

  private final Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider;

  public AddonZoneConfigViewModel_Factory(
      Provider<GetTicketPriceUseCase> getTicketPriceUseCaseProvider,
      Provider<GetCustomerUseCase> getCustomerUseCaseProvider,
      Provider<ZoneMap> zoneMapProvider,
      Provider<OrderAddonZonePurchaseUseCase> orderAddonZonePurchaseUseCaseProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider) {
    this.getTicketPriceUseCaseProvider = getTicketPriceUseCaseProvider;
    this.getCustomerUseCaseProvider = getCustomerUseCaseProvider;
    this.zoneMapProvider = zoneMapProvider;
    this.orderAddonZonePurchaseUseCaseProvider = orderAddonZonePurchaseUseCaseProvider;
    this.sharedPrefsRepositoryProvider = sharedPrefsRepositoryProvider;
  }

  @Override
  public AddonZoneConfigViewModel get() {
    // Providers are resolved left to right in constructor-parameter order. If one throws, the
    // providers after it are never asked and no view model is built.
    return newInstance(getTicketPriceUseCaseProvider.get(), getCustomerUseCaseProvider.get(), zoneMapProvider.get(), orderAddonZonePurchaseUseCaseProvider.get(), sharedPrefsRepositoryProvider.get());
  }

  /**
   * Same result as the public constructor. The providers are kept, not resolved, so nothing is
   * fetched until get runs.
   */
  public static AddonZoneConfigViewModel_Factory create(
      Provider<GetTicketPriceUseCase> getTicketPriceUseCaseProvider,
      Provider<GetCustomerUseCase> getCustomerUseCaseProvider,
      Provider<ZoneMap> zoneMapProvider,
      Provider<OrderAddonZonePurchaseUseCase> orderAddonZonePurchaseUseCaseProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider) {
    return new AddonZoneConfigViewModel_Factory(getTicketPriceUseCaseProvider, getCustomerUseCaseProvider, zoneMapProvider, orderAddonZonePurchaseUseCaseProvider, sharedPrefsRepositoryProvider);
  }

  /**
   * Lets code that already holds the five dependencies build the view model without providers.
   * Arguments must follow the constructor's parameter order.
   */
  public static AddonZoneConfigViewModel newInstance(GetTicketPriceUseCase getTicketPriceUseCase,
      GetCustomerUseCase getCustomerUseCase, ZoneMap zoneMap,
      OrderAddonZonePurchaseUseCase orderAddonZonePurchaseUseCase,
      SharedPrefsRepository sharedPrefsRepository) {
    return new AddonZoneConfigViewModel(getTicketPriceUseCase, getCustomerUseCase, zoneMap, orderAddonZonePurchaseUseCase, sharedPrefsRepository);
  }
}
