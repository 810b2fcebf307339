/*
 * Builds GetVerificationCodeUseCase objects for Dagger from a CustomerRepository and a
 * CoroutineDispatcher. create() and the constructor keep the two providers. get() resolves them on
 * every call and forwards them to newInstance(), the one place the use case is constructed, which
 * callers with ready instances can also use directly.
 */
package dk.lanvenor.app.core.usecases.user;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.CustomerRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetVerificationCodeUseCase_Factory implements Factory<GetVerificationCodeUseCase> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public GetVerificationCodeUseCase_Factory(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public GetVerificationCodeUseCase get() {
    // The factory holds no use case instance of its own, so repeated get() calls yield separate
    // use case objects.
    return newInstance(customerRepositoryProvider.get(), coroutineDispatcherProvider.get());
  }

  public static GetVerificationCodeUseCase_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new GetVerificationCodeUseCase_Factory(customerRepositoryProvider, coroutineDispatcherProvider);
  }

  public static GetVerificationCodeUseCase newInstance(CustomerRepository customerRepository,
      CoroutineDispatcher coroutineDispatcher) {
    return new GetVerificationCodeUseCase(customerRepository, coroutineDispatcher);
  }
}
