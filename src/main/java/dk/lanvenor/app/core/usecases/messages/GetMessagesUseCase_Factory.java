/*
 * Builds GetMessagesUseCase objects for Dagger from a MessagesRepository provider and a
 * CoroutineDispatcher provider. create() only stores the two providers. Each get() call resolves
 * both and hands them to newInstance(), which is the single place the use case's constructor is
 * called, so a change to that constructor's parameters has to be matched here.
 */
package dk.lanvenor.app.core.usecases.messages;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.MessagesRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetMessagesUseCase_Factory implements Factory<GetMessagesUseCase> {
  private final Provider<MessagesRepository> messagesRepositoryProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public GetMessagesUseCase_Factory(Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.messagesRepositoryProvider = messagesRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public GetMessagesUseCase get() {
    // A fresh pair is pulled on every call; whether it is shared across calls depends only on how
    // each provider is scoped.
    return newInstance(messagesRepositoryProvider.get(), coroutineDispatcherProvider.get());
  }

  public static GetMessagesUseCase_Factory create(
      Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new GetMessagesUseCase_Factory(messagesRepositoryProvider, coroutineDispatcherProvider);
  }

  public static GetMessagesUseCase newInstance(MessagesRepository messagesRepository,
      CoroutineDispatcher coroutineDispatcher) {
    return new GetMessagesUseCase(messagesRepository, coroutineDispatcher);
  }
}
