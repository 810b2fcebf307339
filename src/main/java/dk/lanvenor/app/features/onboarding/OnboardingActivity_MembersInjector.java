/*
 * Fills the network monitor field of an already constructed OnboardingActivity, drawing the value
 * from a provider each time injectMembers runs.
 */
package dk.lanvenor.app.features.onboarding;

import dagger.MembersInjector;

import dk.lanvenor.app.core.utilities.NetworkMonitor;

import javax.inject.Provider;

public final class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
  private final Provider<NetworkMonitor> networkMonitorProvider;

  public OnboardingActivity_MembersInjector(Provider<NetworkMonitor> networkMonitorProvider) {
    this.networkMonitorProvider = networkMonitorProvider;
  }

  public static MembersInjector<OnboardingActivity> create(
      Provider<NetworkMonitor> networkMonitorProvider) {
    return new OnboardingActivity_MembersInjector(networkMonitorProvider);
  }

  @Override
  public void injectMembers(OnboardingActivity instance) {
    injectNetworkMonitor(instance, networkMonitorProvider.get());
  }

  public static void injectNetworkMonitor(OnboardingActivity instance,
      NetworkMonitor networkMonitor) {
    // Writes the field directly, so networkMonitor must stay visible to this package in
    // OnboardingActivity, and a second call on the same activity replaces the earlier monitor.
    instance.networkMonitor = networkMonitor;
  }
}
