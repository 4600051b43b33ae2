/*
 * Presenter for a screen that shows a payment's amount and commission before the user confirms it.
 * It restores from a bundle either a token transaction with its params or a wallet transaction
 * with its params. It then shows the details of the restored pair, and on submit hands that pair
 * to the matching processor, passing each outcome to the view's payment listener. Cancelling
 * disposes each processor that is present.
 */
package unnamed;

import android.os.Bundle;

import com.velvetec.ecomsdk.data.GooglePaymentParams;
import com.velvetec.ecomsdk.data.TokenPaymentParams;

/**
 * The commission screen's presenter. tokenTransaction and tokenParams go with cardProvider.
 * walletTransaction and googleParams go with tokenProvider.
 */
public class CommissionPresenter extends BasePresenter<TokenPaymentView>
        implements TokenPaymentContract {
    public final OptionalHolder<GooglePayProcessorHolder> cardProvider;
    public final OptionalHolder<TokenProcessorHolder> tokenProvider;

    public TokenTransaction tokenTransaction;
    public TokenPaymentParams tokenParams;
    public WalletTransaction walletTransaction;
    public GooglePaymentParams googleParams;

    public CommissionPresenter(final OptionalHolder<GooglePayProcessorHolder> cardProvider,
                                  final OptionalHolder<TokenProcessorHolder> tokenProvider) {
        this.cardProvider = cardProvider;
        this.tokenProvider = tokenProvider;
    }

    @Override
    public boolean restoreTransaction(final Bundle savedInstanceState) {
        if (savedInstanceState != null) {

            // The transaction and its params are read from the same bundle under fixed keys. A
            // transaction of any other type leaves all four fields unchanged.
            final Transaction transaction = (Transaction) savedInstanceState.getSerializable(
                    "TRANSACTION");

            if (transaction instanceof TokenTransaction) {
                tokenTransaction = (TokenTransaction) transaction;
                tokenParams = (TokenPaymentParams) savedInstanceState.getSerializable("PAYMENT_DATA");
            } else if (transaction instanceof WalletTransaction) {
                walletTransaction = (WalletTransaction) transaction;
                googleParams = (GooglePaymentParams) savedInstanceState.getSerializable("PAYMENT_DATA");
            }
        }

        // Succeeds only when a transaction and its params of the same kind are both set. A missing
        // PAYMENT_DATA entry therefore fails the restore even when a transaction is present.
        return ((tokenTransaction != null) && (tokenParams != null)) ||
                ((walletTransaction != null) && (googleParams != null));
    }

    @Override
    public void cancel() {
        super.cancel();

        // Both holders are checked and disposed whichever transaction was restored, since either
        // one may be present or absent.
        if (cardProvider.isPresent()) {
            cardProvider.get().dispose();
        }

        if (tokenProvider.isPresent()) {
            tokenProvider.get().dispose();
        }
    }

    @Override
    public void showPaymentDetails() {
        // The token branch wins when both kinds are set. The wallet branch passes no card mask and
        // relies on restoreTransaction having set both wallet fields.
        if (tokenTransaction != null) {
            mView.displayPaymentDetails(tokenParams.getBillNumber(),
                    tokenTransaction.card.mask,
                    tokenTransaction.getAmount(),
                    tokenTransaction.getCommission());
        } else {
            mView.displayPaymentDetails(googleParams.getBillNumber(), null,
                    walletTransaction.getAmount(), walletTransaction.getCommission());
        }
    }

    @Override
    public void submitPayment() {
        // The view enters the loading state before the processor call. None of the callbacks below
        // turns it off.
        mView.onLoadingChanged(true);

        if (tokenTransaction != null) {
            // Four outcomes: success, pending, action required and error.
            final TokenPaymentCallback callback = new TokenPaymentCallback() {
                @Override
                public void onSuccess(final Transaction result) {
                    mView.getPaymentListener().onPaymentSuccess(result);
                }

                @Override
                public void onPending(Transaction result) {
                    mView.getPaymentListener().onPaymentPending(result);
                }

                @Override
                public void onActionRequired(Transaction result) {
                    mView.getPaymentListener().onPaymentActionRequired(result);
                }

                @Override
                public void onError(final Throwable error) {
                    mView.getPaymentListener().onPaymentError(error);
                }
            };
            // get() is called without an isPresent check, so this holder must be present whenever
            // a token transaction was restored.
            cardProvider.get().pay(tokenTransaction, tokenParams, callback);
        } else {
            final WalletPaymentCallback callback = new WalletPaymentCallback() {
                @Override
                public void onSuccess(final Transaction result) {
                    mView.getPaymentListener().onPaymentSuccess(result);
                }

                @Override
                public void onPending(final Transaction result) {
                    mView.getPaymentListener().onPaymentPending(result);
                }

                @Override
                public void onActionRequired(final Transaction result) {
                    mView.getPaymentListener().onPaymentActionRequired(result);
                }

                @Override
                public void onError(final Throwable error) {
                    mView.getPaymentListener().onPaymentError(error);
                }
            };
            // The same rule holds for the wallet branch: this holder must be present whenever a
            // wallet transaction was restored.
            tokenProvider.get().pay(walletTransaction, googleParams, callback);
        }
    }
}
