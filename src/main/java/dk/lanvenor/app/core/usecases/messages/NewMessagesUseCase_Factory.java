/*
 * Builds NewMessagesUseCase objects for Dagger from three providers: a messages repository, a
 * shared-preferences repository and a coroutine dispatcher. The constructor or create() stores the
 * providers unresolved. get() resolves all three in that order and passes them to newInstance(),
 * which calls the use case's constructor with the arguments in the same order.
 */
package dk.lanvenor.app.core.usecases.messages;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.MessagesRepository;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class NewMessagesUseCase_Factory implements Factory<NewMessagesUseCase> {
  private final Provider<MessagesRepository> messagesRepositoryProvider;

  /**
   * Kept as a provider rather than a resolved repository, so nothing is fetched until get() runs.
   */
  private final Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public NewMessagesUseCase_Factory(Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.messagesRepositoryProvider = messagesRepositoryProvider;
    this.sharedPrefsRepositoryProvider = sharedPrefsRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public NewMessagesUseCase get() {
    // Java evaluates these arguments left to right, so the messages repository is obtained before
    // the preferences repository and the dispatcher.
    return newInstance(messagesRepositoryProvider.get(), sharedPrefsRepositoryProvider.get(), coroutineDispatcherProvider.get());
  }

  public static NewMessagesUseCase_Factory create(
      Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new NewMessagesUseCase_Factory(messagesRepositoryProvider, sharedPrefsRepositoryProvider, coroutineDispatcherProvider);
  }

  public static NewMessagesUseCase newInstance(MessagesRepository messagesRepository,
      SharedPrefsRepository sharedPrefsRepository, CoroutineDispatcher coroutineDispatcher) {
    return new NewMessagesUseCase(messagesRepository, sharedPrefsRepository, coroutineDispatcher);
  }
}
