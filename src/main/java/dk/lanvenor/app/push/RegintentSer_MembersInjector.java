/*
 * Sets the customerRepository and sharedPrefsRepository fields of an existing RegintentSer from
 * two stored providers. create is a static factory for the same constructor. injectMembers does
 * one get per provider and hands each value to its static inject method. The customer repository
 * is assigned before the shared-preferences one.
 */
package dk.lanvenor.app.push;

import dagger.MembersInjector;

import dk.lanvenor.app.core.data.repositories.CustomerRepository;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;

import javax.inject.Provider;

public final class RegintentSer_MembersInjector implements MembersInjector<RegintentSer> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider;

  public RegintentSer_MembersInjector(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.sharedPrefsRepositoryProvider = sharedPrefsRepositoryProvider;
  }

  public static MembersInjector<RegintentSer> create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider) {
    return new RegintentSer_MembersInjector(
        customerRepositoryProvider, sharedPrefsRepositoryProvider);
  }

  @Override
  public void injectMembers(RegintentSer instance) {
    // Nothing here checks for null, so a provider returning null leaves that field null.
    injectCustomerRepository(instance, customerRepositoryProvider.get());
    injectSharedPrefsRepository(instance, sharedPrefsRepositoryProvider.get());
  }

  public static void injectCustomerRepository(
      RegintentSer instance, CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  public static void injectSharedPrefsRepository(
      RegintentSer instance, SharedPrefsRepository sharedPrefsRepository) {
    // Direct assignment, so the target field must be accessible from this package.
    instance.sharedPrefsRepository = sharedPrefsRepository;
  }
}
