/*
 * Creates MessageListViewModel instances for Dagger from providers of the get-messages,
 * new-messages and mark-as-read use cases. create builds the factory around those providers. get
 * resolves all three and passes the results to newInstance, which forwards them to the view model
 * constructor in that same order.
 */
package dk.lanvenor.app.features.main.messageCenter;

import dagger.internal.Factory;

import dk.lanvenor.app.core.usecases.messages.GetMessagesUseCase;
import dk.lanvenor.app.core.usecases.messages.MarkAsReadUseCase;
import dk.lanvenor.app.core.usecases.messages.NewMessagesUseCase;

import javax.inject.Provider;

public final class MessageListViewModel_Factory implements Factory<MessageListViewModel> {
  private final Provider<GetMessagesUseCase> messagesUseCaseProvider;

  private final Provider<NewMessagesUseCase> newMessagesUseCaseProvider;

  private final Provider<MarkAsReadUseCase> markAsReadUseCaseProvider;

  public MessageListViewModel_Factory(Provider<GetMessagesUseCase> messagesUseCaseProvider,
      Provider<NewMessagesUseCase> newMessagesUseCaseProvider,
      Provider<MarkAsReadUseCase> markAsReadUseCaseProvider) {
    this.messagesUseCaseProvider = messagesUseCaseProvider;
    this.newMessagesUseCaseProvider = newMessagesUseCaseProvider;
    this.markAsReadUseCaseProvider = markAsReadUseCaseProvider;
  }

  @Override
  public MessageListViewModel get() {
    // Each call resolves the three providers again and builds a new view model, so the factory
    // itself holds no view model state.
    return newInstance(messagesUseCaseProvider.get(), newMessagesUseCaseProvider.get(), markAsReadUseCaseProvider.get());
  }

  public static MessageListViewModel_Factory create(
      Provider<GetMessagesUseCase> messagesUseCaseProvider,
      Provider<NewMessagesUseCase> newMessagesUseCaseProvider,
      Provider<MarkAsReadUseCase> markAsReadUseCaseProvider) {
    return new MessageListViewModel_Factory(messagesUseCaseProvider, newMessagesUseCaseProvider, markAsReadUseCaseProvider);
  }

  /**
   * Static, so a caller that already holds the three use cases can build the view model without
   * any providers.
   */
  public static MessageListViewModel newInstance(GetMessagesUseCase gmuc, NewMessagesUseCase nmuc,
      MarkAsReadUseCase maruc) {
    return new MessageListViewModel(gmuc, nmuc, maruc);
  }
}
