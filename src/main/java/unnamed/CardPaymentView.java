/*
 * A payment view that can also be given a card number and expiry date.
 */
package unnamed;

public interface CardPaymentView extends PaymentView {
    void setCardData(String cardNumber, String expiryDate);
}
