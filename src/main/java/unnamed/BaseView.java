package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

/**
 * What a presenter asks of its screen. A is the host activity type.
 */
public interface BaseView<A> {
    ViewGroup getRootView();

    boolean isInvalid();

    void onLoadingChanged(boolean loading);

    A getHostActivity();

    void askPermissions(int requestCode, String... permissions);

    boolean hasPermissions(String[] permissions);

    void startActivityForResultInParent(Intent intent, int requestCode);

    int getTitleResId();

    /**
     * Hides the soft keyboard from the root view's window. Does nothing while detached.
     */
    default void hideKeyboard() {
        ViewGroup root = getRootView();
        if (root == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) root.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(root.getWindowToken(), 0);
        }
    }
}
