/*
 * Turns a TextView into a centred, clickable button. Its loading state swaps in R.string.loading
 * and back, and its enabled state and ButtonStyle change how it looks.
 */
package com.velvetec.ecomsdk.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.velvetec.ecomsdk.R;
import com.velvetec.ecomsdk.data.style.ButtonStyle;

/**
 * A text button. While loading it shows the loading text and takes no clicks.
 */
public class BtnWidget extends TextView {
    public CharSequence label;
    public boolean loading;

    public BtnWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }

    public void setLoading(boolean loading) {
        // Only the change from not loading to loading saves the label, so a second
        // setLoading(true) can't overwrite it with the loading text. Only the reverse change
        // restores it.
        if (loading && !this.loading) {
            label = getText();
            setText(R.string.loading);
        } else if (!loading && this.loading) {
            setText(label);
        }
        this.loading = loading;
        setClickable(!loading);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabled buttons are drawn at half opacity.
        setAlpha(enabled ? 1f : 0.5f);
    }

    public void setStyle(ButtonStyle style) {
        if (style == null) return;
        // A new GradientDrawable replaces the background even when the colour is -1; in that case
        // it carries only the corner radius and no fill.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(style.getCornerRadius());
        if (style.getBackgroundColor() != -1) {
            background.setColor(style.getBackgroundColor());
        }
        setBackground(background);
        if (style.getTextColor() != -1) {
            setTextColor(style.getTextColor());
        }
    }
}
