/*
 * Limits the CVV field to three digits, typed on a numeric keypad and masked like a password.
 */
package com.velvetec.ecomsdk.ui.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

public class CvvInputWidget extends InputWidget {
    public CvvInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setMaxLength(3);
    }
}
