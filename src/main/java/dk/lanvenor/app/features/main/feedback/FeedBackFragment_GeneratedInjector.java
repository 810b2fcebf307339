/*
 * Declares one method that takes a FeedBackFragment and returns nothing.
 */
package dk.lanvenor.app.features.main.feedback;

public interface FeedBackFragment_GeneratedInjector {
  void injectFeedBackFragment(FeedBackFragment feedBackFragment);
}
