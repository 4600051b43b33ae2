package com.velvetec.ecomsdk.data;

import unnamed.BasePaymentParams;

/**
 * What the calling app gives for a payment with a saved card: its mask and token. A billAmount of
 * 0 lets the payer type the amount.
 */
public class TokenTransferParams extends BasePaymentParams {
    public final String cardMask;
    public final String token;

    public TokenTransferParams(String payeeId, String billNumber, boolean preAuth, String billCurrency,
                               double billAmount, String description, String cardMask, String token) {
        super(payeeId, billNumber, preAuth, billCurrency, billAmount, description);
        this.cardMask = cardMask;
        this.token = token;
    }

    public String getCardMask() {
        return cardMask;
    }

    public String getToken() {
        return token;
    }
}
