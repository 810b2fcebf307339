/*
 * Builds LandingViewModel instances from eight dependencies: new messages, purchase messages,
 * shared preferences, departure-board configs, creating or updating departure boards,
 * privacy-policy updates, orders and the customer. Each dependency is held as a Provider and
 * resolved only when get runs, so every get call asks all eight providers again. The view model
 * receives whatever they return at that moment. get forwards the eight values to the static
 * newInstance, the one place in this class that calls the LandingViewModel constructor. The static
 * create mirrors the constructor, so callers can obtain a factory through a method instead of new.
 */
package dk.lanvenor.app.features.main;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.usecases.departureboards.CreateOrUpdateDepartureBoardUseCase;
import dk.lanvenor.app.core.usecases.departureboards.GetDepartureBoardConfigsUseCase;
import dk.lanvenor.app.core.usecases.messages.NewMessagesUseCase;
import dk.lanvenor.app.core.usecases.orders.GetOrdersUseCase;
import dk.lanvenor.app.core.usecases.privacy.GetPrivacyPolicyUpdateUseCase;
import dk.lanvenor.app.core.usecases.purchaseMessages.GetPurchaseMessageUseCase;
import dk.lanvenor.app.core.usecases.user.GetCustomerUseCase;

import javax.inject.Provider;

public final class LandingViewModel_Factory implements Factory<LandingViewModel> {
  /**
   * One provider per LandingViewModel constructor parameter, declared in the same order that
   * newInstance takes them.
   */
  private final Provider<NewMessagesUseCase> newMessagesUseCaseProvider;

  private final Provider<GetPurchaseMessageUseCase> getPurchaseMessageUseCaseProvider;

  private final Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider;

  private final Provider<GetDepartureBoardConfigsUseCase> getDepartureBoardConfigsUseCaseProvider;

  private final Provider<CreateOrUpdateDepartureBoardUseCase> createOrUpdateDepartureBoardUseCaseProvider;

  private final Provider<GetPrivacyPolicyUpdateUseCase> getPrivacyPolicyUpdateUseCaseProvider;

  private final Provider<GetOrdersUseCase> getOrdersUseCaseProvider;

  private final Provider<GetCustomerUseCase> getCustomerUseCaseProvider;

  public LandingViewModel_Factory(Provider<NewMessagesUseCase> newMessagesUseCaseProvider,
      Provider<GetPurchaseMessageUseCase> getPurchaseMessageUseCaseProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider,
      Provider<GetDepartureBoardConfigsUseCase> getDepartureBoardConfigsUseCaseProvider,
      Provider<CreateOrUpdateDepartureBoardUseCase> createOrUpdateDepartureBoardUseCaseProvider,
      Provider<GetPrivacyPolicyUpdateUseCase> getPrivacyPolicyUpdateUseCaseProvider,
      Provider<GetOrdersUseCase> getOrdersUseCaseProvider,
      Provider<GetCustomerUseCase> getCustomerUseCaseProvider) {
    // The constructor only stores the providers and calls none of them, so creating the factory
    // resolves no dependency.
    this.newMessagesUseCaseProvider = newMessagesUseCaseProvider;
    this.getPurchaseMessageUseCaseProvider = getPurchaseMessageUseCaseProvider;
    this.sharedPrefsRepositoryProvider = sharedPrefsRepositoryProvider;
    this.getDepartureBoardConfigsUseCaseProvider = getDepartureBoardConfigsUseCaseProvider;
    this.createOrUpdateDepartureBoardUseCaseProvider = createOrUpdateDepartureBoardUseCaseProvider;
    this.getPrivacyPolicyUpdateUseCaseProvider = getPrivacyPolicyUpdateUseCaseProvider;
    this.getOrdersUseCaseProvider = getOrdersUseCaseProvider;
    this.getCustomerUseCaseProvider = getCustomerUseCaseProvider;
  }

  @Override
  public LandingViewModel get() {
    // Java evaluates arguments left to right, so the eight providers are called in the listed
    // order, once each per get.
    return newInstance(newMessagesUseCaseProvider.get(), getPurchaseMessageUseCaseProvider.get(), sharedPrefsRepositoryProvider.get(), getDepartureBoardConfigsUseCaseProvider.get(), createOrUpdateDepartureBoardUseCaseProvider.get(), getPrivacyPolicyUpdateUseCaseProvider.get(), getOrdersUseCaseProvider.get(), getCustomerUseCaseProvider.get());
  }

  /**
   * Takes the same eight providers in the same order as the constructor and adds no checks of its
   * own.
   */
  public static LandingViewModel_Factory create(
      Provider<NewMessagesUseCase> newMessagesUseCaseProvider,
      Provider<GetPurchaseMessageUseCase> getPurchaseMessageUseCaseProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider,
      Provider<GetDepartureBoardConfigsUseCase> getDepartureBoardConfigsUseCaseProvider,
      Provider<CreateOrUpdateDepartureBoardUseCase> createOrUpdateDepartureBoardUseCaseProvider,
      Provider<GetPrivacyPolicyUpdateUseCase> getPrivacyPolicyUpdateUseCaseProvider,
      Provider<GetOrdersUseCase> getOrdersUseCaseProvider,
      Provider<GetCustomerUseCase> getCustomerUseCaseProvider) {
    return new LandingViewModel_Factory(newMessagesUseCaseProvider, getPurchaseMessageUseCaseProvider, sharedPrefsRepositoryProvider, getDepartureBoardConfigsUseCaseProvider, createOrUpdateDepartureBoardUseCaseProvider, getPrivacyPolicyUpdateUseCaseProvider, getOrdersUseCaseProvider, getCustomerUseCaseProvider);
  }

  /**
   * Takes already resolved dependencies, so a LandingViewModel can be built without any providers,
   * for example from hand-made instances.
   */
  public static LandingViewModel newInstance(NewMessagesUseCase newMessagesUseCase,
      GetPurchaseMessageUseCase getPurchaseMessageUseCase,
      SharedPrefsRepository sharedPrefsRepository,
      GetDepartureBoardConfigsUseCase getDepartureBoardConfigsUseCase,
      CreateOrUpdateDepartureBoardUseCase createOrUpdateDepartureBoardUseCase,
      GetPrivacyPolicyUpdateUseCase getPrivacyPolicyUpdateUseCase,
      GetOrdersUseCase getOrdersUseCase, GetCustomerUseCase getCustomerUseCase) {
    // Parameters pass straight through in order. A new LandingViewModel dependency therefore needs
    // a matching field, constructor and create parameter, get call and parameter here, all at the
    // same position.
    return new LandingViewModel(newMessagesUseCase, getPurchaseMessageUseCase, sharedPrefsRepository, getDepartureBoardConfigsUseCase, createOrUpdateDepartureBoardUseCase, getPrivacyPolicyUpdateUseCase, getOrdersUseCase, getCustomerUseCase);
  }
}
