/*
 * Supplies PostFeedBackUseCase to Dagger's Factory contract. get pulls a shared prefs repository,
 * a customer repository and a coroutine dispatcher from its three providers and hands them to
 * newInstance, which calls the constructor. No instance is kept, so every get builds a new use
 * case.
 */
package dk.lanvenor.app.core.usecases;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.CustomerRepository;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PostFeedBackUseCase_Factory implements Factory<PostFeedBackUseCase> {
  private final Provider<SharedPrefsRepository> prefsProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public PostFeedBackUseCase_Factory(Provider<SharedPrefsRepository> prefsProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.prefsProvider = prefsProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public PostFeedBackUseCase get() {
    // The providers are queried on each call, prefs first, so any reuse of the dependencies is
    // decided by the providers, not here.
    return newInstance(prefsProvider.get(), customerRepositoryProvider.get(), coroutineDispatcherProvider.get());
  }

  public static PostFeedBackUseCase_Factory create(
      Provider<SharedPrefsRepository> prefsProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new PostFeedBackUseCase_Factory(prefsProvider, customerRepositoryProvider, coroutineDispatcherProvider);
  }

  /**
   * Parameter order is prefs, customer repository, then dispatcher, matching the constructor call
   * below.
   */
  public static PostFeedBackUseCase newInstance(SharedPrefsRepository prefs,
      CustomerRepository customerRepository, CoroutineDispatcher dispatcher) {
    return new PostFeedBackUseCase(prefs, customerRepository, dispatcher);
  }
}
