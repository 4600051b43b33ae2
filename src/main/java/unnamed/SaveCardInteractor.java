/*
 * Saves a card by creating a bill for 1.0 dated today and then paying it with the card;
 * SaveCardCallback sorts the outcome. verifyPayment sends the entered code for a pending save and,
 * on success, updates that transaction's Bill in place. Both calls run through the base class's
 * subscribe.
 */
package unnamed;

import com.velvetec.ecomsdk.data.Bill;
import com.velvetec.ecomsdk.data.SaveCardParams;

import io.reactivex.Single;

import java.util.Calendar;

public class SaveCardInteractor extends BaseInteractor implements SaveCardContract {
	public final PaymentRepository paymentRepository;
	public final BillRepository billRepository;
	public final VerificationRepository verificationRepository;

	public SaveCardInteractor(SchedulerProvider schedulerProvider, ThreadProvider threadProvider, ErrorFactory errorFactory,
							  PaymentRepository paymentRepository, BillRepository billRepository,
							  VerificationRepository verificationRepository) {
		super(schedulerProvider, threadProvider, errorFactory);
		this.paymentRepository = paymentRepository;
		this.billRepository = billRepository;
		this.verificationRepository = verificationRepository;
	}

	public void saveCard(CardData cardData, SaveCardParams params, SaveCardPresenter presenter) {
		Calendar cal = Calendar.getInstance();
		// One date string is reused for bill creation and payment, so both carry the same date.
		String currentDate = Formats.DATE_FORMAT.format(cal.getTime());

		// flatMap starts the payment only after the bill succeeds and passes it the new billId; a
		// failed bill skips the payment and goes straight to the observer's error path.
		Single<PaymentResponse> responseSingle = billRepository.createBill(currentDate, params.getBillNumber(),
				params.getPayeeId(), 1.0)
				.flatMap(billId -> paymentRepository.pay(params.getPayeeId(), cardData.cardNumber, cardData.expireDate, null,
						cardData.cvv, params.getDescription(), params.getBillNumber(), currentDate, billId));
		// The presenter is passed twice: once as the BasePresenter that ResultObserver needs, and
		// once as the target for results.
		subscribe(responseSingle, new SaveCardCallback(this, presenter, params, cardData, presenter));
	}

	public void verifyPayment(SaveCardTransaction transaction, String code, PaymentCallback<SaveCardTransaction> presenter) {
		// Missing verificationData (2006) or an empty code (2008) is reported and returns before
		// any request is made.
		if (transaction.verificationData == null) {
			presenter.onError(errorFactory.create(2006,
					"Transaction object is not valid. Please use transaction from proceed...() call."));
			return;
		} else if (CommonUtils.isEmpty(code)) {
			presenter.onError(errorFactory.create(2008, "Verification code cannot be empty."));
			return;
		}
		Single<PaymentResponse> verifySingle = verificationRepository.verify(transaction.bill.getBillId(),
				transaction.verificationData.verificationId, null, transaction.verificationData.paymentId,
				transaction.cardData.cardNumber, transaction.cardData.expireDate, transaction.cardData.cvv, code,
				transaction.verificationData.sessionId, null, transaction.verificationData.signature, true);
		subscribe(verifySingle, new ResultObserver(presenter) {
			@Override
			public void onSuccess(Object o) {
				PaymentResponse response = (PaymentResponse) o;
				Bill bill = transaction.bill;
				// On success the transaction's own Bill gets the receipt URL, status and token,
				// and that same transaction goes to onVerified. Any other status becomes an
				// unknown error.
				if (CommonUtils.isSuccessStatus(response.status)) {
					bill.setReceiptUrl(response.receiptUrl);
					bill.setStatus(response.status);
					bill.setToken(response.token);
					presenter.onVerified(transaction);
				} else {
					presenter.onError(SaveCardInteractor.this.errorFactory.createUnknownError());
				}
			}
		});
	}

	@Override
	public void release() {
		super.release();
	}
}
