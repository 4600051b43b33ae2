/*
 * Covers paying with a saved card token. startWithToken opens TokenPaymentFragment with
 * TokenTransferParams holding a card mask and a token. A non-zero amount is shown fixed; amount 0
 * lets the user type one, and pay stays disabled below 1. Payee 3003 goes through
 * CommissionFragment to confirm a fee, and an unknown token gives a toast. restoreTransaction must
 * fail when its arguments lack the params.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.velvetec.ecomsdk.data.Bill;
import com.velvetec.ecomsdk.data.TokenTransferParams;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TokenPaymentTest extends ScreenTest {

    TokenPaymentFragment startWithToken(String payeeId, double amount, String token) {
        start(new TokenTransferParams(payeeId, "95", false, "UAH", amount, "d", "411111******1111", token));
        return screen();
    }

    @Test
    public void aSavedCardPaysTheBill() throws Exception {
        // issueToken registers the card with the server, so the token is known when paying.
        TokenPaymentFragment fragment = startWithToken("1001", 120, server.issueToken("4111111111111111"));
        // The field shows only the last four digits of the mask.
        assertEquals("**** **** **** 1111", fragment.cardNumberInput.getText());
        assertFalse(fragment.amountInput.isEnabled());
        assertEquals("120.00 UAH", fragment.amountInput.getText());
        fragment.payButton.performClick();
        Bill bill = resultBill();
        assertEquals("PAID", bill.getStatus());
        assertEquals(120, bill.getBillAmount(), 0);
        assertEquals("411111******1111", bill.getCardMask());
    }

    @Test
    public void aFeeIsConfirmedOnTheCommissionScreen() throws Exception {
        startWithToken("3003", 0, server.issueToken("4111111111111111"));
        TokenPaymentFragment fragment = screen();
        fragment.amountInput.setText("250");
        fragment.payButton.performClick();
        waitUntil(() -> screen() instanceof CommissionFragment);
        CommissionFragment commission = screen();
        // The fee of 7.50 is 3% of 250.00 (250 × 0.03 = 7.5), and it is echoed in the Bill's
        // commission amount.
        assertEquals("Order: 95\nCard: 411111******1111\nAmount: 250.00 UAH\nFee: 7.50 UAH",
                commission.detailsText.getText().toString());
        commission.payButton.performClick();
        Bill bill = resultBill();
        assertEquals("PAID", bill.getStatus());
        assertEquals(7.5, bill.getCommissionAmount(), 0);
    }

    @Test
    public void anUnknownTokenIsShown() throws Exception {
        startWithToken("1001", 10, "tok_unknown").payButton.performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Card token is not known.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAmountBelowOneKeepsPayDisabled() {
        TokenPaymentFragment fragment = startWithToken("1001", 0, "tok_1");
        assertTrue(fragment.amountInput.isEnabled());
        // 0.5 is below 1, so pay stays disabled; typing 1 enables it.
        fragment.amountInput.setText("0.5");
        assertFalse(fragment.payButton.isEnabled());
        fragment.amountInput.setText("1");
        assertTrue(fragment.payButton.isEnabled());
    }

    @Test
    public void restoringWithoutParamsFails() {
        // An empty bundle holds no params, so restoring fails.
        assertFalse(new TokenPaymentPresenter(null).restoreTransaction(new Bundle()));
        // Arguments built from a transaction alone are not enough for the commission presenter
        // either.
        Bundle transactionOnly = Verify2dFragment.createArguments(new TokenTransaction(new Bill(1, 0), null));
        assertFalse(new CommissionPresenter(null, null).restoreTransaction(transactionOnly));
    }
}
