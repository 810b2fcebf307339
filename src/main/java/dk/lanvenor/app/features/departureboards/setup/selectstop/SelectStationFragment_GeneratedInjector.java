/*
 * Declares one method that takes a SelectStationFragment and returns nothing.
 */
package dk.lanvenor.app.features.departureboards.setup.selectstop;

public interface SelectStationFragment_GeneratedInjector {
  void injectSelectStationFragment(SelectStationFragment selectStationFragment);
}
