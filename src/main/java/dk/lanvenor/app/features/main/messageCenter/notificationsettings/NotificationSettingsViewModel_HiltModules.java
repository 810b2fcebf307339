/*
 * Hooks NotificationSettingsViewModel into Hilt's view model lookup. BindsModule enters the view
 * model into a map of ViewModel keyed by its class name, and KeyModule contributes the same name
 * to a set of strings. The outer class only groups the two modules, and its private constructor
 * keeps it from being instantiated.
 */
package dk.lanvenor.app.features.main.messageCenter.notificationsettings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NotificationSettingsViewModel_HiltModules {
  private NotificationSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("dk.lanvenor.app.features.main.messageCenter.notificationsettings.NotificationSettingsViewModel")
    public abstract ViewModel binds(NotificationSettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "dk.lanvenor.app.features.main.messageCenter.notificationsettings.NotificationSettingsViewModel";
    }
  }
}
