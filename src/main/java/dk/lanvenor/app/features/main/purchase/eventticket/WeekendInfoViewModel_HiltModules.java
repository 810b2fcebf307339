/*
 * Registers WeekendInfoViewModel under its class-name string. KeyModule adds the name to a string
 * set, and BindsModule maps that name to the view model as a ViewModel.
 */
package dk.lanvenor.app.features.main.purchase.eventticket;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WeekendInfoViewModel_HiltModules {
  private WeekendInfoViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "dk.lanvenor.app.features.main.purchase.eventticket.WeekendInfoViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must stay identical to the string KeyModule.provide returns, so that both entries
     * share one key.
     */
    @Binds
    @IntoMap
    @StringKey("dk.lanvenor.app.features.main.purchase.eventticket.WeekendInfoViewModel")
    public abstract ViewModel binds(WeekendInfoViewModel vm);
  }
}
