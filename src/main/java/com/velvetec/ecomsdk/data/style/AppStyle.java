/*
 * Carries the calling app's look for the SDK screens as one Serializable object, so it can be put
 * in an Intent or Bundle. Each nested style is null until set, and the two int colours start at
 * -1, meaning unset.
 */
package com.velvetec.ecomsdk.data.style;

import java.io.Serializable;

/**
 * The calling app's style for every SDK screen. A background of -1 keeps the layouts' own; type 1
 * shows the description as a phone number, type 2 as an account number.
 */
public class AppStyle implements Serializable {
    /**
     * -1 by default, the same unset marker used by background and by the colours in ButtonStyle
     * and TextStyle.
     */
    public int toolbarColor = -1;
    /**
     * Null until set; BtnWidget.setStyle ignores a null style.
     */
    public ButtonStyle buttonStyle;
    public TextStyle titleTextStyle;
    public TextStyle blockTitleTextStyle;
    public TextStyle descriptionTextStyle;
    public TextStyle editTextStyle;
    public TextStyle paymentDivider;
    /**
     * Null until set; groups the text styles of a dialog's title, description and button.
     */
    public DialogStyle dialogStyle;
    public int background = -1;
    /**
     * 0 by default, which matches neither type 1 nor type 2.
     */
    public int type;

    public int getToolbarColor() {
        return toolbarColor;
    }

    /**
     * The setters store values as given, with no range check; passing -1 to a colour or background
     * restores the unset default.
     */
    public void setToolbarColor(int toolbarColor) {
        this.toolbarColor = toolbarColor;
    }

    public ButtonStyle getButtonStyle() {
        return buttonStyle;
    }

    public void setButtonStyle(ButtonStyle buttonStyle) {
        this.buttonStyle = buttonStyle;
    }

    public TextStyle getTitleTextStyle() {
        return titleTextStyle;
    }

    public void setTitleTextStyle(TextStyle titleTextStyle) {
        this.titleTextStyle = titleTextStyle;
    }

    public TextStyle getBlockTitleTextStyle() {
        return blockTitleTextStyle;
    }

    public void setBlockTitleTextStyle(TextStyle blockTitleTextStyle) {
        this.blockTitleTextStyle = blockTitleTextStyle;
    }

    public TextStyle getDescriptionTextStyle() {
        return descriptionTextStyle;
    }

    public void setDescriptionTextStyle(TextStyle descriptionTextStyle) {
        this.descriptionTextStyle = descriptionTextStyle;
    }

    public TextStyle getEditTextStyle() {
        return editTextStyle;
    }

    public void setEditTextStyle(TextStyle editTextStyle) {
        this.editTextStyle = editTextStyle;
    }

    public TextStyle getPaymentDivider() {
        return paymentDivider;
    }

    public void setPaymentDivider(TextStyle paymentDivider) {
        this.paymentDivider = paymentDivider;
    }

    public DialogStyle getDialogStyle() {
        return dialogStyle;
    }

    public void setDialogStyle(DialogStyle dialogStyle) {
        this.dialogStyle = dialogStyle;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
