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
        String date = Formats.DATE_FORMAT.format(Calendar.getInstance().getTime());
        String cvv = transaction.cardData == null ? null : transaction.cardData.cvv;
        return billRepository.createBill(date, params.getBillNumber(), params.getPayeeId(), transaction.getAmount())
                .flatMap(billId -> paymentRepository.pay(params.getPayeeId(), null, null, params.token, cvv,
                        params.getDescription(), params.getBillNumber(), date, billId));
    }

    /**
     * Finishes the transaction's payment with the code that the payer received.
     */
    public Single<PaymentResponse> confirmPayment(Transaction transaction, String code) {
        PaymentResponse data = transaction.verificationData;
        CardData card = transaction.cardData == null ? new CardData(null, null, null) : transaction.cardData;
        return verificationRepository.verify(transaction.bill.getBillId(), data.verificationId, null, data.paymentId,
                card.cardNumber, card.expireDate, card.cvv, code, data.sessionId, null, data.signature, false);
    }
}
