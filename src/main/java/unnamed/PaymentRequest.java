/*
 * Holds a payee, card number, currency and amount as one serializable value, which the token
 * payment screen builds for its amount conversion and fee step.
 */
package unnamed;

import java.io.Serializable;

public class PaymentRequest implements Serializable {
    public String payeeId;
    public String cardNumber;
    public String billCurrency;
    /**
     * A negative amount such as -1 is refused by the validator with error 2000.
     */
    public double billAmount;

    public PaymentRequest(String payeeId, String cardNumber, String billCurrency, double billAmount) {
        this.payeeId = payeeId;
        this.cardNumber = cardNumber;
        this.billCurrency = billCurrency;
        this.billAmount = billAmount;
    }
}
