/*
 * Builds ProfileViewModel objects for dependency injection from seven providers kept in final
 * fields. Unlike the delete-profile factory, every dependency goes through the constructor. So
 * get() is just newInstance fed with one get() from each provider, and both paths yield equally
 * wired view models. create() mirrors the public constructor.
 */
package dk.lanvenor.app.features.main.profile;

import dagger.internal.Factory;

import dk.lanvenor.app.core.usecases.creditcard.DeleteCreditCardUseCase;
import dk.lanvenor.app.core.usecases.departureboards.DeleteStoredDepartureBoardsUseCase;
import dk.lanvenor.app.core.usecases.messages.DeleteMessagesUseCase;
import dk.lanvenor.app.core.usecases.orders.DeleteOrdersUseCase;
import dk.lanvenor.app.core.usecases.user.DeleteStoredCustomerUseCase;
import dk.lanvenor.app.core.usecases.user.GetCustomerUseCase;
import dk.lanvenor.app.core.usecases.user.RefreshCustomerUseCase;

import javax.inject.Provider;

/**
 * The factory keeps only its providers, so apart from them it has no state, and each get() builds
 * a new ProfileViewModel.
 */
public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<DeleteMessagesUseCase> deleteMessagesUseCaseProvider;

  private final Provider<DeleteStoredCustomerUseCase> deleteStoredCustomerUseCaseProvider;

  private final Provider<DeleteStoredDepartureBoardsUseCase> deleteStoredDepartureBoardsUseCaseProvider;

  private final Provider<DeleteOrdersUseCase> deleteOrdersUseCaseProvider;

  private final Provider<GetCustomerUseCase> getCustomerUseCaseProvider;

  private final Provider<RefreshCustomerUseCase> refreshCustomerUseCaseProvider;

  private final Provider<DeleteCreditCardUseCase> deleteCreditCardUseCaseProvider;

  public ProfileViewModel_Factory(
      Provider<DeleteMessagesUseCase> deleteMessagesUseCaseProvider,
      Provider<DeleteStoredCustomerUseCase> deleteStoredCustomerUseCaseProvider,
      Provider<DeleteStoredDepartureBoardsUseCase> deleteStoredDepartureBoardsUseCaseProvider,
      Provider<DeleteOrdersUseCase> deleteOrdersUseCaseProvider,
      Provider<GetCustomerUseCase> getCustomerUseCaseProvider,
      Provider<RefreshCustomerUseCase> refreshCustomerUseCaseProvider,
      Provider<DeleteCreditCardUseCase> deleteCreditCardUseCaseProvider) {
    // Assignment only: providers are neither invoked nor null-checked here, so a null provider
    // fails later, inside get(), with a NullPointerException.
    this.deleteMessagesUseCaseProvider = deleteMessagesUseCaseProvider;
    this.deleteStoredCustomerUseCaseProvider = deleteStoredCustomerUseCaseProvider;
    this.deleteStoredDepartureBoardsUseCaseProvider = deleteStoredDepartureBoardsUseCaseProvider;
    this.deleteOrdersUseCaseProvider = deleteOrdersUseCaseProvider;
    this.getCustomerUseCaseProvider = getCustomerUseCaseProvider;
    this.refreshCustomerUseCaseProvider = refreshCustomerUseCaseProvider;
    this.deleteCreditCardUseCaseProvider = deleteCreditCardUseCaseProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Arguments are evaluated left to right, so the providers are queried in field order, from the
    // delete-messages provider to the delete-credit-card one. If any provider throws, no view
    // model is built and the later providers are not called.
    return newInstance(deleteMessagesUseCaseProvider.get(), deleteStoredCustomerUseCaseProvider.get(), deleteStoredDepartureBoardsUseCaseProvider.get(), deleteOrdersUseCaseProvider.get(), getCustomerUseCaseProvider.get(), refreshCustomerUseCaseProvider.get(), deleteCreditCardUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same parameter order.
   */
  public static ProfileViewModel_Factory create(
      Provider<DeleteMessagesUseCase> deleteMessagesUseCaseProvider,
      Provider<DeleteStoredCustomerUseCase> deleteStoredCustomerUseCaseProvider,
      Provider<DeleteStoredDepartureBoardsUseCase> deleteStoredDepartureBoardsUseCaseProvider,
      Provider<DeleteOrdersUseCase> deleteOrdersUseCaseProvider,
      Provider<GetCustomerUseCase> getCustomerUseCaseProvider,
      Provider<RefreshCustomerUseCase> refreshCustomerUseCaseProvider,
      Provider<DeleteCreditCardUseCase> deleteCreditCardUseCaseProvider) {
    return new ProfileViewModel_Factory(deleteMessagesUseCaseProvider, deleteStoredCustomerUseCaseProvider, deleteStoredDepartureBoardsUseCaseProvider, deleteOrdersUseCaseProvider, getCustomerUseCaseProvider, refreshCustomerUseCaseProvider, deleteCreditCardUseCaseProvider);
  }

  /**
   * Lets callers that already hold the seven use cases build a view model without providers. The
   * argument order matches the ProfileViewModel constructor, and since all seven types differ,
   * swapped arguments fail to compile.
   */
  public static ProfileViewModel newInstance(DeleteMessagesUseCase deleteMessagesUseCase,
      DeleteStoredCustomerUseCase deleteStoredCustomerUseCase,
      DeleteStoredDepartureBoardsUseCase deleteStoredDepartureBoardsUseCase,
      DeleteOrdersUseCase deleteOrdersUseCase, GetCustomerUseCase getCustomerUseCase,
      RefreshCustomerUseCase refreshCustomerUseCase,
      DeleteCreditCardUseCase deleteCreditCardUseCase) {
    return new ProfileViewModel(deleteMessagesUseCase, deleteStoredCustomerUseCase, deleteStoredDepartureBoardsUseCase, deleteOrdersUseCase, getCustomerUseCase, refreshCustomerUseCase, deleteCreditCardUseCase);
  }
}
