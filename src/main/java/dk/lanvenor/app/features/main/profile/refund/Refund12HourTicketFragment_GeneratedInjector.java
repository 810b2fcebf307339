/*
 * Declares the one method that injects dependencies into Refund12HourTicketFragment.
 */
package dk.lanvenor.app.features.main.profile.refund;

public interface Refund12HourTicketFragment_GeneratedInjector {
  void injectRefund12HourTicketFragment(Refund12HourTicketFragment refund12HourTicketFragment);
}
