/*
 * Keeps a card number field grouped in fours as the user types. It also gives the digits without
 * spaces and shortcuts to the inherited validation.
 */
package com.velvetec.ecomsdk.ui.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import com.velvetec.ecomsdk.R;

/**
 * The card number, shown in groups of four.
 */
public class CardNumberInputWidget extends InputWidget {
    /** The id that validation listeners see for a card number field. */
    public static final int INPUT_ID = R.id.iw_card_detail_card_number;

    public CardNumberInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_PHONE);
        // 23 fits 19 digits plus the four spaces that grouping adds (4+4+4+4+3).
        setMaxLength(23);
    }

    @Override
    protected String format(String text) {
        // Spaces are stripped first so that regrouping gives the same result each time: "41111111"
        // and "4111 1111" both become "4111 1111".
        String raw = text.replace(" ", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < raw.length(); i++) {
            if (i > 0 && i % 4 == 0) grouped.append(' ');
            grouped.append(raw.charAt(i));
        }
        return grouped.toString();
    }

    public String getRawCardNumber() {
        return getText().replace(" ", "");
    }

    /**
     * checkCardNumber and isComplete only re-run and read InputWidget's validation.
     */
    public void checkCardNumber() {
        validate();
    }

    public boolean isComplete() {
        return isValid();
    }
}
