/*
 * Shows the fee screen inside VerifyActivity. newInstance stores the transaction through
 * Verify2dFragment.createArguments and puts the params beside it, and CommissionPresenter reads
 * both back. The presenter fills the details text, turns on the Pay button's loading and pays
 * through the card service or the Google Pay service. The host activity, acting as
 * PaymentListener, receives the outcome. A click on the button only calls submitPayment.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velvetec.ecomsdk.R;
import com.velvetec.ecomsdk.VelvetecSDK;
import com.velvetec.ecomsdk.ui.widget.BtnWidget;

/**
 * The commission screen: the bill, the card (none for Google Pay), the amount and the fee, and
 * Pay. The transaction comes under "TRANSACTION", its params under "PAYMENT_DATA".
 */
public class CommissionFragment extends BaseFragment<TokenPaymentContract, VerifyActivity>
        implements TokenPaymentView, View.OnClickListener {
    public TextView detailsText;
    public BtnWidget payButton;

    public static CommissionFragment newInstance(Transaction transaction, BasePaymentParams params) {
        Bundle args = Verify2dFragment.createArguments(transaction);
        args.putSerializable("PAYMENT_DATA", params);
        CommissionFragment fragment = new CommissionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public TokenPaymentContract createPresenter() {
        // The card service becomes the presenter's provider for token transactions and the Google
        // Pay service its provider for wallet ones; VelvetecSDK is asked for each one when it is
        // used, not when the presenter is created.
        return new CommissionPresenter(new OptionalHolder<>(VelvetecSDK::getCardPaymentService),
                new OptionalHolder<>(VelvetecSDK::getGPayService));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_commission;
    }

    @Override
    public int getTitleResId() {
        return R.string.commission_title;
    }

    @Override
    public void initViews() {
        detailsText = findViewById(R.id.txt_commission_details);
        payButton = findViewById(R.id.btn_commission_pay);
        payButton.setOnClickListener(this);
    }

    @Override
    public void displayPaymentDetails(String billNumber, String mask, double amount, double commission) {
        // A null mask marks a Google Pay payment and shows the Google Pay label; the amounts print
        // like 10.00 and 0.35.
        detailsText.setText(getString(R.string.commission_details, billNumber,
                mask == null ? getString(R.string.google_pay) : mask,
                Formats.AMOUNT_FORMAT.format(amount), Formats.AMOUNT_FORMAT.format(commission)));
    }

    @Override
    public PaymentListener getPaymentListener() {
        // The host activity receives the payment's outcome.
        return fetchActivity();
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        // The presenter turns loading on before it starts paying.
        payButton.setLoading(loading);
    }

    @Override
    public void onClick(View v) {
        // The button has no other action than submitting the payment.
        presenter.submitPayment();
    }
}
