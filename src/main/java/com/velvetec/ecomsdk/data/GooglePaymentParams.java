package com.velvetec.ecomsdk.data;

import unnamed.BasePaymentParams;

/**
 * A copy of the payment's params with the Google Pay token.
 */
public class GooglePaymentParams extends TokenPaymentParams {
    public GooglePaymentParams(BasePaymentParams params, String googlePayToken) {
        super(params, googlePayToken);
    }
}
