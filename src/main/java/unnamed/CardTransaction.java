/*
 * A token transaction for a card payment, built from a bill and the card's data.
 */
package unnamed;

import com.velvetec.ecomsdk.data.Bill;

public class CardTransaction extends TokenTransaction {
    public CardTransaction(Bill bill, CardData cardData) {
        super(bill, cardData);
    }
}
