/*
 * Builds RateMessageUseCase objects for Dagger, pairing a MessagesRepository with a
 * CoroutineDispatcher. The constructor and create() store the two providers without resolving
 * them. get() resolves both on each call and forwards them to newInstance(), which can also be
 * called directly with ready instances, for example in a test.
 */
package dk.lanvenor.app.core.usecases.messages;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.MessagesRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RateMessageUseCase_Factory implements Factory<RateMessageUseCase> {
  private final Provider<MessagesRepository> messagesRepositoryProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public RateMessageUseCase_Factory(Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.messagesRepositoryProvider = messagesRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public RateMessageUseCase get() {
    // Every call returns a new use case object; the repository and dispatcher inside it are new or
    // shared according to their providers.
    return newInstance(messagesRepositoryProvider.get(), coroutineDispatcherProvider.get());
  }

  public static RateMessageUseCase_Factory create(
      Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new RateMessageUseCase_Factory(messagesRepositoryProvider, coroutineDispatcherProvider);
  }

  public static RateMessageUseCase newInstance(MessagesRepository messagesRepository,
      CoroutineDispatcher coroutineDispatcher) {
    return new RateMessageUseCase(messagesRepository, coroutineDispatcher);
  }
}
