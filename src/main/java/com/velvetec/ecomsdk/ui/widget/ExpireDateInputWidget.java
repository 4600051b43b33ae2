/*
 * Keeps the expiry field to at most five characters, MM/YY.
 */
package com.velvetec.ecomsdk.ui.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * The expiry date as MM/YY: the slash comes in after the month.
 */
public class ExpireDateInputWidget extends InputWidget {
    public ExpireDateInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_DATETIME);
        setMaxLength(5);
    }

    @Override
    protected String format(String text) {
        // Non-digits, including an earlier slash, are dropped before regrouping: "1230" and
        // "12/30" both give "12/30", while "123" gives "12/3".
        String digits = text.replaceAll("\\D", "");
        return digits.length() > 2 ? digits.substring(0, 2) + "/" + digits.substring(2) : digits;
    }
}
