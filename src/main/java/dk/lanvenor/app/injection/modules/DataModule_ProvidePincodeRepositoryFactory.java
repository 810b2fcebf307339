/*
 * Builds a PincodeRepository from two other repositories, a CustomerRepository and a
 * SharedPrefsRepository, and takes no Api. get() resolves both from their providers and passes
 * them to the module's providePincodeRepository, then rejects a null result with an exception. The
 * factory keeps only the module and the two providers, so every get() reaches the module again.
 */
package dk.lanvenor.app.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.repositories.CustomerRepository;
import dk.lanvenor.app.core.data.repositories.PincodeRepository;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;

import javax.inject.Provider;

public final class DataModule_ProvidePincodeRepositoryFactory implements Factory<PincodeRepository> {
  private final DataModule module;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  /**
   * Supplies the same SharedPrefsRepository type that the sharedPreferencesRepoProvider fields of
   * the other factories supply, under a different field name.
   */
  private final Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider;

  public DataModule_ProvidePincodeRepositoryFactory(DataModule module,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider) {
    this.module = module;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.sharedPrefsRepositoryProvider = sharedPrefsRepositoryProvider;
  }

  @Override
  public PincodeRepository get() {
    // The CustomerRepository is resolved before the SharedPrefsRepository. If it cannot be
    // produced, the second provider is never asked.
    return providePincodeRepository(module, customerRepositoryProvider.get(), sharedPrefsRepositoryProvider.get());
  }

  public static DataModule_ProvidePincodeRepositoryFactory create(DataModule module,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider) {
    return new DataModule_ProvidePincodeRepositoryFactory(module, customerRepositoryProvider, sharedPrefsRepositoryProvider);
  }

  public static PincodeRepository providePincodeRepository(DataModule instance,
      CustomerRepository customerRepository, SharedPrefsRepository sharedPrefsRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providePincodeRepository(customerRepository, sharedPrefsRepository));
  }
}
