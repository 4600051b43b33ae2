/*
 * STAND-IN for the Google Pay wallet client (com.google.android.gms:play-services-wallet), which no
 * registry here serves. Only the members that GooglePayHelper calls. The payment sheet is a device
 * screen: it is started for a result, and nothing pays until that result answers with PaymentData.
 */
package com.google.android.gms.wallet;

public final class PaymentDataRequest {
    final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest(json);
    }
}
