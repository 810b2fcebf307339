/*
 * Declares the one method that injects dependencies into RefundEventTicketFragment.
 */
package dk.lanvenor.app.features.main.profile.refund;

public interface RefundEventTicketFragment_GeneratedInjector {
  void injectRefundEventTicketFragment(RefundEventTicketFragment refundEventTicketFragment);
}
