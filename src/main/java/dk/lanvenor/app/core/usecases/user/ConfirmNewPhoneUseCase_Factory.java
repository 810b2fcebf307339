/*
 * Builds ConfirmNewPhoneUseCase objects for Dagger from a CustomerRepository, a PincodeRepository
 * and a CoroutineDispatcher. The providers are captured at construction or through create() and
 * are resolved only inside get(), once per call. newInstance() then passes the three instances to
 * the use case's constructor in customer, pincode, dispatcher order.
 */
package dk.lanvenor.app.core.usecases.user;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.CustomerRepository;
import dk.lanvenor.app.core.data.repositories.PincodeRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ConfirmNewPhoneUseCase_Factory implements Factory<ConfirmNewPhoneUseCase> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  /**
   * The pincode repository is the dependency that sets this factory apart from
   * GetVerificationCodeUseCase_Factory, which takes only the customer repository and the
   * dispatcher.
   */
  private final Provider<PincodeRepository> pincodeRepositoryProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public ConfirmNewPhoneUseCase_Factory(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<PincodeRepository> pincodeRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.pincodeRepositoryProvider = pincodeRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public ConfirmNewPhoneUseCase get() {
    // Each call resolves all three providers anew; if any one of them throws, no use case is
    // built.
    return newInstance(customerRepositoryProvider.get(), pincodeRepositoryProvider.get(), coroutineDispatcherProvider.get());
  }

  public static ConfirmNewPhoneUseCase_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<PincodeRepository> pincodeRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new ConfirmNewPhoneUseCase_Factory(customerRepositoryProvider, pincodeRepositoryProvider, coroutineDispatcherProvider);
  }

  public static ConfirmNewPhoneUseCase newInstance(CustomerRepository customerRepository,
      PincodeRepository pincodeRepository, CoroutineDispatcher coroutineDispatcher) {
    return new ConfirmNewPhoneUseCase(customerRepository, pincodeRepository, coroutineDispatcher);
  }
}
