/*
 * Wraps KeyModule.provide as a Dagger Factory of String. Both get and the static provide return
 * the class-name key after a non-null check, which throws if the module method ever returns null.
 * create hands out one shared instance kept in a holder class.
 */
package dk.lanvenor.app.features.departureboards.widgetteaser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WidgetTeaserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WidgetTeaserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WidgetTeaserViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialised on first access, so INSTANCE is created the first time create
   * runs, once per class loader.
   */
  private static final class InstanceHolder {
    private static final WidgetTeaserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WidgetTeaserViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
