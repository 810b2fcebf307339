/*
 * Exposes KeyModule.provide as a Dagger Factory of String. get and the static provide both return
 * the class-name key and throw if the module method yields null. create returns one shared factory
 * held in a nested holder class.
 */
package dk.lanvenor.app.features.main.feedback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedBackViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FeedBackViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FeedBackViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initialises this holder on first use, so INSTANCE is built the first time create is
   * called.
   */
  private static final class InstanceHolder {
    private static final FeedBackViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeedBackViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
