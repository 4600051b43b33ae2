package com.velvetec.ecomsdk.data.style;

import java.io.Serializable;

/**
 * Text styling that the calling app sets. A text colour of -1 means unset: the view keeps its own.
 */
public class TextStyle implements Serializable {
    public int textColor = -1;

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
