/*
 * Pairs a WebView with a TransactionPresenter that can reach both the card payment and Google Pay
 * services, each supplied through an OptionalHolder. Its arguments are built by
 * Verify2dFragment.createArguments and read back under "TRANSACTION" to find the page address.
 * Outcomes go to the host activity, which serves as the PaymentListener.
 */
package unnamed;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velvetec.ecomsdk.R;
import com.velvetec.ecomsdk.VelvetecSDK;

/**
 * The 3-D Secure screen: the bank's page from the transaction's verification data. When the page
 * goes to RETURN_ADDRESS, its "data" parameter finishes the payment.
 */
public class ThreeDsFragment extends BaseFragment<TransactionContract, VerifyActivity> implements TransactionView {
    public static final String RETURN_ADDRESS = "velvetec://3ds-return";
    public WebView webView;

    public static ThreeDsFragment newInstance(Transaction transaction) {
        ThreeDsFragment fragment = new ThreeDsFragment();
        fragment.setArguments(Verify2dFragment.createArguments(transaction));
        return fragment;
    }

    @Override
    public TransactionContract createPresenter() {
        return new TransactionPresenter(new OptionalHolder<>(VelvetecSDK::getCardPaymentService),
                new OptionalHolder<>(VelvetecSDK::getGPayService));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_3ds;
    }

    @Override
    public int getTitleResId() {
        return R.string.three_ds_title;
    }

    @Override
    public void initViews() {
        webView = findViewById(R.id.web_3ds);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every other address itself, so the bank's
                // own pages keep working.
                if (!url.startsWith(RETURN_ADDRESS)) return false;
                // If the address has no "data" parameter, getQueryParameter gives null, which is
                // passed on as it is.
                presenter.submitPayment(Uri.parse(url).getQueryParameter("data"));
                return true;
            }
        });
        // Requires verificationData, with its threeDsUrl, to be set on the transaction before this
        // screen is shown.
        webView.loadUrl(((Transaction) getArguments().getSerializable("TRANSACTION")).verificationData.threeDsUrl);
    }

    @Override
    public PaymentListener getPaymentListener() {
        return fetchActivity();
    }
}
