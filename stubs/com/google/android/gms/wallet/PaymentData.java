/*
 * STAND-IN for the Google Pay wallet client (com.google.android.gms:play-services-wallet), which no
 * registry here serves. Only the members that GooglePayHelper calls. The payment sheet is a device
 * screen: it is started for a result, and nothing pays until that result answers with PaymentData.
 */
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {
    /** The result extra that carries the sheet's PaymentData JSON. */
    public static final String EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public static PaymentData getFromIntent(Intent data) {
        String json = data.getStringExtra(EXTRA_PAYMENT_DATA);
        return json == null ? null : new PaymentData(json);
    }

    public String toJson() {
        return json;
    }
}
