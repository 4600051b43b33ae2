/*
 * Turns the fee service's answer into a CardTransaction that carries the request's card number,
 * and hands it to the TransactionCallback. Errors reach the ErrorCallback through ResultObserver.
 */
package unnamed;

import androidx.core.util.Pair;

import com.velvetec.ecomsdk.data.Bill;

/**
 * Reads the fee answer (bill amount, fee) and hands the payment on as a CardTransaction.
 */
public class CommissionObserver extends ResultObserver {
    public final BaseInteractor interactor;
    public final TransactionCallback transactionCallback;
    public final PaymentRequest request;

    public CommissionObserver(BaseInteractor interactor, TransactionCallback transactionCallback,
                              ErrorCallback errorCallback, PaymentRequest request) {
        super(errorCallback);
        this.interactor = interactor;
        this.transactionCallback = transactionCallback;
        this.request = request;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object o) {
        // For example, the pair (100.0, 1.5) becomes a bill of 100.00 with a fee of 1.50.
        Pair<Double, Double> amounts = (Pair<Double, Double>) o;
        CardTransaction transaction = new CardTransaction(new Bill(amounts.first, amounts.second),
                new CardData(request.cardNumber, null, null));
        // The mask is set to the request's card number as given; expiry and CVV stay null.
        transaction.card.mask = request.cardNumber;
        transactionCallback.processPayment(transaction);
    }
}
