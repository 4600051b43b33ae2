/*
 * Checks payment inputs before any network or use-case call. Failures come back as errorFactory
 * errors with numeric codes, either as a failed Single or as a returned PaymentError.
 * convertAmount sends the card's BIN to BinGateway to fetch amounts; token payment and
 * confirmation are delegated to TokenPaymentUseCase once their checks pass.
 */
package unnamed;

import androidx.core.util.Pair;

import com.velvetec.ecomsdk.data.TokenPaymentParams;

import io.reactivex.Single;

public class PaymentRequestValidator extends BaseInteractor {
	public final BinGateway gateway;
	public final TokenPaymentUseCase tokenPaymentUseCase;

	public PaymentRequestValidator(SchedulerProvider schedulerProvider, ThreadProvider threadProvider,
								   ErrorFactory errorFactory, BinGateway gateway, TokenPaymentUseCase tokenPaymentUseCase) {
		super(schedulerProvider, threadProvider, errorFactory);
		this.gateway = gateway;
		this.tokenPaymentUseCase = tokenPaymentUseCase;
	}

	/**
	 * Checks run in this order: empty card (2002), shorter than 6 characters (2002), empty payee
	 * (2001), negative amount (2000). A five-character number such as "41111" fails with
	 * "invalid", and an amount of 0.0 is allowed.
	 */
	public Single<Pair<Double, Double>> convertAmount(PaymentRequest request) {
		if (CommonUtils.isEmpty(request.cardNumber)) {
			return Single.error(errorFactory.create(2002, "Card number cannot be empty."));
		}
		if (request.cardNumber.length() < 6) {
			return Single.error(errorFactory.create(2002, "Card number is invalid."));
		}
		if (CommonUtils.isEmpty(request.payeeId)) {
			return Single.error(errorFactory.create(2001, "Payee id cannot be empty."));
		}
		if (request.billAmount < 0.0) {
			return Single.error(errorFactory.create(2000, "Bill amount cannot be less than 0."));
		}

		// The BIN is the first six characters, for example "4111111111111111" gives "411111"; a
		// shorter number failed above.
		String bin = request.cardNumber.substring(0, 6);
		return gateway.service.fetchAmounts(request.payeeId, bin, request.billAmount, request.billCurrency);
	}

	/**
	 * Returns null when valid. The CVV must be exactly three characters, so a four-character CVV
	 * gets 2011. cardData is dereferenced whenever the transaction is non-null.
	 */
	public final PaymentError validateTransactionCvv(Transaction transaction, CardData cardData) {
		if (transaction == null) {
			return errorFactory.create(2007,
					"Transaction object is not valid. Please use transaction from payByCard() call.");
		}
		if (CommonUtils.isEmpty(cardData.cvv)) {
			return errorFactory.create(2010, "Cvv cannot be empty.");
		}
		if (cardData.cvv.length() != 3) {
			return errorFactory.create(2011, "Cvv is invalid.");
		}
		return null;
	}

	public Single<PaymentResponse> payWithToken(TokenTransaction transaction, TokenPaymentParams params) {
		// Any error short-circuits as a failed Single, so the use case runs only after the CVV
		// check passes.
		PaymentError cvvError = validateTransactionCvv(transaction, transaction.cardData);
		if (cvvError != null) return Single.error(cvvError);
		return tokenPaymentUseCase.payWithToken(transaction, params);
	}

	public Single<PaymentResponse> confirmPayment(Transaction transaction, String code) {
		// A transaction without verificationData gets 2006 and an empty code gets 2008; only then
		// is the confirmation delegated.
		if (transaction == null || transaction.verificationData == null) {
			return Single.error(errorFactory.create(2006,
					"Transaction object is not valid. Please use transaction from proceed...() call."));
		} else if (CommonUtils.isEmpty(code)) {
			return Single.error(errorFactory.create(2008, "Verification code cannot be empty."));
		}
		return tokenPaymentUseCase.confirmPayment(transaction, code);
	}
}
