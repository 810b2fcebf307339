/*
 * Sets the tracking manager and network monitor fields of an existing HomeDrawerFragment from two
 * Dagger providers. A caller builds the injector with create, then calls injectMembers on each
 * fragment. The static inject methods let other code set one field alone.
 */
package dk.lanvenor.app.features.main.purchase;

import dagger.MembersInjector;

import dk.lanvenor.app.arch.data.TrackingManager;
import dk.lanvenor.app.core.utilities.NetworkMonitor;

import javax.inject.Provider;

public final class HomeDrawerFragment_MembersInjector implements MembersInjector<HomeDrawerFragment> {
  /**
   * Source of the TrackingManager; its get is called once for each injectMembers call.
   */
  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  public HomeDrawerFragment_MembersInjector(Provider<TrackingManager> trackingManagerProvider,
      Provider<NetworkMonitor> networkMonitorProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
    this.networkMonitorProvider = networkMonitorProvider;
  }

  public static MembersInjector<HomeDrawerFragment> create(
      Provider<TrackingManager> trackingManagerProvider,
      Provider<NetworkMonitor> networkMonitorProvider) {
    return new HomeDrawerFragment_MembersInjector(trackingManagerProvider, networkMonitorProvider);
  }

  @Override
  public void injectMembers(HomeDrawerFragment instance) {
    // These field writes happen after the fragment already exists, so the fragment's constructor
    // cannot use either field.
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectNetworkMonitor(instance, networkMonitorProvider.get());
  }

  public static void injectTrackingManager(HomeDrawerFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  public static void injectNetworkMonitor(HomeDrawerFragment instance,
      NetworkMonitor networkMonitor) {
    instance.networkMonitor = networkMonitor;
  }
}
