/*
 * Runs the Google Pay button of the card payment screen against a wallet client whose payment
 * sheet is an activity started for a result. tapGooglePay opens the screen, checks that Google Pay
 * is ready in the test environment, taps the button and returns the sheet intent. Each test then
 * answers that intent, either with RESULT_OK and a PaymentData JSON token, or with
 * RESULT_CANCELED.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.WalletConstants;
import com.velvetec.ecomsdk.data.Bill;
import com.velvetec.ecomsdk.data.CardPaymentParams;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class GooglePayTest extends ScreenTest {

    Intent tapGooglePay() {
        start(new CardPaymentParams("1001", "96", false, "UAH", 60, "d"));
        CardPaymentFragment fragment = screen();
        // The helper is read from the presenter to check readiness, which isReadyToPay grants only
        // when the request offers a CARD method with at least one card network.
        GooglePayHelper googlePay = ((CardPaymentPresenter) fragment.presenter).googlePay;
        assertTrue(googlePay.isReady);
        assertEquals(WalletConstants.ENVIRONMENT_TEST, googlePay.paymentsClient.environment);
        assertTrue(fragment.googlePayButton.isEnabled());
        fragment.googlePayButton.performClick();
        ShadowActivity.IntentForResult sheet = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PaymentsClient.ACTION_PAYMENT_SHEET, sheet.intent.getAction());
        // The sheet must be started under request code 113, and receiveResult later answers under
        // that same code.
        assertEquals(113, sheet.requestCode);
        // While the sheet is open the button shows the processing label instead of "Google Pay".
        assertEquals("Processing…", fragment.googlePayButton.getText().toString());
        return sheet.intent;
    }

    @Test
    public void theSheetsTokenPaysTheBill() throws Exception {
        Intent sheet = tapGooglePay();
        // Minimal PaymentData JSON: only the token under paymentMethodData.tokenizationData is
        // given.
        String json = "{\"paymentMethodData\":{\"tokenizationData\":{\"token\":\"gpay-4111-token\"}}}";
        shadowOf(activity).receiveResult(sheet, Activity.RESULT_OK, new Intent().putExtra(PaymentData.EXTRA_PAYMENT_DATA, json));
        Bill bill = resultBill();
        assertEquals("PAID", bill.getStatus());
        assertEquals(60, bill.getBillAmount(), 0);
    }

    @Test
    public void aCancelledSheetIsShown() throws Exception {
        Intent sheet = tapGooglePay();
        // A cancelled sheet carries no data intent; the screen shows a toast, restores the button
        // label and stays open.
        shadowOf(activity).receiveResult(sheet, Activity.RESULT_CANCELED, null);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Pay canceled", ShadowToast.getTextOfLatestToast());
        assertEquals("Google Pay", ((CardPaymentFragment) screen()).googlePayButton.getText().toString());
        assertFalse(activity.isFinishing());
    }
}
