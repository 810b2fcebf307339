/*
 * Declares one method that takes a SelectLineFragment and returns nothing.
 */
package dk.lanvenor.app.features.departureboards.setup.selectline;

public interface SelectLineFragment_GeneratedInjector {
  void injectSelectLineFragment(SelectLineFragment selectLineFragment);
}
