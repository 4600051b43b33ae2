/*
 * Drives one card payment end to end under Robolectric against a local PaymentServerStub. It
 * points the SDK at the server's address, sets a style, launches CardPaymentActivity with
 * CardPaymentParams, fills the card fields, clicks Pay and prints the Bill from the result intent.
 * The SDK calls come first because the SDK's services and style are static fields that stay null
 * until these calls.
 */
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.facebook.react.bridge.ReactContext;
import com.lornetor.AppStyleFactory;
import com.velvetec.ecomsdk.VelvetecSDK;
import com.velvetec.ecomsdk.data.Bill;
import com.velvetec.ecomsdk.data.CardPaymentParams;
import com.velvetec.ecomsdk.ui.card.CardPaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import paymentserver.PaymentServerStub;
import unnamed.CardPaymentFragment;

/**
 * The README's example: does the calling app's part under Robolectric. It starts the payment
 * server stand-in, gives the SDK its address and a style, starts CardPaymentActivity with
 * CardPaymentParams, types a card, taps Pay, and prints what the screen shows and the Bill.
 */
@RunWith(RobolectricTestRunner.class)
public class CardPaymentExample {
    @Test
    public void run() throws Exception {
        PaymentServerStub server = new PaymentServerStub();
        // initialize adds a trailing slash to the address if it lacks one, and true turns on
        // Google Pay test mode.
        VelvetecSDK.initialize(server.address(), true);
        VelvetecSDK.setAppStyle(new AppStyleFactory().createStyles(
                new ReactContext(RuntimeEnvironment.getApplication()), 0, "light"));

        CardPaymentParams params = new CardPaymentParams("1001", "2024-17", false, "USD", 25, "Phone case");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardPaymentActivity.class)
                .putExtra("PAYMENT_DATA", params);
        CardPaymentActivity activity = Robolectric.buildActivity(CardPaymentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // PAYMENT_DATA holds CardPaymentParams, so CardPaymentActivity shows a CardPaymentFragment
        // and this cast holds.
        CardPaymentFragment screen = (CardPaymentFragment) activity.getShownFragment();
        System.out.println("Screen: " + activity.titleView.getText());
        System.out.println("  order number: " + screen.orderNumberInput.getText());
        System.out.println("  description:  " + screen.orderDescriptionInput.getText());
        System.out.println("  amount:       " + screen.orderAmountInput.getText());
        System.out.println("  " + screen.payDescriptionTitle.getText() + ": 4111 1111 1111 1111, 12/30, CVV 123");
        // Each setText runs through the field's formatting and validation, so the number is shown
        // grouped in fours.
        screen.cardNumberInput.setText("4111111111111111");
        screen.expireDateInput.setText("12/30");
        screen.cvvInput.setText("123");
        System.out.println("  Pay enabled:  " + screen.payButton.isEnabled());
        screen.payButton.performClick();
        // Polls for up to 500 rounds of 10 ms, about five seconds, and idles the main looper each
        // round so results posted to the main thread get to run. It stops early once the activity
        // is finishing.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bill bill = (Bill) shadowOf(activity).getResultIntent().getSerializableExtra("BILL");
        System.out.println("Result (BILL): " + bill);
        server.stop();
    }
}
