/*
 * Drives the card-scan path of the card payment screen. tapScanIcon opens the screen and taps the
 * icon on the number field. answerScan checks that the started activity is CardIOActivity asking
 * for expiry, then feeds it a CreditCard result. One test grants the camera permission up front;
 * the other shows the scanner is only started after the permission request is answered with a
 * grant. Both check how the scanned number and expiry are formatted into the fields.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.velvetec.ecomsdk.data.CardPaymentParams;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

public class CardScanTest extends ScreenTest {

    /**
     * Opens the card payment screen with fixed params and taps the icon on the card number input,
     * which starts either a scan or a permission request.
     */
    CardPaymentFragment tapScanIcon() {
        start(new CardPaymentParams("1001", "97", false, "UAH", 10, "d"));
        CardPaymentFragment fragment = screen();
        fragment.cardNumberInput.iconView.performClick();
        return fragment;
    }

    void answerScan(CreditCard card) {
        // Takes the next activity started for a result; the assertions below fail if it is not the
        // card scanner or if expiry is not required.
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CardIOActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertTrue(scan.intent.getBooleanExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, false));
        // The screen reads the scanned card from a RESULT_CARD_INFO answer with EXTRA_SCAN_RESULT.
        // screen() then idles the main looper so the fields are filled before the caller checks
        // them.
        shadowOf(activity).receiveResult(scan.intent, CardIOActivity.RESULT_CARD_INFO,
                new Intent().putExtra(CardIOActivity.EXTRA_SCAN_RESULT, card));
        screen();
    }

    @Test
    public void aScannedCardFillsTheFields() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CardPaymentFragment fragment = tapScanIcon();
        // Month 12 and year 2030 should show as "12/30": a two-digit month, a slash, then the last
        // two digits of the year.
        answerScan(new CreditCard("4111111111111111", 12, 2030, null, null, null));
        assertEquals("4111 1111 1111 1111", fragment.cardNumberInput.getText());
        assertEquals("12/30", fragment.expireDateInput.getText());
        // The scan leaves the CVV empty, so pay stays disabled until a CVV is typed.
        assertFalse(fragment.payButton.isEnabled());
        fragment.cvvInput.setText("123");
        assertTrue(fragment.payButton.isEnabled());
    }

    @Test
    public void theScanWaitsForTheCameraPermission() {
        CardPaymentFragment fragment = tapScanIcon();
        // Without the camera permission the tap starts a permission request instead of the
        // scanner; the assertNull below checks that nothing else was started.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.intent.getAction());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The grant is made on the application first so the screen's recheck passes, then the
        // result is delivered under the request's own code.
        activity.onRequestPermissionsResult(request.requestCode, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        answerScan(new CreditCard("5555555555554444", 1, 2031, null, null, null));
        assertEquals("5555 5555 5555 4444", fragment.cardNumberInput.getText());
        // Month 1 is zero-padded to "01".
        assertEquals("01/31", fragment.expireDateInput.getText());
    }
}
