/*
 * STAND-IN for the Google Pay wallet client (com.google.android.gms:play-services-wallet), which no
 * registry here serves. Only the members that GooglePayHelper calls. The payment sheet is a device
 * screen: it is started for a result, and nothing pays until that result answers with PaymentData.
 */
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {
    private AutoResolveHelper() {
    }

    /**
     * Starts the payment sheet for the task's request; its answer comes to the activity's
     * onActivityResult with requestCode.
     */
    public static void resolveTask(Task<PaymentData> task, Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(PaymentsClient.ACTION_PAYMENT_SHEET)
                .putExtra("request", PaymentsClient.REQUESTS.get(task)), requestCode);
    }
}
