/*
 * Declares one method that takes a SelectDirectionFragment and returns nothing.
 */
package dk.lanvenor.app.features.departureboards.setup.selectdirection;

public interface SelectDirectionFragment_GeneratedInjector {
  void injectSelectDirectionFragment(SelectDirectionFragment selectDirectionFragment);
}
