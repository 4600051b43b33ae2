/*
 * Detects the soft keyboard by listening for global layout changes on a root view. On each layout
 * pass, it reads the window's visible display frame and subtracts the navigation and status bar
 * heights from the hidden height; what remains is taken as the keyboard height. Listeners are
 * notified only when visibility flips. The layout listener is removed once the last listener is
 * removed. showKeyboard is a separate static helper that focuses an EditText and asks the input
 * method to show.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.LinkedList;
import java.util.List;

public class KeyboardVisibilityWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public interface KeyboardListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden();
    }
    public boolean keyboardVisible;

    public final View rootView;
    public final Rect visibleRect = new Rect();

    public final List<KeyboardListener> listeners = new LinkedList<>();

    public KeyboardVisibilityWatcher(final BaseView<?> view, final KeyboardListener listener) {
        // Uses the view's getRootView; for BaseFragment this is the host's content container,
        // which is null when no host is attached.
        this.rootView = view.getRootView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        listeners.add(listener);
    }

    public KeyboardVisibilityWatcher(final ViewGroup view, final KeyboardListener listener) {
        this.rootView = view;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        listeners.add(listener);
    }

    @Override
    public void onGlobalLayout() {
        final int keyboardHeight;

        rootView.getWindowVisibleDisplayFrame(visibleRect);

        // Area of the app without keyboard
        final Context context = rootView.getContext();
        final int visibleRectHeight = visibleRect.bottom - visibleRect.top;

        // The offset is the full root height minus the visible frame height, so it includes the
        // system bars as well as any keyboard.
        final int offset = rootView.getRootView().getHeight() - visibleRectHeight;

        // Navigation bar height, counted only when the device lacks hardware back or home keys
        int navBarHeight = 0;
        {
            final Resources r = context.getResources();
            try {
                boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
                boolean hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);

                // The navigation bar size is subtracted only when the device lacks a hardware back
                // key or home key. In landscape, the bar width resource is read instead of the
                // height.
                if (!hasBackKey || !hasHomeKey) {
                    int id = r.getIdentifier(
                            r.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ?
                                    "navigation_bar_height" : "navigation_bar_width", "dimen", "android");

                    if (id > 0) {
                        navBarHeight = r.getDimensionPixelSize(id);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        int statusBarHeight = 0;
        {
            final Resources r = context.getResources();
            final int resourceId = r.getIdentifier("status_bar_height", "dimen", "android");

            if (resourceId > 0) {
                statusBarHeight = r.getDimensionPixelSize(resourceId);
            } else {
                // Falls back to 24 dp converted to pixels, for example 72 px at density 3.0.
                statusBarHeight = (int) Math.ceil(24 * r.getDisplayMetrics().density);
            }
        }

        // Example: root height 2400, visible frame 1400, navigation bar 130 and status bar 72 give
        // 2400 - 1400 - 130 - 72 = 798. That is above 100, so the keyboard is reported as shown.
        keyboardHeight = offset - navBarHeight - statusBarHeight;

        // The visibility flag makes the callbacks fire once per transition. A height of exactly
        // 100 changes nothing, and null listeners are skipped.
        if (!keyboardVisible && keyboardHeight > 100) {
            keyboardVisible = true;

            for (final KeyboardListener keyboardListener : listeners) {
                if (keyboardListener != null)
                    keyboardListener.onKeyboardShown(keyboardHeight);
            }
        } else if (keyboardVisible && keyboardHeight < 100) {
            keyboardVisible = false;

            for (final KeyboardListener keyboardListener : listeners) {
                if (keyboardListener != null)
                    keyboardListener.onKeyboardHidden();
            }
        }
    }

    public void removeListener(final KeyboardListener listener) {
        listeners.remove(listener);

        if (listeners.isEmpty()) {
            if (rootView != null)
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(KeyboardVisibilityWatcher.this);
        }
    }

    public static void showKeyboard(final EditText editText) {
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.requestLayout();
        editText.setCursorVisible(true);

        final InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }

        editText.postInvalidate();
    }
}
