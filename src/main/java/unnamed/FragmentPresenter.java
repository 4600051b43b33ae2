package unnamed;

import android.content.Intent;
import android.os.Bundle;

/**
 * What BaseFragment asks of its presenter.
 */
public interface FragmentPresenter {
    /**
     * Reads the screen's transaction or params from the fragment's arguments; false when they
     * are missing, and the host is then closed.
     */
    boolean restoreTransaction(Bundle arguments);

    void showPaymentDetails();

    void cancel();

    /**
     * The title string that the host shows for this screen.
     */
    int getScreenConfig();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onPermissionsResult(int requestCode);
}
