/*
 * Shows a token payment's bill, mask, amount and fee, and reports the loading state.
 */
package unnamed;

public interface TokenPaymentView {
    void displayPaymentDetails(String billNumber, String mask, double amount, double commission);

    PaymentListener getPaymentListener();

    void onLoadingChanged(boolean loading);
}
