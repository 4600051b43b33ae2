/*
 * STAND-IN for the Google Pay wallet client (com.google.android.gms:play-services-wallet), which no
 * registry here serves. Only the members that GooglePayHelper calls. The payment sheet is a device
 * screen: it is started for a result, and nothing pays until that result answers with PaymentData.
 */
package com.google.android.gms.wallet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.WeakHashMap;

public class PaymentsClient {
    /** The action of the intent that starts the payment sheet. */
    public static final String ACTION_PAYMENT_SHEET = "com.google.android.gms.wallet.PAYMENT_SHEET";
    static final Map<Task<PaymentData>, String> REQUESTS = new WeakHashMap<>();

    public final int environment;

    PaymentsClient(int environment) {
        this.environment = environment;
    }

    /**
     * Ready when the request offers a CARD method with at least one card network.
     */
    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        try {
            JSONArray methods = new JSONObject(request.json).getJSONArray("allowedPaymentMethods");
            for (int i = 0; i < methods.length(); i++) {
                JSONObject method = methods.getJSONObject(i);
                if ("CARD".equals(method.optString("type"))
                        && method.getJSONObject("parameters").getJSONArray("allowedCardNetworks").length() > 0) {
                    return Tasks.forResult(true);
                }
            }
        } catch (JSONException | NullPointerException e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(false);
    }

    /**
     * A task that the payment sheet answers through AutoResolveHelper.resolveTask.
     */
    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        Task<PaymentData> task = new TaskCompletionSource<PaymentData>().getTask();
        REQUESTS.put(task, request.json);
        return task;
    }
}
