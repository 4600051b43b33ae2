/*
 * Builds the saved card payment screen from TokenTransferParams stored under "PAYMENT_DATA". Pay
 * stays off until the amount input validates. On click, the params take the typed amount if it was
 * editable, and the presenter takes the token. The card payment service's validator then converts
 * the amount, and a CommissionObserver handles the fee step. Outcomes reach the host activity as
 * the ResultHandler.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velvetec.ecomsdk.R;
import com.velvetec.ecomsdk.VelvetecSDK;
import com.velvetec.ecomsdk.data.TokenTransferParams;
import com.velvetec.ecomsdk.ui.widget.BtnWidget;
import com.velvetec.ecomsdk.ui.widget.CardNumberInputWidget;
import com.velvetec.ecomsdk.ui.widget.InputWidget;

/**
 * Payment with a saved card: its mask, the amount (typed when the params give none) and Pay.
 */
public class TokenPaymentFragment extends BaseFragment<TokenPaymentPresenter, VerifyActivity>
        implements PaymentView, InputWidget.OnValidateListener, View.OnClickListener {
    public CardNumberInputWidget cardNumberInput;
    public InputWidget amountInput;
    public TextView currencyText;
    public BtnWidget payButton;
    public boolean amountEditable;

    public static TokenPaymentFragment newInstance(TokenTransferParams params) {
        Bundle args = new Bundle();
        args.putSerializable("PAYMENT_DATA", params);
        TokenPaymentFragment fragment = new TokenPaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public TokenPaymentPresenter createPresenter() {
        return new TokenPaymentPresenter(VelvetecSDK.getCardPaymentService());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_token_payment;
    }

    @Override
    public int getTitleResId() {
        return R.string.payment_title;
    }

    @Override
    public void initViews() {
        cardNumberInput = findViewById(R.id.iw_card_detail_card_number);
        // Display only: the payer cannot change the saved card here.
        cardNumberInput.setEnabled(false);
        amountInput = findViewById(R.id.iw_token_amount);
        currencyText = findViewById(R.id.txt_token_currency);
        payButton = findViewById(R.id.btn_token_pay);
        amountInput.setOnValidateListener(this);
        payButton.setOnClickListener(this);
        // Pay starts off; onInputChanged turns it on once the amount input reports valid.
        payButton.setEnabled(false);
    }

    @Override
    public void onViewsInitialized() {
    }

    /**
     * A given amount is shown fixed; without one (0) the payer types it.
     */
    public void setAmount(double amount) {
        // A negative amount counts as missing too, just like 0. This must run after initViews,
        // because amountInput is set there.
        amountEditable = amount <= 0;
        amountInput.setEnabled(amountEditable);
        if (!amountEditable) {
            amountInput.setText(Formats.AMOUNT_FORMAT.format(amount));
        }
    }

    @Override
    public boolean validateInput(InputWidget v, String text) {
        // A fixed amount always passes; only an amount the payer typed goes to the presenter's
        // check.
        return !amountEditable || presenter.isAmountValid(text);
    }

    @Override
    public void onInputChanged(InputWidget v) {
        // Only the amount input has this listener, so its validity alone decides Pay.
        payButton.setEnabled(v.isValid());
    }

    @Override
    public void onClick(View v) {
        TokenTransferParams params = presenter.params;
        if (amountEditable) {
            // parseDouble throws on text that is not a number, so this relies on validateInput
            // having accepted the text before Pay was enabled. The params' own currency is kept.
            params.setAmount(Double.parseDouble(amountInput.getText()), params.getBillCurrency());
        }
        presenter.token = params.getToken();
        onLoadingChanged(true);
        // The cast assumes the presenter's tokenInteractor is a CardPaymentInteractor.
        CardPaymentInteractor interactor = (CardPaymentInteractor) presenter.tokenInteractor;
        // The card mask fills the request's card number field.
        PaymentRequest request = new PaymentRequest(params.getPayeeId(), params.getCardMask(),
                params.getBillCurrency(), params.getBillAmount());
        // Amount conversion runs first, and the CommissionObserver takes its answer. The presenter
        // is passed to the observer twice.
        interactor.subscribe(interactor.validator.convertAmount(request),
                new CommissionObserver(interactor, presenter, presenter, request));
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        payButton.setLoading(loading);
        // The amount input is editable only when the payer supplies the amount and no request is
        // running.
        amountInput.setEnabled(amountEditable && !loading);
    }

    @Override
    @SuppressWarnings("unchecked")
    public ResultHandler<Transaction> getResultHandler() {
        // The unchecked cast expects the host activity to be a ResultHandler of Transaction, as
        // VerifyActivity is.
        return fetchActivity();
    }
}
