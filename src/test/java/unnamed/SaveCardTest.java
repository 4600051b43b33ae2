/*
 * Covers the save-card flow, which uses the card payment screen with the amount field and Google
 * Pay hidden. saveCard opens the screen with SaveCardParams and pays with the given number.
 * Depending on the number, the server asks for a code, pays at once or rejects; a saved card's
 * Bill carries a token starting with "tok_". The last test calls verifyPayment directly to show
 * the transaction is checked before the code.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.velvetec.ecomsdk.VelvetecSDK;
import com.velvetec.ecomsdk.data.Bill;
import com.velvetec.ecomsdk.data.SaveCardParams;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class SaveCardTest extends ScreenTest {

    void saveCard(String number) {
        start(new SaveCardParams("1001", "98", "UAH", "save"));
        SaveCardFragment fragment = screen();
        // The title and hidden controls tell the save screen apart from a plain payment.
        assertEquals("Save a card", activity.titleView.getText().toString());
        assertEquals(View.GONE, fragment.orderAmountInput.getVisibility());
        assertEquals(View.GONE, fragment.googlePayButton.getVisibility());
        payWithCard(number, "12/30", "123");
    }

    @Test
    public void aSavedCardComesBackWithItsToken() throws Exception {
        saveCard("5555555555554444");
        // For this number the server asks for a code, and server.lastCode holds the one it issued.
        waitUntil(() -> screen() instanceof CodeVerifyFragment);
        CodeVerifyFragment code = screen();
        code.codeInput.setText(server.lastCode);
        code.confirmButton.performClick();
        Bill bill = resultBill();
        assertEquals("PAID", bill.getStatus());
        // SaveCardParams carry no amount, yet the bill comes back with 1.0.
        assertEquals(1.0, bill.getBillAmount(), 0);
        assertTrue(bill.getToken().startsWith("tok_"));
    }

    @Test
    public void aCardPaidAtOnceIsSavedWithItsToken() throws Exception {
        saveCard("4111111111111111");
        Bill bill = resultBill();
        assertEquals("PAID", bill.getStatus());
        assertTrue(bill.getToken().startsWith("tok_"));
    }

    @Test
    public void aRejectedSaveReturnsItsBill() throws Exception {
        saveCard("4000000000000002");
        assertEquals("REJECTED", resultBill().getStatus());
    }

    @Test
    public void verifyPaymentChecksTheTransactionBeforeTheCode() {
        List<Integer> codes = new ArrayList<>();
        // Only onError records anything, so codes lists error codes in call order.
        PaymentCallback<SaveCardTransaction> callback = new PaymentCallback<SaveCardTransaction>() {
            @Override
            public void onSuccess(SaveCardTransaction transaction) {
            }

            @Override
            public void onError(Throwable throwable) {
                codes.add(((PaymentError) throwable).code);
            }
        };
        // With no verification data the call is refused with 2006 even though a code is given.
        // Once verificationData is set, the empty code is refused with 2008.
        SaveCardTransaction transaction = new SaveCardTransaction("1001", null, new Bill(1, 0));
        VelvetecSDK.getSaveCardService().verifyPayment(transaction, "1234", callback);
        transaction.verificationData = new PaymentResponse();
        VelvetecSDK.getSaveCardService().verifyPayment(transaction, "", callback);
        assertEquals(List.of(2006, 2008), codes);
    }
}
