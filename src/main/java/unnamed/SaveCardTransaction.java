/*
 * Carries the payee beside the bill and card. Its Builder either wraps a new transaction or copies
 * one together with its verification data, and each answer replaces the bill with one built from
 * that answer.
 */
package unnamed;

import com.velvetec.ecomsdk.data.Bill;

/**
 * Saving a card: the 1.00 payment whose verified bill carries the card's token.
 */
public class SaveCardTransaction extends Transaction {
    public final String payeeId;

    public SaveCardTransaction(String payeeId, CardData cardData, Bill bill) {
        super(bill, cardData);
        this.payeeId = payeeId;
    }

    public static class Builder {
        public final SaveCardTransaction transaction;

        public Builder(String payeeId, CardData cardData, Bill bill) {
            transaction = new SaveCardTransaction(payeeId, cardData, bill);
        }

        /**
         * The copy is a new transaction, so later changes through the builder leave the original
         * unchanged; the card and bill objects themselves are shared, not cloned.
         */
        public Builder(SaveCardTransaction original) {
            this(original.payeeId, original.cardData, original.bill);
            transaction.verificationData = original.verificationData;
        }

        public Builder withResponse(PaymentResponse response) {
            transaction.bill = new Bill(response);
            // The whole answer is kept, so that its verification and session fields can be used by
            // a later verify call.
            transaction.verificationData = response;
            return this;
        }

        /**
         * The status is set after withResponse rebuilds the bill; if it were set earlier, it would
         * be lost with the replaced bill.
         */
        public Builder withResponseStatus(PaymentResponse response, String status) {
            withResponse(response);
            transaction.bill.setStatus(status);
            return this;
        }

        public SaveCardTransaction build() {
            return transaction;
        }
    }
}
