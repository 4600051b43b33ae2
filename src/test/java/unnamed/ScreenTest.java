/*
 * Base class for the screen tests. One test payment server runs per test class, and the SDK is
 * pointed at it before each test. Helpers start CardPaymentActivity with a params object, read the
 * shown fragment, wait on background work and read the Bill the activity returns. Most helpers
 * idle the main looper first, because screen changes are posted to it.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.velvetec.ecomsdk.VelvetecSDK;
import com.velvetec.ecomsdk.data.Bill;
import com.velvetec.ecomsdk.ui.card.CardPaymentActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.function.BooleanSupplier;

import paymentserver.PaymentServerStub;

/**
 * Runs the SDK's screens from CardPaymentActivity against the payment server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    /**
     * Static, so one server is shared by every test of a class: it is created in startServer and
     * stopped in stopServer.
     */
    static PaymentServerStub server;
    CardPaymentActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new PaymentServerStub();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void initializeSdk() {
        // Reinitializing and clearing the style before each test keeps a style set by one test, as
        // in baseDialogTakesTheDialogStyle, from reaching the next.
        VelvetecSDK.initialize(server.address(), true);
        VelvetecSDK.setAppStyle(null);
    }

    CardPaymentActivity start(Serializable params) {
        // Params travel as a Serializable extra under the key "PAYMENT_DATA".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardPaymentActivity.class)
                .putExtra("PAYMENT_DATA", params);
        // setup() takes the activity through create, start and resume; the looper is then idled so
        // posted work runs.
        activity = Robolectric.buildActivity(CardPaymentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    <T> T screen() {
        shadowOf(Looper.getMainLooper()).idle();
        return (T) activity.getShownFragment();
    }

    void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, about five seconds, idling the looper each
        // round so posted server replies run. The final assert fails the test if the condition
        // never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    Bill resultBill() throws InterruptedException {
        // The result intent is only read once the activity is finishing, so the BILL extra has
        // been set.
        waitUntil(activity::isFinishing);
        return (Bill) shadowOf(activity).getResultIntent().getSerializableExtra("BILL");
    }

    void typeCard(String number, String expiry, String cvv) {
        CardPaymentFragment fragment = screen();
        fragment.cardNumberInput.setText(number);
        fragment.expireDateInput.setText(expiry);
        fragment.cvvInput.setText(cvv);
    }

    void payWithCard(String number, String expiry, String cvv) {
        typeCard(number, expiry, cvv);
        ((CardPaymentFragment) screen()).payButton.performClick();
    }
}
