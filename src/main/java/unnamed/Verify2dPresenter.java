package unnamed;

import android.os.Bundle;

import com.velvetec.ecomsdk.VelvetecSDK;
import com.velvetec.ecomsdk.data.Bill;

/**
 * Confirms the transaction restored from "TRANSACTION" with the code that the payer received: a
 * saved card through the save card service, any other payment through the validator.
 */
public class Verify2dPresenter extends BasePresenter<Verify2dView<? extends VerifyActivity, ?>> {
    public Transaction transaction;

    @Override
    public boolean restoreTransaction(Bundle arguments) {
        transaction = arguments == null ? null : (Transaction) arguments.getSerializable("TRANSACTION");
        return transaction != null;
    }

    public void confirmCode(String code) {
        VerifyActivity host = mView.getHostActivity();
        if (transaction instanceof SaveCardTransaction) {
            VelvetecSDK.getSaveCardService().verifyPayment((SaveCardTransaction) transaction, code,
                    new PaymentCallback<SaveCardTransaction>() {
                        @Override
                        public void onSuccess(SaveCardTransaction saved) {
                            host.onSuccess(saved);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            Verify2dPresenter.this.onError(throwable);
                        }
                    });
            return;
        }
        PaymentRequestValidator validator = VelvetecSDK.getCardPaymentService().validator;
        validator.subscribe(validator.confirmPayment(transaction, code), new ResultObserver(this) {
            @Override
            public void onSuccess(Object o) {
                PaymentResponse response = (PaymentResponse) o;
                if (CommonUtils.isSuccessStatus(response.status)) {
                    transaction.bill = new Bill(response);
                    host.onSuccess(transaction);
                } else {
                    onError(validator.errorFactory.createUnknownError());
                }
            }
        });
    }
}
