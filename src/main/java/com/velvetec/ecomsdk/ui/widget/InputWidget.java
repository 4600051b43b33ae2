/*
 * Builds a vertical field in code: an EditText with a trailing icon in one row, and an error line
 * below. A TextWatcher runs every edit through the overridable format and then through validate.
 * validate sets valid, shows or hides the error line and notifies the OnValidateListener. The
 * subclasses here override format and set the input type and length.
 */
package com.velvetec.ecomsdk.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvetec.ecomsdk.data.style.TextStyle;

/**
 * A text field with an optional icon and an error line. Every change is checked: valid is
 * non-empty text that the OnValidateListener (if any) accepts; the error shows while non-empty
 * text fails.
 */
public class InputWidget extends LinearLayout {
    /**
     * validateInput decides validity only for non-empty text. onInputChanged is called after every
     * validate, whether or not the result changed.
     */
    public interface OnValidateListener {
        boolean validateInput(InputWidget v, String text);

        void onInputChanged(InputWidget v);
    }

    public interface OnIconClickListener {
        void onIconClick(InputWidget v);
    }

    public final EditText editText;
    public final ImageView iconView;
    public final TextView errorView;
    public OnValidateListener validateListener;
    public boolean valid;
    /**
     * True only while afterTextChanged writes formatted text back, so the edit that this write
     * causes is not formatted or validated a second time.
     */
    private boolean formatting;

    public InputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        editText = new EditText(context);
        editText.setSingleLine(true);
        iconView = new ImageView(context);
        iconView.setVisibility(GONE);
        row.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        row.addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        errorView = new TextView(context);
        errorView.setTextColor(0xFFD32F2F);
        errorView.setVisibility(GONE);
        addView(errorView);
        if (attrs != null) {
            // The hint is read from the android namespace. A resource reference is resolved to
            // text; otherwise the literal attribute value is used, which is null when no hint is
            // given.
            String android = "http://schemas.android.com/apk/res/android";
            int hint = attrs.getAttributeResourceValue(android, "hint", 0);
            editText.setHint(hint != 0 ? context.getText(hint) : attrs.getAttributeValue(android, "hint"));
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) return;
                String formatted = format(s.toString());
                if (!formatted.equals(s.toString())) {
                    formatting = true;
                    editText.setText(formatted);
                    // Moves the cursor after the last character, so typing continues at the end of
                    // the reformatted text.
                    editText.setSelection(formatted.length());
                    formatting = false;
                }
                // Runs once per user edit, after any reformat, so validation sees the formatted
                // text.
                validate();
            }
        });
    }

    /**
     * How typed text is shown; subclasses group digits.
     */
    protected String format(String text) {
        return text;
    }

    public void validate() {
        String text = getText();
        // Empty text is never valid, and the listener is not asked about it.
        valid = !text.isEmpty() && (validateListener == null || validateListener.validateInput(this, text));
        // The error shows only for non-empty invalid text, and only once an error text has been
        // set; clearing the field hides it.
        errorView.setVisibility(!valid && !text.isEmpty() && errorView.length() > 0 ? VISIBLE : GONE);
        if (validateListener != null) {
            validateListener.onInputChanged(this);
        }
    }

    public boolean isValid() {
        return valid;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public EditText getEditText() {
        return editText;
    }

    public void setOnValidateListener(OnValidateListener listener) {
        this.validateListener = listener;
    }

    public void setErrorText(String errorText) {
        errorView.setText(errorText);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setIcon(int iconResId, OnIconClickListener listener) {
        iconView.setImageResource(iconResId);
        iconView.setVisibility(VISIBLE);
        // A null listener removes any click handling from the icon.
        iconView.setOnClickListener(listener == null ? null : v -> listener.onIconClick(this));
    }

    public void setStyle(TextStyle style) {
        if (style != null && style.getTextColor() != -1) {
            editText.setTextColor(style.getTextColor());
        }
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    @Override
    public void setGravity(int gravity) {
        // LinearLayout's constructor may call this before the field exists.
        if (editText != null) {
            editText.setGravity(gravity);
        }
    }

    public void setMaxLength(int maxLength) {
        // Replaces every input filter with a single length limit, which also caps the text that
        // format writes back.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enabling or disabling passes down to the field and the icon, so neither takes input
        // while the widget is off.
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
        iconView.setEnabled(enabled);
    }
}
