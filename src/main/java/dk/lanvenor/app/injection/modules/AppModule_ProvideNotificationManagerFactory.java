/*
 * Supplies a NotificationManagerCompat through the module's provideNotificationManager, using the
 * Context that contextProvider yields at call time.
 */
package dk.lanvenor.app.injection.modules;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideNotificationManagerFactory implements Factory<NotificationManagerCompat> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideNotificationManagerFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManagerCompat get() {
    // Each call resolves the Context again and calls the module again, because nothing is kept
    // between calls. Two calls can therefore yield two different managers if the module builds a
    // new one each time.
    return provideNotificationManager(module, contextProvider.get());
  }

  public static AppModule_ProvideNotificationManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideNotificationManagerFactory(module, contextProvider);
  }

  public static NotificationManagerCompat provideNotificationManager(AppModule instance,
      Context context) {
    // A null from the module becomes an exception here and is never handed to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationManager(context));
  }
}
