package unnamed;

import com.velvetec.ecomsdk.data.CardPaymentParams;

import java.util.Calendar;

/**
 * The card payment service: the fee check (validator), and the bill and pay calls.
 */
public class CardPaymentInteractor extends BaseInteractor {
    public final PaymentRequestValidator validator;
    public final BillRepository billRepository;
    public final PaymentRepository paymentRepository;
    public final VerificationRepository verificationRepository;

    public CardPaymentInteractor(SchedulerProvider schedulerProvider, ThreadProvider threadProvider,
                                 ErrorFactory errorFactory, PaymentRequestValidator validator,
                                 BillRepository billRepository, PaymentRepository paymentRepository,
                                 VerificationRepository verificationRepository) {
        super(schedulerProvider, threadProvider, errorFactory);
        this.validator = validator;
        this.billRepository = billRepository;
        this.paymentRepository = paymentRepository;
        this.verificationRepository = verificationRepository;
    }

    /**
     * Creates the bill for the transaction's amount, then pays it with the card.
     */
    public void execute(CardTransaction transaction, CardPaymentParams params, String expireDate, String cvv,
                        ThreeDsCallback callback) {
        String date = Formats.DATE_FORMAT.format(Calendar.getInstance().getTime());
        subscribe(billRepository.createBill(date, params.getBillNumber(), params.getPayeeId(), transaction.getAmount())
                .flatMap(billId -> paymentRepository.pay(params.getPayeeId(), transaction.cardData.cardNumber,
                        expireDate, null, cvv, params.getDescription(), params.getBillNumber(), date, billId)), callback);
    }
}
