/*
 * Builds LoginUseCase objects for Dagger from a CustomerRepository, a SharedPrefsRepository and a
 * CoroutineDispatcher. It takes the same three kinds of dependency as NewMessagesUseCase_Factory,
 * except that the customer repository replaces the messages repository. The providers stay
 * unresolved until get(), which resolves each once per call and passes them to newInstance() in
 * constructor order.
 */
package dk.lanvenor.app.core.usecases.user;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.CustomerRepository;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LoginUseCase_Factory implements Factory<LoginUseCase> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  /**
   * Stored alongside the customer repository provider; both are read only when get() runs, never
   * at construction.
   */
  private final Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public LoginUseCase_Factory(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.sharedPrefsRepositoryProvider = sharedPrefsRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public LoginUseCase get() {
    // Each call produces a new LoginUseCase, even when the providers return the same repository
    // objects.
    return newInstance(customerRepositoryProvider.get(), sharedPrefsRepositoryProvider.get(), coroutineDispatcherProvider.get());
  }

  public static LoginUseCase_Factory create(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new LoginUseCase_Factory(customerRepositoryProvider, sharedPrefsRepositoryProvider, coroutineDispatcherProvider);
  }

  public static LoginUseCase newInstance(CustomerRepository customerRepository,
      SharedPrefsRepository sharedPrefsRepository, CoroutineDispatcher coroutineDispatcher) {
    return new LoginUseCase(customerRepository, sharedPrefsRepository, coroutineDispatcher);
  }
}
