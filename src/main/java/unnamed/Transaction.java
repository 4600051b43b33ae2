package unnamed;

import com.velvetec.ecomsdk.data.Bill;

import java.io.Serializable;

/**
 * A payment in progress: its bill, the card, and the answer that asked for verification.
 */
public class Transaction implements Serializable {
    public Bill bill;
    public CardData cardData;
    public PaymentResponse verificationData;

    public Transaction(Bill bill, CardData cardData) {
        this.bill = bill;
        this.cardData = cardData;
    }

    public double getAmount() {
        return bill.getBillAmount();
    }

    public double getCommission() {
        return bill.getCommissionAmount();
    }
}
