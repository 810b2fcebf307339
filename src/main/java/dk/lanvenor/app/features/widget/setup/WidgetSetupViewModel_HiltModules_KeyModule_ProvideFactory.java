/*
 * Hands out the view model's class-name key. get and the static provide both call
 * KeyModule.provide and check that the result is not null. create returns one shared instance,
 * which the holder class builds on first access.
 */
package dk.lanvenor.app.features.widget.setup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WidgetSetupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WidgetSetupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WidgetSetupViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final WidgetSetupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WidgetSetupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
