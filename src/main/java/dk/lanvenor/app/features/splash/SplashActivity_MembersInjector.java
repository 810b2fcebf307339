/*
 * Fills a SplashActivity's TrackingManager and NetworkMonitor fields from two Dagger providers.
 * injectMembers draws one value from each provider, tracking manager first, and hands each to a
 * static setter that assigns the field directly. Callers that already hold the values can use the
 * static setters on their own.
 */
package dk.lanvenor.app.features.splash;

import dagger.MembersInjector;

import dk.lanvenor.app.arch.data.TrackingManager;
import dk.lanvenor.app.core.utilities.NetworkMonitor;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  public SplashActivity_MembersInjector(Provider<TrackingManager> trackingManagerProvider,
      Provider<NetworkMonitor> networkMonitorProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
    this.networkMonitorProvider = networkMonitorProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<TrackingManager> trackingManagerProvider,
      Provider<NetworkMonitor> networkMonitorProvider) {
    return new SplashActivity_MembersInjector(trackingManagerProvider, networkMonitorProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Values are fetched when injection runs, not at construction, so whether activities share an
    // instance depends on how each binding is scoped.
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectNetworkMonitor(instance, networkMonitorProvider.get());
  }

  public static void injectTrackingManager(SplashActivity instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectNetworkMonitor(SplashActivity instance, NetworkMonitor networkMonitor) {
    instance.networkMonitor = networkMonitor;
  }
}
