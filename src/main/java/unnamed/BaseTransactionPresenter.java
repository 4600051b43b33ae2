/*
 * Shares card-field checks, card.io scanning and result forwarding among payment presenters.
 * params is set only by restoreTransaction, from the arguments' PAYMENT_DATA. A scan goes through
 * onScanCardClick, sometimes a permission round trip through onPermissionsResult, and then
 * onActivityResult, which fills the card fields. Transaction outcomes go straight to the view's
 * result handler.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import java.util.Calendar;
import java.util.Locale;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

/**
 * Presenter base for the payment screens: restores the params from "PAYMENT_DATA", checks the
 * card fields, and hands outcomes to the host.
 */
public abstract class BaseTransactionPresenter<C, P extends BasePaymentParams> extends BasePresenter<PaymentView>
        implements TokenPaymentCallback {
    /** Request code of card scanning, for the camera permission and for the scan result. */
    public static final int SCAN_CARD_REQUEST = 114;
    public static final String[] CAMERA = {Manifest.permission.CAMERA};
    public P params;

    @Override
    @SuppressWarnings("unchecked")
    public boolean restoreTransaction(Bundle arguments) {
        // Null arguments leave params as it was, so the result reports whether any params are
        // held, not whether these arguments had them.
        if (arguments != null) {
            params = (P) arguments.getSerializable("PAYMENT_DATA");
        }
        return params != null;
    }

    @Override
    public void showPaymentDetails() {
        prepareView();
    }

    public void prepareView() {
        mView.onViewsInitialized();
    }

    /**
     * 13 to 19 digits (spaces aside) that pass the Luhn check.
     */
    public boolean validateCardNumber(String text) {
        String digits = text == null ? "" : text.replace(" ", "");
        // Luhn check from the right, doubling every second digit and subtracting 9 from results
        // over 9. For 4111111111111111, the seven doubled 1s give 14, the doubled 4 gives 8 and
        // the other eight 1s give 8, for a sum of 30, which passes.
        if (!digits.matches("\\d{13,19}")) return false;
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) digit -= 9;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /**
     * MM/YY, with the month not yet past.
     */
    public boolean validateExpireDate(String text) {
        if (text == null || !text.matches("(0[1-9]|1[0-2])/\\d{2}")) return false;
        Calendar now = Calendar.getInstance();
        int month = Integer.parseInt(text.substring(0, 2));
        // Two-digit years map to 2000 to 2099. Calendar.MONTH counts from 0, so in May (4) "05/YY"
        // for this year passes (5 > 4) and "04/YY" fails.
        int year = 2000 + Integer.parseInt(text.substring(3));
        return year > now.get(Calendar.YEAR) || (year == now.get(Calendar.YEAR) && month > now.get(Calendar.MONTH));
    }

    public boolean validateCvv(String text) {
        // While isCvvRequired is true the CVV must be exactly three digits; a subclass returning
        // false accepts anything, even null.
        return !isCvvRequired() || (text != null && text.matches("\\d{3}"));
    }

    public boolean isCvvRequired() {
        return true;
    }

    /**
     * Starts card.io's scan for a result; without the camera permission it asks first and goes on
     * in onPermissionsResult.
     */
    public void onScanCardClick() {
        if (mView.hasPermissions(CAMERA)) {
            // card.io is asked to require an expiry date, and its result comes back through
            // onActivityResult under SCAN_CARD_REQUEST.
            mView.startActivityForResultInParent(new Intent(mView.getContext(), CardIOActivity.class)
                    .putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true), SCAN_CARD_REQUEST);
        } else {
            mView.askPermissions(SCAN_CARD_REQUEST, CAMERA);
        }
    }

    @Override
    public void onPermissionsResult(int requestCode) {
        // Rechecks the permission, so a denial ends the scan quietly instead of asking again.
        if (requestCode == SCAN_CARD_REQUEST && mView.hasPermissions(CAMERA)) {
            onScanCardClick();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only scan results fill the fields. The expiry is formatted as MM/YY, for example month 3
        // of 2030 gives "03/30", or passed as null when card.io reports it invalid. The view must
        // be a CardPaymentView.
        if (requestCode == SCAN_CARD_REQUEST && data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            CreditCard card = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
            ((CardPaymentView) mView).setCardData(card.cardNumber, card.isExpiryValid()
                    ? String.format(Locale.US, "%02d/%02d", card.expiryMonth, card.expiryYear % 100) : null);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // This goes through the view's result handler directly, so mView must be set.
        mView.getResultHandler().onError(throwable);
    }

    @Override
    public void onSuccess(Transaction transaction) {
        mView.getResultHandler().onSuccess(transaction);
    }

    @Override
    public void onPending(Transaction transaction) {
        mView.getResultHandler().onPending(transaction);
    }

    @Override
    public void onRejected(Transaction transaction) {
        mView.getResultHandler().onRejected(transaction);
    }

    @Override
    public void onActionRequired(Transaction transaction) {
        ((PaymentListener) mView.getResultHandler()).onPaymentActionRequired(transaction);
    }
}
