package unnamed;

public interface PaymentCallback<T extends Transaction> extends ErrorCallback {
    void onSuccess(T transaction);

    /**
     * The payment was verified; by default the same as onSuccess.
     */
    default void onVerified(T transaction) {
        onSuccess(transaction);
    }
}
