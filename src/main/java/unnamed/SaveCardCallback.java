/*
 * Receives the payment response for a card save, builds a SaveCardTransaction carrying a Bill made
 * from that response, and reports it to the presenter's result handler. Rejected is checked first,
 * then pending, then success; any other status becomes an unknown error.
 */
package unnamed;

import com.velvetec.ecomsdk.data.Bill;
import com.velvetec.ecomsdk.data.SaveCardParams;

public class SaveCardCallback extends ResultObserver {
	public final SaveCardPresenter callback;
	public final CardData cardData;
	public final SaveCardParams params;
	public final SaveCardInteractor interactor;

	public SaveCardCallback(SaveCardInteractor interactor, BasePresenter presenter, SaveCardParams params, CardData cardData, SaveCardPresenter callback) {
		super(presenter);
		this.interactor = interactor;
		this.params = params;
		this.cardData = cardData;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object o) {
		PaymentResponse response = (PaymentResponse) o;
		SaveCardTransaction transaction = new SaveCardTransaction.Builder(params.getPayeeId(), cardData,
				new Bill(response)).build();

		if (CommonUtils.isRejected(response)) {
			SaveCardTransaction rejected = new SaveCardTransaction.Builder(transaction).withResponse(response).build();
			callback.mView.getResultHandler().onRejected(rejected);
		} else if (CommonUtils.isPending(response)) {
			// The pending copy is built with status "N" through withResponseStatus; the rejected
			// copy carries the full response.
			SaveCardTransaction pending = new SaveCardTransaction.Builder(transaction).withResponseStatus(response,
					"N").build();
			callback.mView.getResultHandler().onPending(pending);
		} else if (CommonUtils.isSuccessStatus(response.status)) {
			callback.mView.getResultHandler().onSuccess(transaction);
		} else {
			// An unrecognised status goes through the presenter's onError rather than the result
			// handler.
			callback.onError(interactor.errorFactory.createUnknownError());
		}
	}
}
