/*
 * Supplies LoginViewModel instances to Dagger from providers of four user use cases: login, phone
 * verification, customer lookup and verification code retrieval. Providers are stored at
 * construction, resolved together in get and passed to newInstance, which alone calls the view
 * model constructor.
 */
package dk.lanvenor.app.features.onboarding.login;

import dagger.internal.Factory;

import dk.lanvenor.app.core.usecases.user.GetCustomerUseCase;
import dk.lanvenor.app.core.usecases.user.GetVerificationCodeUseCase;
import dk.lanvenor.app.core.usecases.user.LoginUseCase;
import dk.lanvenor.app.core.usecases.user.VerifyPhoneUseCase;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  /**
   * Held as providers so that each get call asks for its instances at that moment rather than when
   * the factory was built.
   */
  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<VerifyPhoneUseCase> verifyPhoneUseCaseProvider;

  private final Provider<GetCustomerUseCase> getCustomerUseCaseProvider;

  private final Provider<GetVerificationCodeUseCase> getVerificationCodeUseCaseProvider;

  public LoginViewModel_Factory(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<VerifyPhoneUseCase> verifyPhoneUseCaseProvider,
      Provider<GetCustomerUseCase> getCustomerUseCaseProvider,
      Provider<GetVerificationCodeUseCase> getVerificationCodeUseCaseProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.verifyPhoneUseCaseProvider = verifyPhoneUseCaseProvider;
    this.getCustomerUseCaseProvider = getCustomerUseCaseProvider;
    this.getVerificationCodeUseCaseProvider = getVerificationCodeUseCaseProvider;
  }

  @Override
  public LoginViewModel get() {
    // Creates a new LoginViewModel on every call, resolving the providers left to right; a
    // provider that throws stops the work before any view model exists.
    return newInstance(loginUseCaseProvider.get(), verifyPhoneUseCaseProvider.get(), getCustomerUseCaseProvider.get(), getVerificationCodeUseCaseProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<VerifyPhoneUseCase> verifyPhoneUseCaseProvider,
      Provider<GetCustomerUseCase> getCustomerUseCaseProvider,
      Provider<GetVerificationCodeUseCase> getVerificationCodeUseCaseProvider) {
    return new LoginViewModel_Factory(loginUseCaseProvider, verifyPhoneUseCaseProvider, getCustomerUseCaseProvider, getVerificationCodeUseCaseProvider);
  }

  /**
   * Lets a caller that holds the four use cases build a view model directly. Because get delegates
   * here, any change to the constructor's parameters must be mirrored in this method and in get.
   */
  public static LoginViewModel newInstance(LoginUseCase luc, VerifyPhoneUseCase vpuc,
      GetCustomerUseCase gcuc, GetVerificationCodeUseCase gvcuc) {
    return new LoginViewModel(luc, vpuc, gcuc, gvcuc);
  }
}
