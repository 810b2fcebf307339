/*
 * Builds FeedBackViewModel instances as a Dagger Factory. get pulls a PostFeedBackUseCase from the
 * stored provider on every call and passes it to the static newInstance, which runs the
 * constructor. The static create wraps a provider in a new factory without extra checks.
 */
package dk.lanvenor.app.features.main.feedback;

import dagger.internal.Factory;

import dk.lanvenor.app.core.usecases.PostFeedBackUseCase;

import javax.inject.Provider;

public final class FeedBackViewModel_Factory implements Factory<FeedBackViewModel> {
  private final Provider<PostFeedBackUseCase> postFeedBackUseCaseProvider;

  public FeedBackViewModel_Factory(Provider<PostFeedBackUseCase> postFeedBackUseCaseProvider) {
    this.postFeedBackUseCaseProvider = postFeedBackUseCaseProvider;
  }

  @Override
  public FeedBackViewModel get() {
    // Calling the provider here, not in the constructor, means each view model gets whatever use
    // case the provider returns at that moment.
    return newInstance(postFeedBackUseCaseProvider.get());
  }

  public static FeedBackViewModel_Factory create(
      Provider<PostFeedBackUseCase> postFeedBackUseCaseProvider) {
    return new FeedBackViewModel_Factory(postFeedBackUseCaseProvider);
  }

  public static FeedBackViewModel newInstance(PostFeedBackUseCase postFeedBackUseCase) {
    return new FeedBackViewModel(postFeedBackUseCase);
  }
}
