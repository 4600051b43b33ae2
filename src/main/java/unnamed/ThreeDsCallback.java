package unnamed;

import com.velvetec.ecomsdk.data.Bill;

/**
 * Reads the card payment's answer: paid, rejected, a code needed, or 3-D Secure needed.
 */
public class ThreeDsCallback extends ResultObserver {
    public final CardPaymentPresenter presenter;

    public ThreeDsCallback(CardPaymentPresenter presenter) {
        super(presenter);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object o) {
        PaymentResponse response = (PaymentResponse) o;
        CardTransaction transaction = new CardTransaction(new Bill(response), presenter.cardData);
        transaction.verificationData = response;
        ResultHandler<Transaction> handler = presenter.mView.getResultHandler();
        if (CommonUtils.isSuccessStatus(response.status)) {
            handler.onSuccess(transaction);
        } else if (CommonUtils.isRejected(response)) {
            handler.onRejected(transaction);
        } else if (CommonUtils.isPending(response)) {
            handler.onPending(transaction);
        } else if (response.threeDsUrl != null) {
            ((PaymentListener) handler).onPaymentActionRequired(transaction);
        } else {
            presenter.onError(CommonUtils.getErrorFactory().createUnknownError());
        }
    }
}
