package unnamed;

import com.velvetec.ecomsdk.data.TokenPaymentParams;

import java.util.Calendar;

import io.reactivex.Single;

public class TokenPaymentUseCase {
    public final BillRepository billRepository;
    public final PaymentRepository paymentRepository;
    public final VerificationRepository verificationRepository;

    public TokenPaymentUseCase(BillRepository billRepository, PaymentRepository paymentRepository,
                               VerificationRepository verificationRepository) {
        this.billRepository = billRepository;
        this.paymentRepository = paymentRepository;
        this.verificationRepository = verificationRepository;
    }

    /**
     * Creates the bill, then pays it with the params' token in place of a card.
     */
    public Single<PaymentResponse> payWithToken(Transaction transaction, TokenPaymentParams params) {
        String cvv = transaction.cardData == null ? null : transaction.cardData.cvv;
        return billAndPay(transaction, params, null, null, params.token, cvv);
    }

    /**
     * Creates the bill for the transaction's amount with the params' preAuth and attributes, then pays
     * it with the card or the token.
     */
    public Single<PaymentResponse> billAndPay(Transaction transaction, BasePaymentParams params, String cardNumber,
                                              String expireDate, String token, String cvv) {
        String date = Formats.DATE_FORMAT.format(Calendar.getInstance().getTime());
        return billRepository.createBill(date, params.getBillNumber(), params.getPayeeId(),
                        transaction.getAmount(), params)
                .flatMap(billId -> paymentRepository.pay(params.getPayeeId(), cardNumber, expireDate, token, cvv,
                        params.getDescription(), params.getBillNumber(), date, billId));
    }

    public Single<PaymentResponse> confirmPayment(Transaction transaction, String code) {
        return verify(transaction, code, null);
    }

    /**
     * Finishes the transaction's payment with the payer's code or the bank page's 3-D Secure data.
     */
    public Single<PaymentResponse> verify(Transaction transaction, String code, String threeDsData) {
        PaymentResponse data = transaction.verificationData;
        CardData card = transaction.cardData == null ? new CardData(null, null, null) : transaction.cardData;
        return verificationRepository.verify(transaction.bill.getBillId(), data.verificationId, null, data.paymentId,
                card.cardNumber, card.expireDate, card.cvv, code, data.sessionId, threeDsData, data.signature, false);
    }
}
