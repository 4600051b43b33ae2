/*
 * Runs the Google Pay flow in three steps. initialize builds a payments client for the test or
 * production environment, asks whether the user can pay, and stores and reports the answer.
 * requestPayment then opens the payment sheet through AutoResolveHelper. onActivityResult extracts
 * the tokenization token from the returned payment data. initialize must run first, because the
 * other two use the client and JSON factory it creates.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper that initializes {@link PaymentsClient} using {@link GooglePayJsonFactory}
 * and passes the payment token to its callback.
 */

public class GooglePayHelper {
    public final boolean testMode;
    public PaymentsClient paymentsClient;
    public GooglePayJsonFactory jsonFactory;
    public boolean isReady;
    public final GooglePayCallback callback;

    public GooglePayHelper(final boolean testMode,
                           final GooglePayCallback callback) {
        this.testMode = testMode;
        this.callback = callback;
    }

    public void initialize() {
        jsonFactory = new GooglePayJsonFactory();
        paymentsClient = Wallet.getPaymentsClient(callback.getActivity(),
                new Wallet.WalletOptions.Builder()
                        .setEnvironment(testMode ? WalletConstants.ENVIRONMENT_TEST : WalletConstants.ENVIRONMENT_PRODUCTION)
                        .build());

        final IsReadyToPayRequest request = IsReadyToPayRequest.fromJson(jsonFactory.getIsReadyToPayRequest().toString());
        final Task<Boolean> task = paymentsClient.isReadyToPay(request);
        // The readiness answer arrives asynchronously. Until this listener runs with a positive
        // result, isReady stays false and requestPayment does nothing. An ApiException is reported
        // as not ready.
        task.addOnCompleteListener(completedTask -> {
            try {
                isReady = completedTask.getResult(ApiException.class);
                callback.onReadinessChecked(isReady);
            } catch (ApiException exception) {
                callback.onReadinessChecked(false);
                exception.printStackTrace();
            }
        });
    }

    public void requestPayment() {
        if (isReady) {
            final PaymentDataRequest request =
                    PaymentDataRequest.fromJson(jsonFactory.getPaymentDataRequest().toString());
            if (request != null) {
                // The result comes back to the activity's onActivityResult with request code 113,
                // which must be forwarded to this helper's onActivityResult.
                AutoResolveHelper.resolveTask(
                        paymentsClient.loadPaymentData(request), callback.getActivity(), 113);
            }
        }
    }

    public boolean onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Returning false tells the caller that results for other request codes are its own to
        // handle.
        if (requestCode != 113)
            return false;

        switch (resultCode) {
            case Activity.RESULT_OK:
                String json = null;
                final PaymentData paymentData = data != null ? PaymentData.getFromIntent(data) : null;
                if (paymentData != null) {
                    json = paymentData.toJson();
                }

                try {
                    // The token is at paymentMethodData.tokenizationData.token in the payment data
                    // JSON. A missing key raises JSONException, which goes to onPaymentError.
                    String token = new JSONObject(json)
                            .getJSONObject("paymentMethodData")
                            .getJSONObject("tokenizationData").getString("token");
                    callback.onTokenReceived(token);
                } catch (JSONException e) {
                    callback.onPaymentError(e);
                }
                return true;
            // Any result other than RESULT_OK, including cancellation, is reported as an error,
            // and false is returned.
            default:
                callback.onPaymentError(new IllegalStateException("Pay canceled"));
        }

        return false;
    }

    public interface GooglePayCallback {

        Activity getActivity();

        void onPaymentError(Throwable e);

        void onTokenReceived(String token);

        void onReadinessChecked(boolean isReady);
    }
}
