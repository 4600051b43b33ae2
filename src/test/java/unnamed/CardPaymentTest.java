/*
 * Drives the card payment screen through ScreenTest's helpers: it starts the screen with
 * CardPaymentParams, pays with a card, and reads the bill the activity returns. The cases cover a
 * paid bill with its attributes, Pay's card checks, the validator's error codes, the fee dialog, a
 * rejection, a server error shown as a toast, and the calling app's style.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;

import com.facebook.react.bridge.ReactContext;
import com.lornetor.AppStyleFactory;
import com.velvetec.ecomsdk.R;
import com.velvetec.ecomsdk.VelvetecSDK;

import com.velvetec.ecomsdk.data.Bill;
import com.velvetec.ecomsdk.data.CardPaymentParams;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CardPaymentTest extends ScreenTest {

    @Test
    public void cardPaymentEndsWithThePaidBill() throws Exception {
        // Order "77" and amount 10 USD appear on the screen below as "77" and "10.00 USD".
        CardPaymentParams params = new CardPaymentParams("1001", "77", false, "USD", 10, "Order 77");
        params.setAttribute1("a1");
        params.setAttribute2("a2");
        params.setAttribute3("a3");
        params.setAttribute4("a4");
        start(params);
        CardPaymentFragment fragment = screen();
        assertEquals("77", fragment.orderNumberInput.getText());
        assertEquals("10.00 USD", fragment.orderAmountInput.getText());
        assertEquals("Payment", activity.titleView.getText().toString());
        assertEquals(activity.getString(R.string.payment_card_number_hint),
                fragment.cardNumberInput.getEditText().getHint().toString());
        payWithCard("4111111111111111", "12/30", "123");
        Bill bill = resultBill();
        assertEquals("PAID", bill.getStatus());
        // The returned amount is the bill's own (412.5), not the 10 that was entered.
        assertEquals(412.5, bill.getBillAmount(), 0);
        // The card comes back masked: the first six and last four digits are kept, and the rest
        // become asterisks.
        assertEquals("411111******1111", bill.getCardMask());
        assertTrue(bill.getPayDate() > 0);
        assertEquals("a1 a2 a3 a4", String.join(" ", bill.getAttr1(), bill.getAttr2(), bill.getAttr3(), bill.getAttr4()));
    }

    @Test
    public void payIsEnabledOnlyByAValidCard() {
        start(new CardPaymentParams("1001", "77", false, "UAH", 100, "d"));
        CardPaymentFragment fragment = screen();
        // Each call types a full card. Here the last digit breaks the Luhn check, so Pay stays
        // off.
        typeCard("4111111111111112", "12/30", "123");
        assertFalse(fragment.payButton.isEnabled());
        // An expired date keeps Pay off.
        typeCard("4111111111111111", "01/20", "123");
        assertFalse(fragment.payButton.isEnabled());
        // Four digits typed without a slash are formatted as 12/30, but a two-digit CVV keeps Pay
        // off.
        typeCard("4111111111111111", "1230", "12");
        assertEquals("12/30", fragment.expireDateInput.getText());
        assertFalse(fragment.payButton.isEnabled());
        typeCard("4111111111111111", "12/30", "123");
        assertEquals("4111 1111 1111 1111", fragment.cardNumberInput.getText());
        assertTrue(fragment.payButton.isEnabled());
    }

    @Test
    public void convertAmountChecksItsRequestFirst() {
        PaymentRequestValidator validator = VelvetecSDK.getCardPaymentService().validator;
        // Empty or short card numbers give 2002, an empty payee gives 2001, and a negative amount
        // gives 2000. blockingGet brings each error into the assertion.
        CoreTest.assertError(2002, () -> validator.convertAmount(new PaymentRequest("1001", "", "UAH", 1)).blockingGet());
        CoreTest.assertError(2002, () -> validator.convertAmount(new PaymentRequest("1001", "4111", "UAH", 1)).blockingGet());
        CoreTest.assertError(2001, () -> validator.convertAmount(new PaymentRequest("", "4111111111111111", "UAH", 1)).blockingGet());
        CoreTest.assertError(2000, () -> validator.convertAmount(new PaymentRequest("1001", "4111111111111111", "UAH", -1)).blockingGet());
    }

    @Test
    public void aFeeIsConfirmedInTheDialog() throws Exception {
        // These params are answered with a 3.00 UAH fee, so the dialog opens before any payment.
        start(new CardPaymentParams("2002", "78", false, "UAH", 200, "d"));
        payWithCard("4111111111111111", "12/30", "123");
        // The dialog appears only after the asynchronous fee answer, so the test waits for it.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Amount: 200.00 UAH\nFee: 3.00 UAH", ((CommissionDialog) dialog).descriptionView.getText().toString());
        ((CommissionDialog) dialog).confirmButton.performClick();
        Bill bill = resultBill();
        assertEquals("PAID", bill.getStatus());
        assertEquals(3.0, bill.getCommissionAmount(), 0);
    }

    @Test
    public void aRejectedPaymentReturnsItsBill() throws Exception {
        start(new CardPaymentParams("1001", "79", false, "UAH", 50, "d"));
        // This card is answered as rejected, and the bill still comes back, carrying that status.
        payWithCard("4000000000000002", "12/30", "123");
        assertEquals("REJECTED", resultBill().getStatus());
    }

    @Test
    public void aServerErrorIsShownAndTheScreenTakesInputAgain() throws Exception {
        // A zero amount passes the client checks; the server's refusal message becomes the toast.
        start(new CardPaymentParams("1001", "80", false, "UAH", 0, "d"));
        payWithCard("4111111111111111", "12/30", "123");
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Bill amount must be above 0.", ShadowToast.getTextOfLatestToast());
        CardPaymentFragment fragment = screen();
        // VerifyActivity.onError has cleared loading, so the inputs are enabled again, the button
        // reads Pay, and the activity stays open.
        assertTrue(fragment.cvvInput.isEnabled());
        assertEquals("Pay", fragment.payButton.getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theCallingAppsStyleReachesTheScreen() {
        // The style is set on the SDK before start, so the screen is built with it.
        VelvetecSDK.setAppStyle(new AppStyleFactory().createStyles(
                new ReactContext(RuntimeEnvironment.getApplication()), 1, "light"));
        start(new CardPaymentParams("1001", "81", false, "UAH", 5, "501234567"));
        CardPaymentFragment fragment = screen();
        // Under this style, the description shows as a phone number: "501234567" becomes
        // "+501234567" with a phone hint.
        assertEquals("+501234567", fragment.orderDescriptionInput.getText());
        assertEquals("Phone number", fragment.orderDescriptionInput.getEditText().getHint().toString());
        // The colors are ARGB ints for the title background, the title text, the button text and
        // the button fill.
        assertEquals(0xFF1E88E5, ((ColorDrawable) activity.titleView.getBackground()).getColor());
        assertEquals(0xFFFFFFFF, activity.titleView.getCurrentTextColor());
        assertEquals(0xFFFAFAFA, fragment.payButton.getCurrentTextColor());
        assertEquals(0xFFFFD600, ((GradientDrawable) fragment.payButton.getBackground()).getColor().getDefaultColor());
    }
}
