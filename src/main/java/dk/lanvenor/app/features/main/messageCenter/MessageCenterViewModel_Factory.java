/*
 * Builds MessageCenterViewModel instances for Dagger: the factory keeps one provider of
 * NewMessagesUseCase, and get asks it for a use case and hands that to the view model constructor
 * through newInstance.
 */
package dk.lanvenor.app.features.main.messageCenter;

import dagger.internal.Factory;

import dk.lanvenor.app.core.usecases.messages.NewMessagesUseCase;

import javax.inject.Provider;

public final class MessageCenterViewModel_Factory implements Factory<MessageCenterViewModel> {
  private final Provider<NewMessagesUseCase> newMessagesUseCaseProvider;

  public MessageCenterViewModel_Factory(Provider<NewMessagesUseCase> newMessagesUseCaseProvider) {
    this.newMessagesUseCaseProvider = newMessagesUseCaseProvider;
  }

  @Override
  public MessageCenterViewModel get() {
    // Each call asks the provider again and returns a new view model.
    return newInstance(newMessagesUseCaseProvider.get());
  }

  public static MessageCenterViewModel_Factory create(
      Provider<NewMessagesUseCase> newMessagesUseCaseProvider) {
    return new MessageCenterViewModel_Factory(newMessagesUseCaseProvider);
  }

  public static MessageCenterViewModel newInstance(NewMessagesUseCase nmuc) {
    return new MessageCenterViewModel(nmuc);
  }
}
