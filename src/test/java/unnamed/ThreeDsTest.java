/*
 * Covers payments that need 3-D Secure. payFor3ds pays with a card the server sends to 3-D Secure
 * and waits for ThreeDsFragment, whose web view loads the server's acs page. bankReturns imitates
 * the bank's redirect by offering the return address with a data parameter to the web view client.
 * The tests cover correct data, forged data and a transaction the screen does not handle.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.velvetec.ecomsdk.data.Bill;
import com.velvetec.ecomsdk.data.CardPaymentParams;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ThreeDsTest extends ScreenTest {

    ThreeDsFragment payFor3ds() throws Exception {
        start(new CardPaymentParams("1001", "91", false, "UAH", 40, "d"));
        payWithCard("4242424242424242", "12/30", "123");
        waitUntil(() -> screen() instanceof ThreeDsFragment);
        ThreeDsFragment fragment = screen();
        assertTrue(shadowOf(fragment.webView).getLastLoadedUrl().startsWith(server.address() + "acs?session="));
        return fragment;
    }

    void bankReturns(ThreeDsFragment fragment, String data) {
        // The client must take over the return address by returning true; otherwise the web view
        // would load it itself.
        assertTrue(shadowOf(fragment.webView).getWebViewClient()
                .shouldOverrideUrlLoading(fragment.webView, ThreeDsFragment.RETURN_ADDRESS + "?data=" + data));
    }

    @Test
    public void aPaymentThatNeedsThreeDsEndsPaid() throws Exception {
        ThreeDsFragment fragment = payFor3ds();
        // server.lastThreeDsData is the data the server expects back; "forged" in the next test
        // gives the error toast instead.
        bankReturns(fragment, server.lastThreeDsData);
        Bill bill = resultBill();
        assertEquals("PAID", bill.getStatus());
        // The mask keeps the first six and last four digits.
        assertEquals("424242******4242", bill.getCardMask());
    }

    @Test
    public void wrongDataFromTheBankIsShown() throws Exception {
        bankReturns(payFor3ds(), "forged");
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("3-D Secure data is wrong.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTransactionOfNeitherKindClosesTheScreen() {
        start(new CardPaymentParams("1001", "92", false, "UAH", 40, "d"));
        // A TokenTransaction is handed straight to the 3-D Secure screen; with no transaction it
        // can use, the activity finishes.
        activity.show(ThreeDsFragment.newInstance(new TokenTransaction(new Bill(40, 0), null)));
        screen();
        assertTrue(activity.isFinishing());
    }
}
