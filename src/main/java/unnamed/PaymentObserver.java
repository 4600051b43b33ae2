package unnamed;

import com.velvetec.ecomsdk.data.Bill;

/**
 * Reads a pay answer into the transaction (its bill and the verification data) and tells the
 * callback the outcome: paid, rejected, a code needed, or 3-D Secure needed.
 */
public class PaymentObserver extends ResultObserver {
    public final Transaction transaction;
    public final TokenPaymentCallback paymentCallback;

    public PaymentObserver(Transaction transaction, TokenPaymentCallback paymentCallback) {
        super(paymentCallback);
        this.transaction = transaction;
        this.paymentCallback = paymentCallback;
    }

    @Override
    public void onSuccess(Object o) {
        PaymentResponse response = (PaymentResponse) o;
        transaction.bill = new Bill(response);
        transaction.verificationData = response;
        if (CommonUtils.isSuccessStatus(response.status)) {
            paymentCallback.onSuccess(transaction);
        } else if (CommonUtils.isRejected(response)) {
            paymentCallback.onRejected(transaction);
        } else if (CommonUtils.isPending(response)) {
            paymentCallback.onPending(transaction);
        } else if (response.threeDsUrl != null) {
            paymentCallback.onActionRequired(transaction);
        } else {
            onError(CommonUtils.getErrorFactory().createUnknownError());
        }
    }
}
