/*
 * Creates MyDotViewModel instances for Dagger from five providers: new messages, orders,
 * dismissing expired tickets, shared preferences and tracking. create captures the providers. get
 * resolves all five in constructor order and hands them to newInstance, which calls the
 * MyDotViewModel constructor. Since the five parameters have distinct types, the constructor
 * signature fixes their order, and the factory stores nothing else.
 */
package dk.lanvenor.app.features.main.mydot;

import dagger.internal.Factory;

import dk.lanvenor.app.arch.data.TrackingManager;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.usecases.messages.NewMessagesUseCase;
import dk.lanvenor.app.core.usecases.orders.DismissExpiredTicketUseCase;
import dk.lanvenor.app.core.usecases.orders.GetOrdersUseCase;

import javax.inject.Provider;

public final class MyDotViewModel_Factory implements Factory<MyDotViewModel> {
  private final Provider<NewMessagesUseCase> newMessagesUseCaseProvider;

  private final Provider<GetOrdersUseCase> getOrdersUseCaseProvider;

  private final Provider<DismissExpiredTicketUseCase> dismissExpiredTicketUseCaseProvider;

  private final Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public MyDotViewModel_Factory(Provider<NewMessagesUseCase> newMessagesUseCaseProvider,
      Provider<GetOrdersUseCase> getOrdersUseCaseProvider,
      Provider<DismissExpiredTicketUseCase> dismissExpiredTicketUseCaseProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.newMessagesUseCaseProvider = newMessagesUseCaseProvider;
    this.getOrdersUseCaseProvider = getOrdersUseCaseProvider;
    this.dismissExpiredTicketUseCaseProvider = dismissExpiredTicketUseCaseProvider;
    this.sharedPrefsRepositoryProvider = sharedPrefsRepositoryProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public MyDotViewModel get() {
    // The providers are asked in the same order as the constructor parameters on each call. If any
    // provider throws, the call stops before the view model is built, and any dependencies already
    // obtained are not used.
    return newInstance(newMessagesUseCaseProvider.get(), getOrdersUseCaseProvider.get(), dismissExpiredTicketUseCaseProvider.get(), sharedPrefsRepositoryProvider.get(), trackingManagerProvider.get());
  }

  public static MyDotViewModel_Factory create(
      Provider<NewMessagesUseCase> newMessagesUseCaseProvider,
      Provider<GetOrdersUseCase> getOrdersUseCaseProvider,
      Provider<DismissExpiredTicketUseCase> dismissExpiredTicketUseCaseProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new MyDotViewModel_Factory(newMessagesUseCaseProvider, getOrdersUseCaseProvider, dismissExpiredTicketUseCaseProvider, sharedPrefsRepositoryProvider, trackingManagerProvider);
  }

  /**
   * Static, so a caller that already holds all five dependencies can build the view model directly
   * without going through providers.
   */
  public static MyDotViewModel newInstance(NewMessagesUseCase nmuc, GetOrdersUseCase gouc,
      DismissExpiredTicketUseCase detuc, SharedPrefsRepository repository,
      TrackingManager manager) {
    return new MyDotViewModel(nmuc, gouc, detuc, repository, manager);
  }
}
