/*
 * Declares the single entry point that injects a WeekendInfoFragment's members.
 */
package dk.lanvenor.app.features.main.purchase.eventticket;

public interface WeekendInfoFragment_GeneratedInjector {
  void injectWeekendInfoFragment(WeekendInfoFragment weekendInfoFragment);
}
