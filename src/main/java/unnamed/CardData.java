/*
 * Holds a card's number, expiry date and CVV as plain serializable fields, set once by the
 * constructor.
 */
package unnamed;

import java.io.Serializable;

public class CardData implements Serializable {
    public String cardNumber;
    public String expireDate;
    public String cvv;

    public CardData(String cardNumber, String expireDate, String cvv) {
        this.cardNumber = cardNumber;
        this.expireDate = expireDate;
        this.cvv = cvv;
    }
}
