/*
 * Drives the card screen. prepareView fills in the order number, the description and the amount
 * with its currency. It starts Google Pay only when that service is present, then tells the
 * fragment which payment steps to show. The Google Pay token comes back through onTokenReceived,
 * which asks for the fee and either pays at once or hands the fee transaction to the view's result
 * handler. Both holders ask their supplier on every call, so each presence check reads the service
 * anew.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.velvetec.ecomsdk.VelvetecSDK;
import com.velvetec.ecomsdk.data.CardPaymentParams;
import com.velvetec.ecomsdk.data.GooglePaymentParams;

/**
 * The card screen's presenter: shows the order and the payment methods whose services are present,
 * and pays with the Google Pay token.
 */
public class CardPaymentPresenter extends BaseTransactionPresenter<CardPaymentContract, CardPaymentParams>
        implements CardPaymentContract, GooglePayHelper.GooglePayCallback, WalletPaymentCallback {
    /**
     * Gates the card step and cancel.
     */
    public final OptionalHolder<CardPaymentInteractor> gatewayHolder;
    /**
     * Gates the Google Pay step and supplies the interactor that pays with the Google Pay token.
     */
    public final OptionalHolder<CardPaymentInteractor> googlePayHolder;
    public CardData cardData;
    public GooglePayHelper googlePay;

    public CardPaymentPresenter(OptionalHolder<CardPaymentInteractor> gatewayHolder,
                                OptionalHolder<CardPaymentInteractor> googlePayHolder) {
        this.gatewayHolder = gatewayHolder;
        this.googlePayHolder = googlePayHolder;
    }

    @Override
    public void prepareView() {
        super.prepareView();
        CardPaymentFragment fragment = (CardPaymentFragment) mView;
        fragment.setOrderNumber(params.getBillNumber());
        fragment.setOrderDescription(params.getDescription());
        // For example, an amount of 12.5 with currency "USD" shows "12.50 USD"; validate then runs
        // on the filled text.
        fragment.orderAmountInput.setText(Formats.AMOUNT_FORMAT.format(params.getBillAmount()) + " " + params.getBillCurrency());
        fragment.orderAmountInput.validate();
        if (googlePayHolder.isPresent()) {
            // googlePay stays null when the service is missing, which is why onActivityResult
            // checks it.
            googlePay = new GooglePayHelper(VelvetecSDK.isGooglePayTestMode(), this);
            googlePay.initialize();
        }
        fragment.showPaymentStep(googlePayHolder.isPresent(), gatewayHolder.isPresent());
    }

    @Override
    public void cancel() {
        if (gatewayHolder.isPresent()) {
            // Only gatewayHolder's interactor is released here.
            gatewayHolder.get().release();
        }
    }

    @Override
    public Activity getActivity() {
        return ((CardPaymentFragment) mView).getActivity();
    }

    @Override
    public void onReadinessChecked(boolean isReady) {
        // With no view attached, the readiness answer is dropped.
        if (mView != null) {
            ((CardPaymentFragment) mView).updateButtonsState();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (googlePay != null) {
            googlePay.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Asks the fee for the token, then pays the bill with it, or shows the fee first.
     */
    @Override
    public void onTokenReceived(String token) {
        // The token only arrives through googlePay, which is created only when this holder was
        // present in prepareView.
        CardPaymentInteractor interactor = googlePayHolder.get();
        GooglePaymentParams googleParams = new GooglePaymentParams(params, token);
        PaymentRequest request = new PaymentRequest(params.getPayeeId(), token, params.getBillCurrency(), params.getBillAmount());
        interactor.subscribe(interactor.validator.convertAmount(request), new CommissionObserver(interactor, new TransactionCallback() {
            @Override
            public void processPayment(Transaction fee) {
                WalletTransaction transaction = new WalletTransaction(fee.bill);
                // A zero fee pays at once, with this presenter receiving the outcome; any fee,
                // such as 0.35, first goes to the result handler so the payer sees it.
                if (transaction.getCommission() == 0.0) {
                    interactor.pay(transaction, googleParams, CardPaymentPresenter.this);
                } else {
                    mView.getResultHandler().process(transaction, googleParams, null);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                CardPaymentPresenter.this.onError(throwable);
            }
        }, this, request));
    }

    @Override
    public void onPaymentError(Throwable e) {
        onError(e);
    }

    @Override
    public void onError(Throwable throwable) {
        ((CardPaymentFragment) mView).setGooglePayLoading(false);
        // The Google Pay loading is switched off before the base error handling runs.
        super.onError(throwable);
    }
}
