/*
 * Holds a button's corner radius and colours, which BtnWidget.setStyle applies.
 */
package com.velvetec.ecomsdk.data.style;

import java.io.Serializable;

public class ButtonStyle implements Serializable {
    /**
     * 0 by default, which gives the GradientDrawable square corners.
     */
    public int cornerRadius;
    /**
     * -1 means unset: BtnWidget then leaves the drawable without a fill colour, or leaves the text
     * colour unchanged.
     */
    public int backgroundColor = -1;
    public int textColor = -1;

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
