/*
 * Routes each outcome of a payment. process picks the fee step by the params' type. Success and
 * rejection both return the bill, pending opens code entry, a required action opens the 3-D Secure
 * page, and errors show a toast. The onPayment methods only forward to the ResultHandler ones.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velvetec.ecomsdk.data.Bill;
import com.velvetec.ecomsdk.data.CardPaymentParams;

/**
 * A host that sees a payment to its end: it confirms a fee, shows the verification screens, shows
 * errors, and finishes with the Bill under "BILL".
 */
public abstract class VerifyActivity extends HostActivity implements ResultHandler<Transaction>, PaymentListener {

    @Override
    public void process(Transaction transaction, BasePaymentParams params, CardData cardData) {
        // Card payments confirm the fee in a dialog over the card screen; all other params get a
        // full CommissionFragment.
        if (params instanceof CardPaymentParams) {
            // Expects the card payment screen to be the one shown when process is called.
            CardPaymentPresenter presenter = (CardPaymentPresenter) ((CardPaymentFragment) getShownFragment()).presenter;
            // The first action runs the gateway with the card's expiry and CVV and a
            // ThreeDsCallback; the second only clears loading on the card screen.
            new CommissionDialog(this, transaction,
                    () -> presenter.gatewayHolder.get().execute((CardTransaction) transaction,
                            (CardPaymentParams) params, cardData.expireDate, cardData.cvv, new ThreeDsCallback(presenter)),
                    () -> presenter.mView.onLoadingChanged(false)).show();
        } else {
            show(CommissionFragment.newInstance(transaction, params));
        }
    }

    @Override
    public void onSuccess(Transaction transaction) {
        finishWithBill(transaction.bill);
    }

    @Override
    public void onPending(Transaction transaction) {
        show(CodeVerifyFragment.newInstance(transaction));
    }

    @Override
    public void onRejected(Transaction transaction) {
        // A rejection ends like a success; the bill's status tells the caller, for example
        // REJECTED.
        finishWithBill(transaction.bill);
    }

    @Override
    public void onError(Throwable throwable) {
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_LONG).show();
        Fragment shown = getShownFragment();
        // Only a BaseView screen has its loading cleared, which leaves its inputs usable for
        // another try.
        if (shown instanceof BaseView) {
            ((BaseView<?>) shown).onLoadingChanged(false);
        }
    }

    @Override
    public void onPaymentSuccess(Transaction transaction) {
        onSuccess(transaction);
    }

    @Override
    public void onPaymentPending(Transaction transaction) {
        onPending(transaction);
    }

    @Override
    public void onPaymentActionRequired(Transaction transaction) {
        show(ThreeDsFragment.newInstance(transaction));
    }

    @Override
    public void onPaymentError(Throwable throwable) {
        onError(throwable);
    }

    public void finishWithBill(Bill bill) {
        // RESULT_OK is used for paid and rejected bills alike.
        setResult(RESULT_OK, new Intent().putExtra("BILL", bill));
        finish();
    }
}
