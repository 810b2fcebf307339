/*
 * Registers FeedBackViewModel with Dagger multibindings. BindsModule places the view model into a
 * ViewModel map keyed by its fully qualified class name, and KeyModule contributes that same name
 * to a set of strings. Both modules repeat the literal, so the two must be edited together if the
 * class moves.
 */
package dk.lanvenor.app.features.main.feedback;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FeedBackViewModel_HiltModules {
  private FeedBackViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This method has no body; Dagger uses the FeedBackViewModel it can build as the map value
     * under this key.
     */
    @Binds
    @IntoMap
    @StringKey("dk.lanvenor.app.features.main.feedback.FeedBackViewModel")
    public abstract ViewModel binds(FeedBackViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "dk.lanvenor.app.features.main.feedback.FeedBackViewModel";
    }
  }
}
