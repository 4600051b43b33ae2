/*
 * Checks SDK pieces outside the screen flows, under ScreenTest's setup so the SDK points at the
 * test server. Covered here: the colours AppStyleFactory gives for a style type, and how Bill
 * copies a BillResponse, falling back to 0 for an unparsable pay date. Also how BasePaymentParams
 * keeps the original amount after setAmount, the amounts and error codes of
 * PaymentAmountRepository, BaseDialog styling, and the shown and hidden events of
 * KeyboardVisibilityWatcher. assertError is shared with VerifyCodeTest.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Rect;
import android.widget.FrameLayout;

import com.facebook.react.bridge.ReactContext;
import com.lornetor.AppStyleFactory;
import com.lornetor.R;
import com.velvetec.ecomsdk.VelvetecSDK;
import com.velvetec.ecomsdk.data.Bill;
import com.velvetec.ecomsdk.data.style.AppStyle;
import com.velvetec.ecomsdk.data.style.DialogStyle;
import com.velvetec.ecomsdk.data.style.TextStyle;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class CoreTest extends ScreenTest {

    @Test
    public void appStyleFactoryReadsThePinnedColours() {
        ReactContext context = new ReactContext(RuntimeEnvironment.getApplication());
        // Type 1 with "light" must produce exactly these ARGB values and a button corner radius of
        // 100.
        AppStyle light = new AppStyleFactory().createStyles(context, 1, "light");
        assertEquals(0xFF1E88E5, light.getToolbarColor());
        assertEquals(0xFFFFD600, light.getButtonStyle().getBackgroundColor());
        assertEquals(0xFFFAFAFA, light.getButtonStyle().getTextColor());
        assertEquals(0xFFFFFFFF, light.getTitleTextStyle().getTextColor());
        assertEquals(100, light.getButtonStyle().getCornerRadius());
        assertEquals(1, light.getType());

        // Type 2 is checked against the textDarkColor resource for the button text and a dark
        // literal for the title, instead of the light palette's values.
        AppStyle dark = new AppStyleFactory().createStyles(context, 2, "Light");
        assertEquals(context.getColor(R.color.textDarkColor), dark.getButtonStyle().getTextColor());
        assertEquals(0xFF212121, dark.getTitleTextStyle().getTextColor());
    }

    @Test
    public void billCopiesTheResponseAndSurvivesAMalformedDate() throws Exception {
        BillResponse response = new BillResponse();
        response.billId = "B1";
        response.billAmount = 12.5;
        response.commissionAmount = 0.19;
        response.payDate = "2026-03-04 05:06:07";
        response.attr2 = "x";
        Bill bill = new Bill(response);
        assertEquals("B1", bill.getBillId());
        assertEquals(12.5, bill.getBillAmount(), 0);
        assertEquals(0.19, bill.getCommissionAmount(), 0);
        assertEquals("x", bill.getAttr2());
        // The expected time is parsed with the same Formats.DATE_FORMAT, so both sides use the
        // same time zone and the comparison does not depend on the machine's zone.
        assertEquals(Formats.DATE_FORMAT.parse("2026-03-04 05:06:07").getTime(), bill.getPayDate());

        // A date not in that format must not throw: getPayDate falls back to 0 and the other
        // fields are still copied.
        response.payDate = "4 March";
        assertEquals(0, new Bill(response).getPayDate());
        assertEquals("B1", new Bill(response).getBillId());
    }

    @Test
    public void paymentParamsKeepTheOriginalAmountOutsideUah() {
        // In UAH the given amount is the bill amount, no original currency is kept, and preAuth
        // false maps to "N".
        BasePaymentParams uah = new BasePaymentParams("1001", "7", false, "UAH", 100, "d");
        assertEquals(100, uah.getBillAmount(), 0);
        assertNull(uah.getOriginalBillCurrency());
        assertEquals("N", uah.getPreAuth());

        BasePaymentParams usd = new BasePaymentParams("1001", "7", true, "USD", 10, "d");
        // setAmount moves 10 USD into the original amount and currency, and makes 412.5 UAH the
        // bill amount.
        usd.setAmount(412.5, "UAH");
        assertEquals(10, usd.getOriginalBillAmount(), 0);
        assertEquals("USD", usd.getOriginalBillCurrency());
        assertEquals(412.5, usd.getBillAmount(), 0);
        assertEquals("UAH", usd.getBillCurrency());
        // The copy constructor does not carry the original currency across.
        assertNull(new BasePaymentParams(usd).getOriginalBillCurrency());
    }

    @Test
    public void paymentAmountRepositoryReadsTheServersAmountsAndErrors() {
        // Reaches the repository through the card payment service's validator and gateway, so its
        // calls go to the server the SDK was initialized with.
        PaymentAmountRepository repository = VelvetecSDK.getCardPaymentService().validator.gateway.service;
        // first is the amount in the bill currency and second the fee. For payee 1001, 10 USD
        // becomes 412.5 with fee 0.0; payee 2002 gives a fee of 3.0 on 200 UAH.
        assertEquals(Double.valueOf(412.5), repository.fetchAmounts("1001", "411111", 10, "USD").blockingGet().first);
        assertEquals(Double.valueOf(0.0), repository.fetchAmounts("1001", "411111", 10, "USD").blockingGet().second);
        assertEquals(Double.valueOf(3.0), repository.fetchAmounts("2002", "411111", 200, "UAH").blockingGet().second);
        // An empty payee id and the currency "XYZ" must come back as PaymentErrors with the codes
        // checked by assertError.
        assertError(2001, () -> repository.fetchAmounts("", "411111", 10, "UAH").blockingGet());
        assertError(2007, () -> repository.fetchAmounts("1001", "411111", 10, "XYZ").blockingGet());
    }

    @Test
    public void baseDialogTakesTheDialogStyle() {
        TextStyle title = new TextStyle();
        title.setTextColor(0xFF00FF00);
        TextStyle button = new TextStyle();
        button.setTextColor(0xFFFF0000);
        DialogStyle dialogStyle = new DialogStyle();
        dialogStyle.setTitle(title);
        dialogStyle.setButton(button);
        AppStyle style = new AppStyle();
        style.setDialogStyle(dialogStyle);
        VelvetecSDK.setAppStyle(style);
        // The dialog takes its colours while being constructed, so resetting the SDK style right
        // after does not change what is asserted below.
        BaseDialog dialog = new BaseDialog(RuntimeEnvironment.getApplication()) {
            @Override
            public int getLayoutResId() {
                return com.velvetec.ecomsdk.R.layout.dialog_message;
            }
        };
        VelvetecSDK.setAppStyle(null);
        assertEquals(0xFF00FF00, dialog.titleView.getCurrentTextColor());
        assertEquals(0xFFFF0000, dialog.confirmButton.getCurrentTextColor());
        dialog.show();
        // Clicking confirm dismisses the dialog.
        dialog.confirmButton.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void keyboardWatcherTellsShownAndHidden() {
        Rect visible = new Rect(0, 0, 1000, 2000);
        // getWindowVisibleDisplayFrame is overridden so the test controls the visible area through
        // the shared rect.
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication()) {
            @Override
            public void getWindowVisibleDisplayFrame(Rect outRect) {
                outRect.set(visible);
            }
        };
        root.layout(0, 0, 1000, 2000);
        List<String> events = new ArrayList<>();
        KeyboardVisibilityWatcher watcher = new KeyboardVisibilityWatcher(root, new KeyboardVisibilityWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                events.add("shown");
            }

            @Override
            public void onKeyboardHidden() {
                events.add("hidden");
            }
        });
        // Shrinking the visible bottom from 2000 to 1000 reads as the keyboard shown. The second
        // onGlobalLayout with the same frame adds no event, and restoring 2000 gives exactly one
        // hidden event.
        visible.bottom = 1000;
        watcher.onGlobalLayout();
        watcher.onGlobalLayout();
        visible.bottom = 2000;
        watcher.onGlobalLayout();
        assertEquals(List.of("shown", "hidden"), events);
        assertTrue(!watcher.keyboardVisible);
    }

    /**
     * The call must throw. A RuntimeException may wrap the real error, so its cause is used when
     * present, and that must be a PaymentError with the given code. If nothing is thrown, fail
     * raises an AssertionError, which is not a RuntimeException, so it escapes the catch and fails
     * the test.
     */
    static void assertError(int code, Runnable call) {
        try {
            call.run();
            fail("no error");
        } catch (RuntimeException e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            assertEquals(code, ((PaymentError) cause).code);
        }
    }
}
