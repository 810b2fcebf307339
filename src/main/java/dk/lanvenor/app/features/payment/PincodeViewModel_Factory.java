/*
 * Creates PincodeViewModel instances for Dagger from six providers: three credit card use cases
 * (delete, get and new), the shared preferences and pincode repositories, and a Locksmith object
 * from the dk.taltaren.locksmith package. The constructor and create store the providers, get
 * resolves them all and passes them to newInstance, which calls the view model constructor.
 */
package dk.lanvenor.app.features.payment;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.PincodeRepository;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.usecases.creditcard.DeleteCreditCardUseCase;
import dk.lanvenor.app.core.usecases.creditcard.GetCreditCardUseCase;
import dk.lanvenor.app.core.usecases.creditcard.NewCreditCardUseCase;
import dk.taltaren.locksmith.core.Locksmith;

import javax.inject.Provider;

public final class PincodeViewModel_Factory implements Factory<PincodeViewModel> {
  private final Provider<DeleteCreditCardUseCase> deleteCreditCardUseCaseProvider;

  private final Provider<GetCreditCardUseCase> getCreditCardUseCaseProvider;

  private final Provider<NewCreditCardUseCase> newCreditCardUseCaseProvider;

  private final Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider;

  private final Provider<PincodeRepository> pincodeRepositoryProvider;

  /**
   * Locksmith comes from a package outside the app's own core layer, but it is resolved the same
   * way as the other providers.
   */
  private final Provider<Locksmith> locksmithProvider;

  public PincodeViewModel_Factory(Provider<DeleteCreditCardUseCase> deleteCreditCardUseCaseProvider,
      Provider<GetCreditCardUseCase> getCreditCardUseCaseProvider,
      Provider<NewCreditCardUseCase> newCreditCardUseCaseProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider,
      Provider<PincodeRepository> pincodeRepositoryProvider,
      Provider<Locksmith> locksmithProvider) {
    this.deleteCreditCardUseCaseProvider = deleteCreditCardUseCaseProvider;
    this.getCreditCardUseCaseProvider = getCreditCardUseCaseProvider;
    this.newCreditCardUseCaseProvider = newCreditCardUseCaseProvider;
    this.sharedPrefsRepositoryProvider = sharedPrefsRepositoryProvider;
    this.pincodeRepositoryProvider = pincodeRepositoryProvider;
    this.locksmithProvider = locksmithProvider;
  }

  @Override
  public PincodeViewModel get() {
    // Resolves all six providers on each call, in declared order, and returns a new view model;
    // this class caches no instance.
    return newInstance(deleteCreditCardUseCaseProvider.get(), getCreditCardUseCaseProvider.get(), newCreditCardUseCaseProvider.get(), sharedPrefsRepositoryProvider.get(), pincodeRepositoryProvider.get(), locksmithProvider.get());
  }

  /**
   * Stores the providers without calling them, so a provider that fails is noticed only at the
   * first get.
   */
  public static PincodeViewModel_Factory create(
      Provider<DeleteCreditCardUseCase> deleteCreditCardUseCaseProvider,
      Provider<GetCreditCardUseCase> getCreditCardUseCaseProvider,
      Provider<NewCreditCardUseCase> newCreditCardUseCaseProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider,
      Provider<PincodeRepository> pincodeRepositoryProvider,
      Provider<Locksmith> locksmithProvider) {
    return new PincodeViewModel_Factory(deleteCreditCardUseCaseProvider, getCreditCardUseCaseProvider, newCreditCardUseCaseProvider, sharedPrefsRepositoryProvider, pincodeRepositoryProvider, locksmithProvider);
  }

  /**
   * Lets a caller that already holds the six dependencies build a view model without providers.
   * Nothing here checks the arguments for null.
   */
  public static PincodeViewModel newInstance(DeleteCreditCardUseCase dccuc,
      GetCreditCardUseCase gccuc, NewCreditCardUseCase nccuc,
      SharedPrefsRepository sharedPrefsRepository, PincodeRepository pincodeRepository,
      Locksmith locksmith) {
    return new PincodeViewModel(dccuc, gccuc, nccuc, sharedPrefsRepository, pincodeRepository, locksmith);
  }
}
