/*
 * Registers WidgetTeaserViewModel through Dagger multibindings in two modules. BindsModule puts
 * the view model into a map of ViewModel keyed by its fully qualified class name. KeyModule adds
 * the same string to a set of strings. Both modules use the identical literal, so renaming or
 * moving the class means updating both strings together.
 */
package dk.lanvenor.app.features.departureboards.widgetteaser;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WidgetTeaserViewModel_HiltModules {
  private WidgetTeaserViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The abstract method has no body; Dagger binds the WidgetTeaserViewModel it can build as the
     * map value under this key.
     */
    @Binds
    @IntoMap
    @StringKey("dk.lanvenor.app.features.departureboards.widgetteaser.WidgetTeaserViewModel")
    public abstract ViewModel binds(WidgetTeaserViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "dk.lanvenor.app.features.departureboards.widgetteaser.WidgetTeaserViewModel";
    }
  }
}
