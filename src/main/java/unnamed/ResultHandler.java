package unnamed;

/**
 * The host activity's side of a payment: a fee to confirm, and the outcomes.
 */
public interface ResultHandler<T> {
    void process(T transaction, BasePaymentParams params, CardData cardData);

    void onSuccess(T transaction);

    void onPending(T transaction);

    void onRejected(T transaction);

    void onError(Throwable throwable);
}
