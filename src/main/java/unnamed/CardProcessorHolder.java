/*
 * Finishes a card payment from returned raw data; dispose ends the processor's use.
 */
package unnamed;

public interface CardProcessorHolder {
    void pay(CardTransaction transaction, String rawData, PaymentCallback callback);

    void dispose();
}
