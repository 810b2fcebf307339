/*
 * Exposes KeyModule.provide from the message detail modules as a Dagger Factory of String that
 * yields the view model's class-name key.
 */
package dk.lanvenor.app.features.main.messageCenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessageDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Every caller shares one stateless instance, which the holder class creates the first time it
   * is used.
   */
  public static MessageDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MessageDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MessageDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MessageDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
