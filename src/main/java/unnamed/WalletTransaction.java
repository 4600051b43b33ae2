package unnamed;

import com.velvetec.ecomsdk.data.Bill;

/**
 * A Google Pay payment: no card, the wallet's token pays.
 */
public class WalletTransaction extends Transaction {
    public WalletTransaction(Bill bill) {
        super(bill, null);
    }
}
