/*
 * Supplies the GlanceAppWidgetManager by passing the Context from contextProvider to the module's
 * provideGlanceManager. The Context is fetched anew on each get(), and a null result from the
 * module ends in an exception.
 */
package dk.lanvenor.app.injection.modules;

import android.content.Context;

import androidx.glance.appwidget.GlanceAppWidgetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideGlanceManagerFactory implements Factory<GlanceAppWidgetManager> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvideGlanceManagerFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GlanceAppWidgetManager get() {
    return provideGlanceManager(module, contextProvider.get());
  }

  public static DataModule_ProvideGlanceManagerFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideGlanceManagerFactory(module, contextProvider);
  }

  /**
   * Static so the manager can be built from a Context already in hand, without first creating a
   * factory instance.
   */
  public static GlanceAppWidgetManager provideGlanceManager(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideGlanceManager(context));
  }
}
