/*
 * Registers MessageDetailViewModel with Hilt through two Dagger modules. BindsModule puts the view
 * model into a map of ViewModel keyed by its fully qualified class name, and KeyModule adds that
 * same name to a set of strings.
 */
package dk.lanvenor.app.features.main.messageCenter;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MessageDetailViewModel_HiltModules {
  private MessageDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("dk.lanvenor.app.features.main.messageCenter.MessageDetailViewModel")
    public abstract ViewModel binds(MessageDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must equal the StringKey on binds exactly, or the key set and the map no longer
      // match.
      return "dk.lanvenor.app.features.main.messageCenter.MessageDetailViewModel";
    }
  }
}
