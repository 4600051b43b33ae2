/*
 * Runs the payment server calls through the validator and its tokenPaymentUseCase, subscribing
 * each Single through BaseInteractor.subscribe to an observer that maps the answer to callbacks. A
 * new card payment goes through billAndPay. Token payments go through payByToken, which takes the
 * validator's CVV path only when the transaction has card data. A Google Pay payment goes straight
 * to the use case's payWithToken. Data returned after 3-D Secure comes in through pay with
 * rawData, then verify and finishVerification. PaymentObserver sorts pay answers into paid,
 * rejected, pending or action required, while a verify answer counts only when it is paid.
 */
package unnamed;

import com.velvetec.ecomsdk.data.Bill;
import com.velvetec.ecomsdk.data.CardPaymentParams;
import com.velvetec.ecomsdk.data.GooglePaymentParams;
import com.velvetec.ecomsdk.data.TokenPaymentParams;

import io.reactivex.Single;

/**
 * The payment service: the fee check (validator), and the bill, pay and verify calls for cards,
 * saved cards' tokens and Google Pay tokens.
 */
public class CardPaymentInteractor extends BaseInteractor
        implements CardProcessorHolder, TokenProcessorHolder, GooglePayProcessorHolder, CardPaymentGateway {
    public final PaymentRequestValidator validator;

    public CardPaymentInteractor(SchedulerProvider schedulerProvider, ThreadProvider threadProvider,
                                 ErrorFactory errorFactory, PaymentRequestValidator validator) {
        super(schedulerProvider, threadProvider, errorFactory);
        this.validator = validator;
    }

    /**
     * Creates the bill for the transaction's amount, then pays it with the card.
     */
    public void execute(CardTransaction transaction, CardPaymentParams params, String expireDate, String cvv,
                        ThreeDsCallback callback) {
        // The card number is read from the transaction's card data, so cardData must be set here;
        // expiry and CVV come as separate arguments.
        subscribe(validator.tokenPaymentUseCase.billAndPay(transaction, params, transaction.cardData.cardNumber,
                expireDate, null, cvv), callback);
    }

    /**
     * A saved card's CVV is checked only when the screen asked for one (the transaction has card data).
     */
    public Single<PaymentResponse> payByToken(TokenTransaction transaction, TokenPaymentParams params) {
        return transaction.cardData == null ? validator.tokenPaymentUseCase.payWithToken(transaction, params)
                : validator.payWithToken(transaction, params);
    }

    @Override
    public void payWithToken(TokenTransaction transaction, TokenPaymentParams params, TokenPaymentCallbackHandler handler) {
        // Adapts the handler to TokenPaymentCallback so that PaymentObserver can drive it; each
        // outcome is forwarded to the matching handler method.
        subscribe(payByToken(transaction, params), new PaymentObserver(transaction, new TokenPaymentCallback() {
            @Override
            public void onSuccess(Transaction result) {
                handler.onPaymentSuccess(result);
            }

            @Override
            public void onPending(Transaction result) {
                handler.onPaymentPending(result);
            }

            @Override
            public void onRejected(Transaction result) {
                handler.onPaymentRejected(result);
            }

            @Override
            public void onActionRequired(Transaction result) {
                // Only a handler that is also a TokenPaymentCallback can take action required; any
                // other handler gets ErrorFactory's unknown error, code 2999, instead.
                if (handler instanceof TokenPaymentCallback) {
                    ((TokenPaymentCallback) handler).onActionRequired(result);
                } else {
                    handler.onError(errorFactory.createUnknownError());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                handler.onError(throwable);
            }
        }));
    }

    @Override
    public void pay(TokenTransaction transaction, TokenPaymentParams params, TokenPaymentCallback callback) {
        subscribe(payByToken(transaction, params), new PaymentObserver(transaction, callback));
    }

    @Override
    public void pay(WalletTransaction transaction, GooglePaymentParams params, WalletPaymentCallback callback) {
        // A Google Pay payment bypasses payByToken and its CVV branch and goes to the use case
        // directly.
        subscribe(validator.tokenPaymentUseCase.payWithToken(transaction, params), new PaymentObserver(transaction, callback));
    }

    @Override
    public void pay(CardTransaction transaction, String rawData, PaymentCallback callback) {
        // Card and wallet returns both finish through the same verify call.
        verify(transaction, rawData, callback);
    }

    @Override
    public void pay(WalletTransaction transaction, String rawData, PaymentCallback callback) {
        verify(transaction, rawData, callback);
    }

    /**
     * Finishes a 3-D Secure payment with the data that the bank's page handed back.
     */
    public void verify(Transaction transaction, String threeDsData, PaymentCallback paymentCallback) {
        finishVerification(validator.tokenPaymentUseCase.verify(transaction, null, threeDsData), transaction, paymentCallback);
    }

    /**
     * Reads a verify answer: paid gives the transaction with its paid bill, anything else an error.
     */
    @SuppressWarnings("unchecked")
    public void finishVerification(Single<PaymentResponse> verification, Transaction transaction,
                                   PaymentCallback paymentCallback) {
        subscribe(verification, new ResultObserver(paymentCallback) {
            @Override
            public void onSuccess(Object o) {
                PaymentResponse response = (PaymentResponse) o;
                // Only the status "PAID" counts here; pending or rejected answers end in the
                // unknown error, not in callbacks of their own as in PaymentObserver.
                if (CommonUtils.isSuccessStatus(response.status)) {
                    // The bill is replaced from the answer before the callback, so the callback
                    // sees the paid bill.
                    transaction.bill = new Bill(response);
                    paymentCallback.onSuccess(transaction);
                } else {
                    paymentCallback.onError(errorFactory.createUnknownError());
                }
            }
        });
    }

    @Override
    public void dispose() {
        release();
    }
}
