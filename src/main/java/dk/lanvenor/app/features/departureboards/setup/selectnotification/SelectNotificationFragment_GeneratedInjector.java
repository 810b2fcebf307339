/*
 * Declares one method that takes a SelectNotificationFragment and returns nothing.
 */
package dk.lanvenor.app.features.departureboards.setup.selectnotification;

public interface SelectNotificationFragment_GeneratedInjector {
  void injectSelectNotificationFragment(SelectNotificationFragment selectNotificationFragment);
}
