/*
 * Attaches a CustomerRepository and a SharedPrefsRepository to an already built
 * NotificationWorker. The constructor and create only keep the two providers. injectMembers pulls
 * one instance from each and passes it to the static inject methods, which write the worker's
 * fields; those methods can also be called alone with values obtained elsewhere.
 */
package dk.lanvenor.app.push;

import dagger.MembersInjector;

import dk.lanvenor.app.core.data.repositories.CustomerRepository;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;

import javax.inject.Provider;

public final class NotificationWorker_MembersInjector implements MembersInjector<NotificationWorker> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider;

  public NotificationWorker_MembersInjector(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.sharedPrefsRepositoryProvider = sharedPrefsRepositoryProvider;
  }

  public static MembersInjector<NotificationWorker> create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider) {
    return new NotificationWorker_MembersInjector(
        customerRepositoryProvider, sharedPrefsRepositoryProvider);
  }

  @Override
  public void injectMembers(NotificationWorker instance) {
    // Both providers are queried again on every call, so whether two workers share a repository
    // depends on how the providers are scoped.
    injectCustomerRepository(instance, customerRepositoryProvider.get());
    injectSharedPrefsRepository(instance, sharedPrefsRepositoryProvider.get());
  }

  public static void injectCustomerRepository(
      NotificationWorker instance, CustomerRepository customerRepository) {
    // A plain field write, so the worker's field must stay visible to this package for this to
    // compile.
    instance.customerRepository = customerRepository;
  }

  public static void injectSharedPrefsRepository(
      NotificationWorker instance, SharedPrefsRepository sharedPrefsRepository) {
    instance.sharedPrefsRepository = sharedPrefsRepository;
  }
}
