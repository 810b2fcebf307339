/*
 * Supplies the injected fields of RegistrationIntentService: customerRepository and
 * sharedPrefsRepository, both of which onHandleIntent needs. The constructor and create just hold
 * the providers. injectMembers fetches one value from each provider and routes it through the
 * matching static method, which assigns the public field directly.
 */
package dk.lanvenor.app.push;

import dagger.MembersInjector;

import dk.lanvenor.app.core.data.repositories.CustomerRepository;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;

import javax.inject.Provider;

public final class RegistrationIntentService_MembersInjector
    implements MembersInjector<RegistrationIntentService> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider;

  public RegistrationIntentService_MembersInjector(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.sharedPrefsRepositoryProvider = sharedPrefsRepositoryProvider;
  }

  public static MembersInjector<RegistrationIntentService> create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider) {
    return new RegistrationIntentService_MembersInjector(
        customerRepositoryProvider, sharedPrefsRepositoryProvider);
  }

  @Override
  public void injectMembers(RegistrationIntentService instance) {
    // Fresh get calls on each injection, so instance sharing across services follows the
    // providers' scopes.
    injectCustomerRepository(instance, customerRepositoryProvider.get());
    injectSharedPrefsRepository(instance, sharedPrefsRepositoryProvider.get());
  }

  public static void injectCustomerRepository(
      RegistrationIntentService instance, CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  public static void injectSharedPrefsRepository(
      RegistrationIntentService instance, SharedPrefsRepository sharedPrefsRepository) {
    // Overwrites any earlier value, so calling this twice keeps only the last repository.
    instance.sharedPrefsRepository = sharedPrefsRepository;
  }
}
