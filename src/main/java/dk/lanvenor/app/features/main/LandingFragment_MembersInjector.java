/*
 * Fills the networkMonitor field of a LandingFragment. injectMembers asks the stored provider for
 * a NetworkMonitor on each call and hands it to the static injectNetworkMonitor, which writes the
 * field directly. That direct write needs the field to be visible from this package.
 */
package dk.lanvenor.app.features.main;

import dagger.MembersInjector;

import dk.lanvenor.app.core.utilities.NetworkMonitor;

import javax.inject.Provider;

public final class LandingFragment_MembersInjector implements MembersInjector<LandingFragment> {
  private final Provider<NetworkMonitor> networkMonitorProvider;

  public LandingFragment_MembersInjector(Provider<NetworkMonitor> networkMonitorProvider) {
    this.networkMonitorProvider = networkMonitorProvider;
  }

  public static MembersInjector<LandingFragment> create(
      Provider<NetworkMonitor> networkMonitorProvider) {
    return new LandingFragment_MembersInjector(networkMonitorProvider);
  }

  @Override
  public void injectMembers(LandingFragment instance) {
    injectNetworkMonitor(instance, networkMonitorProvider.get());
  }

  public static void injectNetworkMonitor(LandingFragment instance, NetworkMonitor networkMonitor) {
    // Plain assignment: any earlier value is overwritten, and a null argument is stored as is.
    instance.networkMonitor = networkMonitor;
  }
}
