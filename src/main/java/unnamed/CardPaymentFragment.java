/*
 * Card-payment screen offering card entry, Google Pay, or both. initViews binds the widgets, then
 * showPaymentStep picks which paths are visible and attaches listeners only for those paths. Each
 * input change runs validateInput and then updateButtonsState, which enables the buttons. A pay
 * click stores the entered CardData on the presenter and starts a commission lookup through the
 * interactor's validator, whose outcome reaches CardPaymentCallback. onLoadingChanged and
 * setGooglePayLoading lock the inputs and the other button while a request runs.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.velvetec.ecomsdk.VelvetecSDK;
import com.velvetec.ecomsdk.R;
import com.velvetec.ecomsdk.data.CardPaymentParams;
import com.velvetec.ecomsdk.data.style.AppStyle;
import com.velvetec.ecomsdk.ui.card.CardPaymentActivity;
import com.velvetec.ecomsdk.ui.widget.BtnWidget;
import com.velvetec.ecomsdk.ui.widget.CardNumberInputWidget;
import com.velvetec.ecomsdk.ui.widget.CvvInputWidget;
import com.velvetec.ecomsdk.ui.widget.ExpireDateInputWidget;
import com.velvetec.ecomsdk.ui.widget.InputWidget;

/**
 * The fragment is its own click, validate and icon-click listener, so the same instance is handed
 * to several widgets and onClick, validateInput and onIconClick branch on the calling view's id.
 */
public class CardPaymentFragment extends BaseFragment<CardPaymentContract, CardPaymentActivity> implements View.OnClickListener, CardPaymentView, InputWidget.OnValidateListener, InputWidget.OnIconClickListener, StylableView {
    public View googlePaySpace;
    public BtnWidget googlePayButton;
    public View paySpace;
    public BtnWidget payButton;
    public InputWidget orderNumberInput;
    public InputWidget orderDescriptionInput;
    public InputWidget orderAmountInput;
    public TextView payDescriptionTitle;
    public ViewGroup paymentMethodDivider;
    public CardNumberInputWidget cardNumberInput;
    public ExpireDateInputWidget expireDateInput;
    public CvvInputWidget cvvInput;

