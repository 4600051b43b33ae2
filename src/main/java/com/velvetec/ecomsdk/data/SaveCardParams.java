package com.velvetec.ecomsdk.data;

import unnamed.BasePaymentParams;

/**
 * What the calling app gives to save a card: the card is saved by paying a 1.00 bill.
 */
public class SaveCardParams extends BasePaymentParams {
    public SaveCardParams(String payeeId, String billNumber, String billCurrency, String description) {
        super(payeeId, billNumber, false, billCurrency, 1.0, description);
    }
}
