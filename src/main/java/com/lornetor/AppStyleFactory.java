/*
 * Builds an AppStyle for the SDK from Android color resources, with the text colors chosen by
 * whether the theme string is "light". createStyles works out that flag once and passes it to two
 * private helpers, one building the button style and one the title text style. It then adds a
 * fixed toolbar color and the caller's type.
 */
package com.lornetor;

import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.ReactContext;
import com.velvetec.ecomsdk.data.style.AppStyle;
import com.velvetec.ecomsdk.data.style.ButtonStyle;
import com.velvetec.ecomsdk.data.style.TextStyle;

public final class AppStyleFactory {

    private ButtonStyle createButtonStyles(ReactContext reactContext, Boolean isLightTheme) {
        ButtonStyle buttonStyle = new ButtonStyle();
        buttonStyle.setCornerRadius(Constants.CORNER_RADIUS);
        buttonStyle.setBackgroundColor(ContextCompat.getColor(reactContext, R.color.colorYellowButton));
        // A light theme gives textLightColor on the fixed yellow button, and any other theme gives
        // textDarkColor.
        buttonStyle.setTextColor(ContextCompat.getColor(reactContext, isLightTheme ? R.color.textLightColor : R.color.textDarkColor));
        return buttonStyle;
    }

    private TextStyle createTextStyles(ReactContext reactContext, Boolean isLightTheme) {
        TextStyle textStyle = new TextStyle();
        textStyle.setTextColor(ContextCompat.getColor(reactContext, isLightTheme ? R.color.colorWhite : R.color.colorDark));
        return textStyle;
    }

    public AppStyle createStyles(ReactContext reactContext, int type, String theme) {
        // A null theme throws a NullPointerException. The match is case-sensitive, so "Light" or
        // "dark" both give the non-light colors.
        Boolean isLightTheme = theme.equals("light");
        AppStyle appStyle = new AppStyle();
        ButtonStyle buttonStyle = createButtonStyles(reactContext, isLightTheme);
        TextStyle textStyle = createTextStyles(reactContext, isLightTheme);
        appStyle.setToolbarColor(ContextCompat.getColor(reactContext, R.color.clearBlue));
        appStyle.setButtonStyle(buttonStyle);
        appStyle.setTitleTextStyle(textStyle);
        appStyle.setType(type);
        return appStyle;
    }
}
