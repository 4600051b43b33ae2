package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * A payment screen, as BaseTransactionPresenter sees it (the BaseView members it calls, without
 * BaseView's activity type).
 */
public interface PaymentView {
    ResultHandler<Transaction> getResultHandler();

    void onViewsInitialized();

    void onLoadingChanged(boolean loading);

    Context getContext();

    void askPermissions(int requestCode, String... permissions);

    boolean hasPermissions(String[] permissions);

    void startActivityForResultInParent(Intent intent, int requestCode);
}
