package com.velvetec.ecomsdk.ui.card;

import android.os.Bundle;

import com.velvetec.ecomsdk.data.CardPaymentParams;
import com.velvetec.ecomsdk.data.SaveCardParams;
import com.velvetec.ecomsdk.data.TokenTransferParams;

import java.io.Serializable;

import unnamed.CardPaymentFragment;
import unnamed.SaveCardFragment;
import unnamed.TokenPaymentFragment;
import unnamed.VerifyActivity;

/**
 * The SDK's start: started for a result with the payment's params under "PAYMENT_DATA", it shows
 * the first screen for their type and ends with the Bill under "BILL".
 */
public class CardPaymentActivity extends VerifyActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        Serializable params = getIntent().getSerializableExtra("PAYMENT_DATA");
        if (params instanceof CardPaymentParams) {
            show(CardPaymentFragment.newInstance((CardPaymentParams) params));
        } else if (params instanceof TokenTransferParams) {
            show(TokenPaymentFragment.newInstance((TokenTransferParams) params));
        } else if (params instanceof SaveCardParams) {
            show(SaveCardFragment.newInstance((SaveCardParams) params));
        } else {
            finish();
        }
    }
}
