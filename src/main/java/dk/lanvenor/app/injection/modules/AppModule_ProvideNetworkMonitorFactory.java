/*
 * Supplies a NetworkMonitor by asking the module's provideNetworkMonitor for one, passing it the
 * Context taken from contextProvider. Every get() fetches the Context again and calls the module
 * again, because nothing is cached here. If the module returns null, an exception is thrown
 * instead of returning it.
 */
package dk.lanvenor.app.injection.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.utilities.NetworkMonitor;

import javax.inject.Provider;

public final class AppModule_ProvideNetworkMonitorFactory implements Factory<NetworkMonitor> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideNetworkMonitorFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkMonitor get() {
    return provideNetworkMonitor(module, contextProvider.get());
  }

  public static AppModule_ProvideNetworkMonitorFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideNetworkMonitorFactory(module, contextProvider);
  }

  public static NetworkMonitor provideNetworkMonitor(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkMonitor(context));
  }
}
