/*
 * Adds a card holding a mask to Transaction, and a Builder that copies a transaction using the
 * builder's card data in place of the original's.
 */
package unnamed;

import com.velvetec.ecomsdk.data.Bill;

import java.io.Serializable;

public class TokenTransaction extends Transaction {
    public Card card = new Card();

    public TokenTransaction(Bill bill, CardData cardData) {
        super(bill, cardData);
    }

    public static class Card implements Serializable {
        public String mask;
    }

    public static class Builder {
        public final TokenTransaction transaction;
        /**
         * Starts as the original's card data, and can be replaced before build so that the copy
         * gets different card data.
         */
        public CardData cardData;

        public Builder(TokenTransaction transaction) {
            this.transaction = transaction;
            this.cardData = transaction.cardData;
        }

        public TokenTransaction build() {
            // Only a CardTransaction keeps its own type; any other subclass comes back as a plain
            // TokenTransaction.
            TokenTransaction copy = transaction instanceof CardTransaction
                    ? new CardTransaction(transaction.bill, cardData)
                    : new TokenTransaction(transaction.bill, cardData);
            // The Card object is shared between the copy and the original, not cloned.
            copy.card = transaction.card;
            copy.verificationData = transaction.verificationData;
            return copy;
        }
    }
}
