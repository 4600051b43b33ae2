/*
 * Hands a transaction onward for payment; errors go through ErrorCallback.
 */
package unnamed;

public interface TransactionCallback extends ErrorCallback {
    void processPayment(Transaction transaction);
}
