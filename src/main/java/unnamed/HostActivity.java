/*
 * Lays out a title bar and a content container and colours them from VelvetecSDK's AppStyle. SDK
 * screens are swapped into that container one at a time. Screens set the title through
 * applyScreenConfig and check permissions through hasPermissions. Activity results go to the base
 * class first, then to the fragment now in the container.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velvetec.ecomsdk.R;
import com.velvetec.ecomsdk.VelvetecSDK;
import com.velvetec.ecomsdk.data.style.AppStyle;

/**
 * Hosts the SDK's screens under a title bar styled by the calling app, and hands activity results
 * to the screen shown.
 */
public abstract class HostActivity extends FragmentActivity {
    public TextView titleView;
    public ViewGroup contentContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        titleView = findViewById(R.id.host_title);
        contentContainer = findViewById(R.id.host_content);
        refreshViews();
    }

    public ViewGroup getContentContainer() {
        return contentContainer;
    }

    public void refreshViews() {
        AppStyle style = VelvetecSDK.getAppStyle();
        // With no app style the default look stays; a toolbar colour of -1 counts as unset and is
        // skipped.
        if (style == null) return;
        if (style.getToolbarColor() != -1) {
            titleView.setBackgroundColor(style.getToolbarColor());
        }
        CommonUtils.applyTextStyle(titleView, style.getTitleTextStyle());
    }

    public void applyScreenConfig(int titleResId) {
        // 0 means no title, which leaves the current text.
        if (titleResId != 0) {
            titleView.setText(titleResId);
        }
    }

    public boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            // Returns false at the first permission not granted; an empty array gives true.
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public Fragment getShownFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.host_content);
    }

    public void show(Fragment fragment) {
        // replace removes the former screen, so getShownFragment finds only the new one, once the
        // transaction commits after this call returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.host_content, fragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment shown = getShownFragment();
        if (shown != null) {
            shown.onActivityResult(requestCode, resultCode, data);
        }
    }
}
