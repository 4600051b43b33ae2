/*
 * Presenter that restores a card or wallet transaction from a bundle. On submit, it sends that
 * transaction, with the raw data supplied by the view, to the card processor or the token
 * processor. Success or error goes to the view's payment listener. Cancelling disposes each
 * processor that is present.
 */
package unnamed;

import android.os.Bundle;

public class TransactionPresenter extends BasePresenter<TransactionView> implements TransactionContract {
    public final OptionalHolder<CardProcessorHolder> cardProvider;
    public final OptionalHolder<TokenProcessorHolder> tokenProvider;

    public CardTransaction cardTransaction;
    public WalletTransaction walletTransaction;

    public TransactionPresenter(final OptionalHolder<CardProcessorHolder> cardProvider,
                                final OptionalHolder<TokenProcessorHolder> tokenProvider) {
        this.cardProvider = cardProvider;
        this.tokenProvider = tokenProvider;
    }

    @Override
    public boolean restoreTransaction(final Bundle savedInstanceState) {
        if (savedInstanceState != null) {

            final Transaction transaction = (Transaction) savedInstanceState.getSerializable("TRANSACTION");

            // Only the transaction is read here, with no payment params. Any other Transaction
            // subtype sets neither field, so the restore fails unless a field was already set.
            if (transaction != null) {
                if (transaction instanceof CardTransaction) {
                    cardTransaction = (CardTransaction) transaction;
                } else if (transaction instanceof WalletTransaction) {
                    walletTransaction = (WalletTransaction) transaction;
                }
            }
        }

        return ((cardTransaction != null) || (walletTransaction != null));
    }

    @Override
    public void cancel() {
        super.cancel();

        if (cardProvider.isPresent()) {
            cardProvider.get().dispose();
        }

        if (tokenProvider.isPresent()) {
            tokenProvider.get().dispose();
        }
    }

    @Override
    public void submitPayment(final String rawData) {
        final PaymentCallback callback;

        // Pay with the card provider when a card transaction is set
        if (cardTransaction != null) {
            callback = new PaymentCallback() {
                @Override
                public void onSuccess(Transaction result) {
                    mView.getPaymentListener().onPaymentSuccess(result);
                }

                @Override
                public void onError(Throwable error) {
                    mView.getPaymentListener().onPaymentError(error);
                }
            };
            // get() is not checked, so the card holder must be present when a card transaction is
            // restored. The card branch wins when both transactions are set.
            cardProvider.get().pay(cardTransaction, rawData, callback);
        } else if (walletTransaction != null) {
            callback = new PaymentCallback() {
                @Override
                public void onSuccess(final Transaction result) {
                    mView.getPaymentListener().onPaymentSuccess(result);
                }

                @Override
                public void onError(final Throwable error) {
                    mView.getPaymentListener().onPaymentError(error);
                }
            };
            // Wallet payments go to the token processor with the same raw data.
            tokenProvider.get().pay(walletTransaction, rawData, callback);
        }
    }
}
