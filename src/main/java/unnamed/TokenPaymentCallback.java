package unnamed;

/**
 * The outcomes of a payment by token (a saved card's or Google Pay's).
 */
public interface TokenPaymentCallback extends ErrorCallback {
    void onSuccess(Transaction transaction);

    void onPending(Transaction transaction);

    void onActionRequired(Transaction transaction);

    /**
     * A rejected payment ends like a paid one: with its bill, whose status tells.
     */
    default void onRejected(Transaction transaction) {
        onSuccess(transaction);
    }
}
