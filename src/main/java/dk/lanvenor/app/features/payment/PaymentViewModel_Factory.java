/*
 * Builds PaymentViewModel objects for Dagger in two steps. Five credit card, payment settings and
 * purchase token use cases go through the constructor via newInstance, and the tracking manager is
 * then set on the finished object through PaymentViewModel_MembersInjector. The constructor and
 * create take the six providers in the same order, and get performs the two steps in this fixed
 * order on every call.
 */
package dk.lanvenor.app.features.payment;

import dagger.internal.Factory;

import dk.lanvenor.app.arch.data.TrackingManager;
import dk.lanvenor.app.core.usecases.creditcard.GetCreditCardUseCase;
import dk.lanvenor.app.core.usecases.creditcard.LastUsedCreditCardUseCase;
import dk.lanvenor.app.core.usecases.creditcard.NewCreditCardUseCase;
import dk.lanvenor.app.core.usecases.orders.ResetPurchaseTokenUseCase;
import dk.lanvenor.app.core.usecases.settings.PaymentSettingsUseCase;

import javax.inject.Provider;

public final class PaymentViewModel_Factory implements Factory<PaymentViewModel> {
  private final Provider<GetCreditCardUseCase> getCreditCardUseCaseProvider;

  private final Provider<LastUsedCreditCardUseCase> lastUsedCreditCardUseCaseProvider;

  private final Provider<PaymentSettingsUseCase> paymentSettingsUseCaseProvider;

  private final Provider<NewCreditCardUseCase> newCreditCardUseCaseProvider;

  private final Provider<ResetPurchaseTokenUseCase> resetPurchaseTokenUseCaseProvider;

  /**
   * Kept apart from the constructor inputs: newInstance never receives it, so it reaches the view
   * model only through get.
   */
  private final Provider<TrackingManager> trackingManagerProvider;

  public PaymentViewModel_Factory(Provider<GetCreditCardUseCase> getCreditCardUseCaseProvider,
      Provider<LastUsedCreditCardUseCase> lastUsedCreditCardUseCaseProvider,
      Provider<PaymentSettingsUseCase> paymentSettingsUseCaseProvider,
      Provider<NewCreditCardUseCase> newCreditCardUseCaseProvider,
      Provider<ResetPurchaseTokenUseCase> resetPurchaseTokenUseCaseProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.getCreditCardUseCaseProvider = getCreditCardUseCaseProvider;
    this.lastUsedCreditCardUseCaseProvider = lastUsedCreditCardUseCaseProvider;
    this.paymentSettingsUseCaseProvider = paymentSettingsUseCaseProvider;
    this.newCreditCardUseCaseProvider = newCreditCardUseCaseProvider;
    this.resetPurchaseTokenUseCaseProvider = resetPurchaseTokenUseCaseProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public PaymentViewModel get() {
    // The constructor runs first with only the five use cases, so code inside it cannot rely on
    // the tracking manager that is set on the next line.
    PaymentViewModel instance = newInstance(getCreditCardUseCaseProvider.get(), lastUsedCreditCardUseCaseProvider.get(), paymentSettingsUseCaseProvider.get(), newCreditCardUseCaseProvider.get(), resetPurchaseTokenUseCaseProvider.get());
    // Must follow construction because it writes into an existing instance. A view model made by
    // newInstance alone is left without a tracking manager.
    PaymentViewModel_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    return instance;
  }

  public static PaymentViewModel_Factory create(
      Provider<GetCreditCardUseCase> getCreditCardUseCaseProvider,
      Provider<LastUsedCreditCardUseCase> lastUsedCreditCardUseCaseProvider,
      Provider<PaymentSettingsUseCase> paymentSettingsUseCaseProvider,
      Provider<NewCreditCardUseCase> newCreditCardUseCaseProvider,
      Provider<ResetPurchaseTokenUseCase> resetPurchaseTokenUseCaseProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new PaymentViewModel_Factory(getCreditCardUseCaseProvider, lastUsedCreditCardUseCaseProvider, paymentSettingsUseCaseProvider, newCreditCardUseCaseProvider, resetPurchaseTokenUseCaseProvider, trackingManagerProvider);
  }

  /**
   * Takes no tracking manager, so callers who use this method directly must inject one themselves,
   * as get does.
   */
  public static PaymentViewModel newInstance(GetCreditCardUseCase gccuc,
      LastUsedCreditCardUseCase luccuc, PaymentSettingsUseCase psuc, NewCreditCardUseCase nccuc,
      ResetPurchaseTokenUseCase rptuc) {
    return new PaymentViewModel(gccuc, luccuc, psuc, nccuc, rptuc);
  }
}
