/*
 * Registers WidgetSetupViewModel with Hilt's view model lookup. BindsModule puts the view model
 * into a map of ViewModels keyed by its class name, and KeyModule adds that same name to a set of
 * strings.
 */
package dk.lanvenor.app.features.widget.setup;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WidgetSetupViewModel_HiltModules {
  private WidgetSetupViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the string KeyModule returns are the same literal. Changing one without the
     * other leaves the two out of step.
     */
    @Binds
    @IntoMap
    @StringKey("dk.lanvenor.app.features.widget.setup.WidgetSetupViewModel")
    public abstract ViewModel binds(WidgetSetupViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "dk.lanvenor.app.features.widget.setup.WidgetSetupViewModel";
    }
  }
}
