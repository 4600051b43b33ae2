/*
 * Groups three TextStyles for a dialog's title, description and button. Each stays null until set,
 * and within each TextStyle a colour of -1 means the view keeps its own.
 */
package com.velvetec.ecomsdk.data.style;

import java.io.Serializable;

public class DialogStyle implements Serializable {
    public TextStyle title;
    public TextStyle description;
    public TextStyle button;

    public TextStyle getTitle() {
        return title;
    }

    public void setTitle(TextStyle title) {
        this.title = title;
    }

    public TextStyle getDescription() {
        return description;
    }

    public void setDescription(TextStyle description) {
        this.description = description;
    }

    public TextStyle getButton() {
        return button;
    }

    public void setButton(TextStyle button) {
        this.button = button;
    }
}
