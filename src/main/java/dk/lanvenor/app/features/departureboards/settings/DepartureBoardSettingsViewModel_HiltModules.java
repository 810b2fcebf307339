/*
 * Registers DepartureBoardSettingsViewModel with Hilt's view model support in two parts.
 * BindsModule adds the view model to a map of ViewModel bindings, keyed by its fully qualified
 * class name. KeyModule contributes that same name to a set of strings.
 */
package dk.lanvenor.app.features.departureboards.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DepartureBoardSettingsViewModel_HiltModules {
  private DepartureBoardSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match the string that KeyModule.provide returns, character for character.
     * Otherwise the map entry and the set entry refer to different names.
     */
    @Binds
    @IntoMap
    @StringKey("dk.lanvenor.app.features.departureboards.settings.DepartureBoardSettingsViewModel")
    public abstract ViewModel binds(DepartureBoardSettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "dk.lanvenor.app.features.departureboards.settings.DepartureBoardSettingsViewModel";
    }
  }
}
