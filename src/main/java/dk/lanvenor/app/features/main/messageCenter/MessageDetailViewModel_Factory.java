/*
 * Supplies MessageDetailViewModel instances to Dagger from three providers: the get-messages,
 * mark-as-read and rate-message use cases. create wraps the providers in a factory. get resolves
 * each provider and passes the three results to newInstance, which calls the view model
 * constructor in the order get-messages, mark-as-read, rate. The factory keeps no state beyond its
 * final provider fields.
 */
package dk.lanvenor.app.features.main.messageCenter;

import dagger.internal.Factory;

import dk.lanvenor.app.core.usecases.messages.GetMessagesUseCase;
import dk.lanvenor.app.core.usecases.messages.MarkAsReadUseCase;
import dk.lanvenor.app.core.usecases.messages.RateMessageUseCase;

import javax.inject.Provider;

public final class MessageDetailViewModel_Factory implements Factory<MessageDetailViewModel> {
  private final Provider<GetMessagesUseCase> messagesUseCaseProvider;

  private final Provider<MarkAsReadUseCase> markAsReadUseCaseProvider;

  private final Provider<RateMessageUseCase> rateMessageUseCaseProvider;

  public MessageDetailViewModel_Factory(Provider<GetMessagesUseCase> messagesUseCaseProvider,
      Provider<MarkAsReadUseCase> markAsReadUseCaseProvider,
      Provider<RateMessageUseCase> rateMessageUseCaseProvider) {
    this.messagesUseCaseProvider = messagesUseCaseProvider;
    this.markAsReadUseCaseProvider = markAsReadUseCaseProvider;
    this.rateMessageUseCaseProvider = rateMessageUseCaseProvider;
  }

  @Override
  public MessageDetailViewModel get() {
    // All three providers are resolved on every call, so each get yields a new view model. Whether
    // the use cases inside it are shared depends on how those providers are scoped.
    return newInstance(messagesUseCaseProvider.get(), markAsReadUseCaseProvider.get(), rateMessageUseCaseProvider.get());
  }

  public static MessageDetailViewModel_Factory create(
      Provider<GetMessagesUseCase> messagesUseCaseProvider,
      Provider<MarkAsReadUseCase> markAsReadUseCaseProvider,
      Provider<RateMessageUseCase> rateMessageUseCaseProvider) {
    return new MessageDetailViewModel_Factory(messagesUseCaseProvider, markAsReadUseCaseProvider, rateMessageUseCaseProvider);
  }

  public static MessageDetailViewModel newInstance(GetMessagesUseCase gmuc, MarkAsReadUseCase maruc,
      RateMessageUseCase rmuc) {
    return new MessageDetailViewModel(gmuc, maruc, rmuc);
  }
}
