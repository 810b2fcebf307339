/*
 * Builds DeleteProfileViewModel objects for dependency injection from eight providers held in
 * final fields. Each get() call resolves seven of them into constructor arguments through
 * newInstance. It then hands the TrackingManager to the finished instance through
 * DeleteProfileViewModel_MembersInjector. create() and the public constructor are two equal ways
 * to wire the factory. newInstance builds a view model from ready objects but leaves out the
 * tracking manager step.
 */
package dk.lanvenor.app.features.main.profile;

import dagger.internal.Factory;

import dk.lanvenor.app.arch.data.TrackingManager;
import dk.lanvenor.app.core.data.repositories.PincodeRepository;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.usecases.departureboards.DeleteStoredDepartureBoardsUseCase;
import dk.lanvenor.app.core.usecases.messages.DeleteMessagesUseCase;
import dk.lanvenor.app.core.usecases.orders.DeleteOrdersUseCase;
import dk.lanvenor.app.core.usecases.user.DeleteStoredCustomerUseCase;
import dk.lanvenor.app.core.usecases.user.RequestDeleteCustomerUseCase;

import javax.inject.Provider;

/**
 * The factory holds nothing but providers, so one factory can serve many get() calls, and each
 * call returns a new view model.
 */
public final class DeleteProfileViewModel_Factory implements Factory<DeleteProfileViewModel> {
  private final Provider<RequestDeleteCustomerUseCase> requestDeleteCustomerUseCaseProvider;

  private final Provider<DeleteStoredCustomerUseCase> deleteStoredCustomerUseCaseProvider;

  private final Provider<DeleteStoredDepartureBoardsUseCase> deleteStoredDepartureBoardsUseCaseProvider;

  private final Provider<DeleteMessagesUseCase> deleteMessagesUseCaseProvider;

  private final Provider<DeleteOrdersUseCase> deleteOrdersUseCaseProvider;

  private final Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider;

  private final Provider<PincodeRepository> pincodeRepositoryProvider;

  /**
   * This provider is kept apart from the constructor arguments because it is used only in get(),
   * after the view model already exists.
   */
  private final Provider<TrackingManager> trackingManagerProvider;

  public DeleteProfileViewModel_Factory(
      Provider<RequestDeleteCustomerUseCase> requestDeleteCustomerUseCaseProvider,
      Provider<DeleteStoredCustomerUseCase> deleteStoredCustomerUseCaseProvider,
      Provider<DeleteStoredDepartureBoardsUseCase> deleteStoredDepartureBoardsUseCaseProvider,
      Provider<DeleteMessagesUseCase> deleteMessagesUseCaseProvider,
      Provider<DeleteOrdersUseCase> deleteOrdersUseCaseProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider,
      Provider<PincodeRepository> pincodeRepositoryProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    // The constructor only stores each provider; none is called or checked for null here, so a
    // null provider shows up as a NullPointerException only once get() runs.
    this.requestDeleteCustomerUseCaseProvider = requestDeleteCustomerUseCaseProvider;
    this.deleteStoredCustomerUseCaseProvider = deleteStoredCustomerUseCaseProvider;
    this.deleteStoredDepartureBoardsUseCaseProvider = deleteStoredDepartureBoardsUseCaseProvider;
    this.deleteMessagesUseCaseProvider = deleteMessagesUseCaseProvider;
    this.deleteOrdersUseCaseProvider = deleteOrdersUseCaseProvider;
    this.sharedPrefsRepositoryProvider = sharedPrefsRepositoryProvider;
    this.pincodeRepositoryProvider = pincodeRepositoryProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public DeleteProfileViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in constructor-parameter
    // order, request-delete first and pincode last. If any of them throws, no view model is built
    // and the tracking manager provider is never called.
    DeleteProfileViewModel instance =
        newInstance(requestDeleteCustomerUseCaseProvider.get(), deleteStoredCustomerUseCaseProvider.get(), deleteStoredDepartureBoardsUseCaseProvider.get(), deleteMessagesUseCaseProvider.get(), deleteOrdersUseCaseProvider.get(), sharedPrefsRepositoryProvider.get(), pincodeRepositoryProvider.get());
    // This runs after the constructor returns, so the view model's constructor cannot yet rely on
    // the tracking manager; without this line every instance would lack it.
    DeleteProfileViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor, passing all eight providers through in the same order.
   */
  public static DeleteProfileViewModel_Factory create(
      Provider<RequestDeleteCustomerUseCase> requestDeleteCustomerUseCaseProvider,
      Provider<DeleteStoredCustomerUseCase> deleteStoredCustomerUseCaseProvider,
      Provider<DeleteStoredDepartureBoardsUseCase> deleteStoredDepartureBoardsUseCaseProvider,
      Provider<DeleteMessagesUseCase> deleteMessagesUseCaseProvider,
      Provider<DeleteOrdersUseCase> deleteOrdersUseCaseProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider,
      Provider<PincodeRepository> pincodeRepositoryProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new DeleteProfileViewModel_Factory(requestDeleteCustomerUseCaseProvider, deleteStoredCustomerUseCaseProvider, deleteStoredDepartureBoardsUseCaseProvider, deleteMessagesUseCaseProvider, deleteOrdersUseCaseProvider, sharedPrefsRepositoryProvider, pincodeRepositoryProvider, trackingManagerProvider);
  }

  /**
   * Takes only seven arguments, so a view model made here has no tracking manager until one is
   * injected separately, as get() does.
   */
  public static DeleteProfileViewModel newInstance(RequestDeleteCustomerUseCase requestDeleteCustomerUseCase,
      DeleteStoredCustomerUseCase deleteStoredCustomerUseCase,
      DeleteStoredDepartureBoardsUseCase deleteStoredDepartureBoardsUseCase,
      DeleteMessagesUseCase deleteMessagesUseCase, DeleteOrdersUseCase deleteOrdersUseCase,
      SharedPrefsRepository sharedPrefsRepository, PincodeRepository pincodeRepository) {
    return new DeleteProfileViewModel(requestDeleteCustomerUseCase, deleteStoredCustomerUseCase, deleteStoredDepartureBoardsUseCase, deleteMessagesUseCase, deleteOrdersUseCase, sharedPrefsRepository, pincodeRepository);
  }
}
