/*
 * Declares the method Hilt uses to inject dependencies into a NotificationSettingsFragment.
 */
package dk.lanvenor.app.features.main.messageCenter.notificationsettings;

public interface NotificationSettingsFragment_GeneratedInjector {
  void injectNotificationSettingsFragment(NotificationSettingsFragment notificationSettingsFragment);
}
