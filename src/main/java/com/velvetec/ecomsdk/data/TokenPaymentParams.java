package com.velvetec.ecomsdk.data;

import unnamed.BasePaymentParams;

/**
 * A copy of the payment's params with the saved card's token.
 */
public class TokenPaymentParams extends BasePaymentParams {
    public final String token;

    public TokenPaymentParams(BasePaymentParams params, String token) {
        super(params);
        this.token = token;
    }
}