    /**
     * The params travel in the argument bundle under "PAYMENT_DATA", which Android keeps across
     * fragment recreation.
     */
    public static CardPaymentFragment newInstance(CardPaymentParams params) {
        Bundle args = new Bundle();
        args.putSerializable("PAYMENT_DATA", params);
        CardPaymentFragment fragment = new CardPaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getTitleResId() {
        return R.string.payment_title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_payment_details;
    }

    @Override
    public void initViews() {
        googlePaySpace = findViewById(R.id.card_detail_google_pay_space);
        googlePayButton = findViewById(R.id.btn_google_pay);
        paySpace = findViewById(R.id.card_detail_pay_space);
        payButton = findViewById(R.id.btn_pay);
        orderNumberInput = findViewById(R.id.iw_card_detail_order_number);
        orderDescriptionInput = findViewById(R.id.iw_card_detail_order_description);
        orderAmountInput = findViewById(R.id.iw_card_detail_order_amount);
        payDescriptionTitle = findViewById(R.id.txt_card_detail_pay_description_title);
        paymentMethodDivider = findViewById(R.id.payment_method_divider_container);
        cardNumberInput = findViewById(R.id.iw_card_detail_card_number);
        expireDateInput = findViewById(R.id.iw_card_detail_expire_date);
        cvvInput = findViewById(R.id.iw_card_detail_cvv);
        // Only the amount input gets its validate listener here; card number, expiry and CVV
        // listeners are attached in setupListeners, and only when the card path is shown.
        orderAmountInput.setOnValidateListener(this);
    }

    @Override
    public void onViewsInitialized() {
        // Tapping this icon reaches onIconClick, which asks the presenter to start card scanning.
        cardNumberInput.setIcon(R.drawable.ic_scan_card, this);
    }

    /**
     * A non-empty order number is shown and validated at once; an empty one removes the field from
     * the layout with GONE.
     */
    public void setOrderNumber(String orderNumber) {
        if (!CommonUtils.isEmpty(orderNumber)) {
            orderNumberInput.setText(orderNumber);
            orderNumberInput.validate();
        } else {
            orderNumberInput.setVisibility(View.GONE);
        }
    }

    public void setOrderDescription(String description) {
        if (!CommonUtils.isEmpty(description)) {
            AppStyle style = VelvetecSDK.getAppStyle();
            String phone = null;
            // With style type 1 the description is shown through the phone_code string resource,
            // matching the phone hint set in applyStyle for that type; other types show the raw
            // text.
            if (style != null && style.getType() == 1) {
                phone = getString(R.string.phone_code, description);
            }
            orderDescriptionInput.setText(phone == null ? description : phone);
            orderDescriptionInput.validate();
        } else {
            orderDescriptionInput.setVisibility(View.GONE);
        }
    }

    @Override
    public void applyStyle(AppStyle style) {
        super.applyStyle(style);
        // The base style is still applied first; a null style leaves the layout defaults in place.
        if (style == null) return;

        TextView cardDetailDescriptionTitle = findViewById(R.id.txt_card_detail_description_title);

        payButton.setStyle(style.getButtonStyle());
        // A divider text colour of -1 means "not set". The container must have at least three
        // children: children 0 and 2 take the colour as background, and child 1 must be a TextView
        // and takes it as text colour.
        if (style.getPaymentDivider() != null && style.getPaymentDivider().getTextColor() != -1) {
            int color = style.getPaymentDivider().getTextColor();
            paymentMethodDivider.getChildAt(0).setBackgroundColor(color);
            paymentMethodDivider.getChildAt(2).setBackgroundColor(color);
            ((TextView) paymentMethodDivider.getChildAt(1)).setTextColor(color);
        }

        CommonUtils.applyTextStyle(payDescriptionTitle, style.getBlockTitleTextStyle());
        CommonUtils.applyTextStyle(cardDetailDescriptionTitle, style.getBlockTitleTextStyle());
        orderNumberInput.setStyle(style.getEditTextStyle());
        orderDescriptionInput.setStyle(style.getEditTextStyle());
        orderAmountInput.setStyle(style.getEditTextStyle());
        cvvInput.setStyle(style.getEditTextStyle());
        cardNumberInput.setStyle(style.getEditTextStyle());
        expireDateInput.setStyle(style.getEditTextStyle());

        // Only types 1 and 2 replace the description hint; any other type keeps the layout's hint.
        if (style.getType() == 1) {
            orderDescriptionInput.setHint(getString(R.string.payment_description_phone_hint));
        } else if (style.getType() == 2) {
            orderDescriptionInput.setHint(getString(R.string.payment_account_number));
        }
    }

    /**
     * When exactly one flag is true, the divider is hidden and so are the views of the other path.
     * For example (true, false) hides the card title, pay button, card number and the CVV input's
     * parent group. With both true, or both false, the title becomes the payment-method text and
     * only the Google Pay spacer is hidden.
     */
    public void showPaymentStep(boolean showGooglePayButton, boolean showPayButton) {
        if (showGooglePayButton != showPayButton) {
            paymentMethodDivider.setVisibility(View.GONE);

            if (showGooglePayButton) {
                payDescriptionTitle.setVisibility(View.GONE);
                paySpace.setVisibility(View.GONE);
                payButton.setVisibility(View.GONE);
                cardNumberInput.setVisibility(View.GONE);
                ViewGroup cvvView = (ViewGroup) cvvInput.getParent();
                cvvView.setVisibility(View.GONE);
            } else {
                googlePaySpace.setVisibility(View.GONE);
                googlePayButton.setVisibility(View.GONE);
                payDescriptionTitle.setText(R.string.payment_order_card_title);
                // After 300 ms the keyboard opens on the card number, but only if isInvalid
                // reports the fragment still usable and the widget is still bound.
                cardNumberInput.postDelayed(() -> {
                    if (!isInvalid()) {
                        if (cardNumberInput != null) {
                            KeyboardVisibilityWatcher.showKeyboard(cardNumberInput.getEditText());
                        }
                    }
                }, 300);
            }
        } else {
            payDescriptionTitle.setText(R.string.payment_payment_method);
            googlePaySpace.setVisibility(View.GONE);
        }

        // A click listener is set only on a button that is shown, so a hidden path can never start
        // a payment.
        if (showGooglePayButton) {
            googlePayButton.setOnClickListener(this);
        }

        if (showPayButton) {
            setupListeners();
        }
    }

    /**
     * The pay button starts disabled and is enabled only by updateButtonsState once every card
     * field is valid.
     */
    public final void setupListeners() {
        cvvInput.setOnValidateListener(this);
        payButton.setOnClickListener(this);
        payButton.setEnabled(false);
        cardNumberInput.setErrorText(getString(R.string.error_card_number_invalid));
        expireDateInput.setErrorText(getString(R.string.error_expire_date_invalid));
        cvvInput.setErrorText(getString(R.string.error_cvv_invalid));
        cardNumberInput.setOnValidateListener(this);
        expireDateInput.setOnValidateListener(this);
        // Pressing Done on the CVV keyboard hides it and pays only when the button is already
        // enabled. Returning false leaves the editor's default handling in place.
        cvvInput.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard();
                if (payButton.isEnabled()) {
                    onClick(payButton);
                }
            }
            return false;
        });
    }

    /**
     * An empty expiry leaves any expiry already typed untouched; the card number is always
     * replaced and rechecked.
     */
    @Override
    public void setCardData(String cardNumber, String expiryDate) {
        cardNumberInput.setText(cardNumber);
        cardNumberInput.checkCardNumber();
        if (!TextUtils.isEmpty(expiryDate)) {
            expireDateInput.setText(expiryDate);
        }
        hideKeyboard();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Loading is switched on and CardData is stored on the presenter before the async call,
        // because CardPaymentCallback later reads the expiry and CVV from presenter.cardData.
        // convertAmount checks the request and fetches the amounts, and CommissionObserver gets
        // the same callback twice together with the request.
        if (id == R.id.btn_pay) {
            String rawCardNumber = cardNumberInput.getRawCardNumber();
            String expireDate = expireDateInput.getText();
            String cvv = cvvInput.getText();
            CardPaymentPresenter cardPaymentPresenter = (CardPaymentPresenter) presenter;
            cardPaymentPresenter.mView.onLoadingChanged(true);
            cardPaymentPresenter.cardData = new CardData(rawCardNumber, expireDate, cvv);
            CardPaymentInteractor interactor = cardPaymentPresenter.gatewayHolder.get();
            PaymentRequest request = new PaymentRequest(cardPaymentPresenter.params.getPayeeId(), rawCardNumber,
                    cardPaymentPresenter.params.getBillCurrency(), cardPaymentPresenter.params.getBillAmount());
            CardPaymentCallback callback = new CardPaymentCallback(cardPaymentPresenter);
            interactor.subscribe(interactor.validator.convertAmount(request),
                    new CommissionObserver(interactor, callback, callback, request));
        } else if (id == R.id.btn_google_pay) {
            CardPaymentPresenter cardPaymentPresenter = (CardPaymentPresenter) presenter;
            ((CardPaymentFragment) cardPaymentPresenter.mView).setGooglePayLoading(true);
            cardPaymentPresenter.googlePay.requestPayment();
        }
    }

    public final void setInputsEnabled(boolean enabled) {
        orderNumberInput.setEnabled(enabled);
        orderDescriptionInput.setEnabled(enabled);
        orderAmountInput.setEnabled(enabled);
        cardNumberInput.setEnabled(enabled);
        expireDateInput.setEnabled(enabled);
        cvvInput.setEnabled(enabled);
    }

    /**
     * onLoadingChanged and setGooglePayLoading mirror each other: each spins its own button, makes
     * the other unclickable and toggles all six inputs together.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {
        payButton.setLoading(isLoading);
        googlePayButton.setClickable(!isLoading);
        setInputsEnabled(!isLoading);
    }

    public void setGooglePayLoading(boolean isLoading) {
        googlePayButton.setLoading(isLoading);
        payButton.setClickable(!isLoading);
        setInputsEnabled(!isLoading);
    }

    /**
     * This unchecked cast works only if the hosting activity implements ResultHandler; otherwise
     * the cast fails when a result is delivered.
     */
    @Override
    public ResultHandler<Transaction> getResultHandler() {
        return (ResultHandler<Transaction>) fetchActivity();
    }

    /**
     * The card payment and Google Pay services are passed to the presenter as OptionalHolder
     * wrappers around VelvetecSDK method references, not as service objects.
     */
    @Override
    public CardPaymentContract createPresenter() {
        return new CardPaymentPresenter(
            new OptionalHolder<>(VelvetecSDK::getCardPaymentService),
            new OptionalHolder<>(VelvetecSDK::getGPayService)
        );
    }

    /**
     * Returns whether the text is valid, using the presenter's validators. The card number is
     * matched by CardNumberInputWidget.INPUT_ID rather than a layout id. A valid card number or
     * expiry can move focus on to the next field, a valid CVV hides the keyboard, the amount
     * always passes, and any other id fails.
     */
    @Override
    public boolean validateInput(InputWidget v, String text) {
        int id = v.getId();
        if (id == CardNumberInputWidget.INPUT_ID) {
            if (((BaseTransactionPresenter) presenter).validateCardNumber(text)) {
                if (!cardNumberInput.isComplete()) {
                    expireDateInput.requestFocus();
                }
                return true;
            }

        } else if (id == R.id.iw_card_detail_expire_date) {
            if (((BaseTransactionPresenter) presenter).validateExpireDate(text)) {
                if (!expireDateInput.isValid()) {
                    cvvInput.requestFocus();
                }
                return true;
            }

        } else if (id == R.id.iw_card_detail_cvv) {
            if (((BaseTransactionPresenter) presenter).validateCvv(text)) {
                hideKeyboard();
                return true;
            }

        } else if (id == R.id.iw_card_detail_order_amount) {
            return true;
        }
        return false;
    }

    @Override
    public void onInputChanged(InputWidget v) {
        updateButtonsState();
    }

    @Override
    public void onIconClick(InputWidget v) {
        ((BaseTransactionPresenter) presenter).onScanCardClick();
    }

    /**
     * Runs after every input change. Pay needs all four checks to pass. Google Pay needs a valid
     * amount and a helper that is present and reports isReady, so a null helper keeps it disabled.
     */
    public void updateButtonsState() {
        payButton.setEnabled(cardNumberInput.isComplete() && orderAmountInput.isValid() && expireDateInput.isValid() && cvvInput.isValid());
        GooglePayHelper googlePay = ((CardPaymentPresenter) presenter).googlePay;
        googlePayButton.setEnabled(orderAmountInput.isValid() && googlePay != null && googlePay.isReady);
    }
}
