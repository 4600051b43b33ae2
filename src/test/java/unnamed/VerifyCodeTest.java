/*
 * Covers payments that need a confirmation code. payForCode pays with a card the server answers
 * with a code request, waits for CodeVerifyFragment, and checks the Confirmation title and the
 * disabled confirm button. Entering server.lastCode pays the bill; a different code gives a toast
 * and leaves the screen open for input. The last test shows confirmPayment rejects a transaction
 * without verification data before looking at the code.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velvetec.ecomsdk.VelvetecSDK;
import com.velvetec.ecomsdk.data.Bill;
import com.velvetec.ecomsdk.data.CardPaymentParams;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class VerifyCodeTest extends ScreenTest {

    CodeVerifyFragment payForCode() throws Exception {
        start(new CardPaymentParams("1001", "90", false, "UAH", 30, "d"));
        payWithCard("5555555555554444", "12/30", "123");
        waitUntil(() -> screen() instanceof CodeVerifyFragment);
        CodeVerifyFragment fragment = screen();
        assertEquals("Confirmation", activity.titleView.getText().toString());
        assertFalse(fragment.confirmButton.isEnabled());
        return fragment;
    }

    @Test
    public void aPaymentThatNeedsACodeEndsPaid() throws Exception {
        CodeVerifyFragment fragment = payForCode();
        fragment.codeInput.setText(server.lastCode);
        assertTrue(fragment.confirmButton.isEnabled());
        fragment.confirmButton.performClick();
        Bill bill = resultBill();
        assertEquals("PAID", bill.getStatus());
        assertEquals("555555******4444", bill.getCardMask());
    }

    @Test
    public void aWrongCodeIsShownAndTheScreenTakesInputAgain() throws Exception {
        CodeVerifyFragment fragment = payForCode();
        // Picks a code that differs from the issued one.
        fragment.codeInput.setText(server.lastCode.equals("0000") ? "1111" : "0000");
        fragment.confirmButton.performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Verification code is wrong.", ShadowToast.getTextOfLatestToast());
        // After a wrong code the input is enabled again and the activity stays open.
        assertTrue(fragment.codeInput.isEnabled());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void confirmPaymentChecksTheTransactionBeforeTheCode() {
        PaymentRequestValidator validator = VelvetecSDK.getCardPaymentService().validator;
        Transaction transaction = new Transaction(new Bill(1, 0), null);
        // Both calls pass an empty code. Without verification data the call fails with 2006; once
        // verificationData is set, the same call fails with 2008.
        CoreTest.assertError(2006, () -> validator.confirmPayment(transaction, "").blockingGet());
        transaction.verificationData = new PaymentResponse();
        CoreTest.assertError(2008, () -> validator.confirmPayment(transaction, "").blockingGet());
    }
}
