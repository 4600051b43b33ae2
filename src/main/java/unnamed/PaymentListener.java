package unnamed;

/**
 * The host activity's side of a payment finished on another screen.
 */
public interface PaymentListener {
    void onPaymentSuccess(Transaction transaction);

    void onPaymentPending(Transaction transaction);

    void onPaymentActionRequired(Transaction transaction);

    void onPaymentError(Throwable throwable);
}
