/*
 * Keeps the restored transaction for confirmCode. That method wraps the host's onSuccess and this
 * presenter's onError in one PaymentCallback, then picks the service by the transaction's runtime
 * type.
 */
package unnamed;

import android.os.Bundle;

import com.velvetec.ecomsdk.VelvetecSDK;

/**
 * Confirms the transaction restored from "TRANSACTION" with the code that the payer received: a
 * saved card through the save card service, any other payment through the validator.
 */
public class Verify2dPresenter extends BasePresenter<Verify2dView<? extends VerifyActivity, ?>> {
    public Transaction transaction;

    @Override
    public boolean restoreTransaction(Bundle arguments) {
        // A null bundle or a missing entry leaves transaction null, and the method returns false.
        transaction = arguments == null ? null : (Transaction) arguments.getSerializable("TRANSACTION");
        return transaction != null;
    }

    @SuppressWarnings("unchecked")
    public void confirmCode(String code) {
        VerifyActivity host = mView.getHostActivity();
        PaymentCallback callback = new PaymentCallback() {
            @Override
            public void onSuccess(Transaction verified) {
                // With VerifyActivity's own onSuccess, this ends the host with the verified bill.
                host.onSuccess(verified);
            }

            @Override
            public void onError(Throwable throwable) {
                Verify2dPresenter.this.onError(throwable);
            }
        };
        if (transaction instanceof SaveCardTransaction) {
            VelvetecSDK.getSaveCardService().verifyPayment((SaveCardTransaction) transaction, code, callback);
        } else {
            CardPaymentInteractor service = VelvetecSDK.getCardPaymentService();
            // The validator builds the confirm request for the code; finishVerification takes that
            // request together with the transaction and the callback.
            service.finishVerification(service.validator.confirmPayment(transaction, code), transaction, callback);
        }
    }
}
