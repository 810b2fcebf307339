/*
 * Declares the one method that injects dependencies into RefundActivity.
 */
package dk.lanvenor.app.features.main.profile.refund;

public interface RefundActivity_GeneratedInjector {
  void injectRefundActivity(RefundActivity refundActivity);
}
