package com.velvetec.ecomsdk.data;

import unnamed.BasePaymentParams;

/**
 * What the calling app gives for a card payment.
 */
public class CardPaymentParams extends BasePaymentParams {
    public CardPaymentParams(String payeeId, String billNumber, boolean preAuth, String billCurrency,
                             double billAmount, String description) {
        super(payeeId, billNumber, preAuth, billCurrency, billAmount, description);
    }
}
