/*
 * Marks a screen whose payment outcomes go to a PaymentListener.
 */
package unnamed;

public interface TransactionView {
    PaymentListener getPaymentListener();
}
