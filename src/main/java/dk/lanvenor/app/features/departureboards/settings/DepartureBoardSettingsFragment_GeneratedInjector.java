/*
 * Declares the method Hilt's component uses to inject dependencies into a
 * DepartureBoardSettingsFragment.
 */
package dk.lanvenor.app.features.departureboards.settings;

public interface DepartureBoardSettingsFragment_GeneratedInjector {
  void injectDepartureBoardSettingsFragment(
      DepartureBoardSettingsFragment departureBoardSettingsFragment);
}
