/*
 * Supplies the view model's key string through one shared, stateless factory. create returns the
 * instance held in InstanceHolder, and get delegates to KeyModule.provide.
 */
package dk.lanvenor.app.features.departureboards.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DepartureBoardSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DepartureBoardSettingsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if provide returns null, so a null key never reaches the
    // string set.
    return Preconditions.checkNotNullFromProvides(DepartureBoardSettingsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Because it is held in a nested class, the instance is created on first access to create and
     * then reused.
     */
    private static final DepartureBoardSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DepartureBoardSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
