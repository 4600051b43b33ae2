/*
 * Base fragment that links a presenter to a view shown inside a host activity. onViewCreated
 * creates the presenter, restores its transaction from the fragment arguments, links the presenter
 * back to this view, and then builds and fills the screen. The host reference is cached lazily and
 * cleared in onDestroyView, which also cancels the presenter. Activity and permission results go
 * first to the presenter and then to each added child fragment. Activity starts go through the
 * parent fragment when one is added.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velvetec.ecomsdk.VelvetecSDK;
import com.velvetec.ecomsdk.R;
import com.velvetec.ecomsdk.data.style.AppStyle;

public abstract class BaseFragment<Presenter extends FragmentPresenter, Activity extends HostActivity> extends
        Fragment implements BaseView<Activity> {
    public Presenter presenter;

    public ViewGroup rootView;
    public Activity activity;

    public abstract Presenter createPresenter();

    public <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }

    public abstract int getLayoutId();


    @Override
    public ViewGroup getRootView() {
        // Returns the host's content container, not this fragment's own inflated view, and returns
        // null when no host is attached.
        if (fetchActivity() != null) {
            return activity.getContentContainer();
        }

        return null;
    }

    @Override
    public boolean isInvalid() {
        // The fragment is invalid when it has no host, is not added, or its presenter has been
        // unlinked from its view. The presenter must already exist, because it is dereferenced
        // once the first two checks pass.
        return fetchActivity() == null ||
                !isAdded() ||
                ((BasePresenter) presenter).mView == null;
    }

    @Override
    public void onLoadingChanged(boolean loading) {
    }

    public abstract void initViews();

    public Activity fetchActivity() {
        // Caches the host on first use. onDestroyView resets the cache, so a later call reads
        // getActivity() again.
        if (activity == null) {
            activity = (Activity) getActivity();
        }

        return activity;
    }

    public void updateActivity() {
        if (fetchActivity() != null) {
            activity.refreshViews();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }

        // Forwarded so nested fragments also see results for requests they started, including
        // requests routed to this fragment through startActivityForResultInParent.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment != null && fragment.isAdded()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Only a HostActivity context is cached here; for any other context, fetchActivity casts
        // getActivity() later.
        if (context instanceof HostActivity) {
            activity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDestroyView() {
        // The host is cleared before the presenter is cancelled, so any later access fetches it
        // again. cancel stops the presenter's work for this view.
        activity = null;

        if (null != presenter) {
            presenter.cancel();
        }

        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,
                permissions,
                grantResults);

        if (presenter != null) {
            presenter.onPermissionsResult(requestCode);
        }

        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment != null && fragment.isAdded()) {
                fragment.onRequestPermissionsResult(requestCode,
                        permissions,
                        grantResults);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assumes onViewCreated has already created the presenter and that a host is attached,
        // since neither is null-checked here.
        fetchActivity().applyScreenConfig(presenter.getScreenConfig());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new presenter is created each time the view is created.
        this.presenter = createPresenter();

        // The transaction comes from the fragment arguments. Without a usable one, the host
        // activity is finished and none of the setup below runs.
        if (!presenter.restoreTransaction(getArguments())) {
            fetchActivity().finish();
            return;
        }

        // After recreation, the saved state is passed to the presenter first, and then the host
        // redraws from it.
        if (savedInstanceState != null) {
            ((BasePresenter) presenter).restoreInstanceState(savedInstanceState);
            updateActivity();
        }

        rootView = (ViewGroup) view;
        ((BasePresenter) presenter).mView = this;
        initViews();
        presenter.showPaymentDetails();
        applyStyle(VelvetecSDK.getAppStyle());
    }

    public void applyStyle(AppStyle appStyle) {
        if (appStyle == null)
            return;
        View backgroundView = findViewById(R.id.parent);
        // A background of -1 in the style means no colour, so the layout keeps its own background.
        if (backgroundView != null && appStyle.getBackground() != -1) {
            backgroundView.setBackgroundColor(appStyle.getBackground());
        }
    }

    /**
     * Routes the request through {@link #startActivityForResultInParent(Intent, int)}.
     */

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        startActivityForResultInParent(intent, requestCode);
    }

    @Override
    public Activity getHostActivity() {
        return fetchActivity();
    }

    @Override
    public void askPermissions(int requestCode, String... permissions) {
        requestPermissions(permissions, requestCode);
    }

    @Override
    public boolean hasPermissions(String[] permissions) {
        return (fetchActivity() != null) && activity.hasPermissions(permissions);
    }

    /**
     * Starts the activity from the parent fragment when one is added,
     * otherwise from this fragment.
     */

    @Override
    public final void startActivityForResultInParent(Intent intent, int requestCode) {
        final Fragment parent = getParentFragment();

        if (parent != null && parent.isAdded()) {
            parent.startActivityForResult(intent, requestCode);
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }
}
