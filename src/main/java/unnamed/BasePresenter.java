package unnamed;

import android.content.Intent;
import android.os.Bundle;

/**
 * Presenter base. BaseFragment sets mView once the views exist; errors go to the host's
 * ResultHandler.
 */
public abstract class BasePresenter<V> implements FragmentPresenter, ErrorCallback {
    public V mView;

    public void restoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void showPaymentDetails() {
    }

    @Override
    public void cancel() {
    }

    /**
     * 0 while no view is set: the screen closed before its views were set up.
     */
    @Override
    public int getScreenConfig() {
        return mView == null ? 0 : ((BaseView<?>) mView).getTitleResId();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onPermissionsResult(int requestCode) {
    }

    @Override
    public void onError(Throwable throwable) {
        Object host = mView == null ? null : ((BaseView<?>) mView).getHostActivity();
        if (host instanceof ResultHandler) {
            ((ResultHandler<?>) host).onError(throwable);
        }
    }
}
