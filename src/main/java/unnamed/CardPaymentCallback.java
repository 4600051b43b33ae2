/*
 * Routes a card transaction once its commission is known. A zero commission sends it straight to
 * the gateway with the presenter's stored expiry date and CVV and a ThreeDsCallback; otherwise the
 * result handler decides, and errors go there too.
 */
package unnamed;

public class CardPaymentCallback implements TransactionCallback {
	public final CardPaymentPresenter presenter;

	public CardPaymentCallback(CardPaymentPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void processPayment(Transaction transaction) {
		CardTransaction cardTransaction = (CardTransaction) transaction;
		if (cardTransaction.getCommission() == 0.0) {
			presenter.gatewayHolder.get().execute(cardTransaction, presenter.params,
					presenter.cardData.expireDate, presenter.cardData.cvv, new ThreeDsCallback(presenter));
		} else {
			presenter.mView.getResultHandler().process(cardTransaction, presenter.params, presenter.cardData);
		}
	}

	@Override
	public void onError(Throwable throwable) {
		presenter.mView.getResultHandler().onError(throwable);
	}
}
