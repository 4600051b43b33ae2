/*
 * Reports payment outcomes as onPayment calls; errors arrive through ErrorCallback.
 */
package unnamed;

public interface TokenPaymentCallbackHandler extends ErrorCallback {
    void onPaymentSuccess(Transaction transaction);

    void onPaymentPending(Transaction transaction);

    void onPaymentRejected(Transaction transaction);
}
