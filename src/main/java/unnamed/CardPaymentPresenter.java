package unnamed;

import com.velvetec.ecomsdk.data.CardPaymentParams;

/**
 * The card screen's presenter: shows the order and the payment methods whose services are present.
 */
public class CardPaymentPresenter extends BaseTransactionPresenter<CardPaymentContract, CardPaymentParams>
        implements CardPaymentContract {
    public final OptionalHolder<CardPaymentInteractor> gatewayHolder;
    public final OptionalHolder<CardPaymentInteractor> googlePayHolder;
    public CardData cardData;
    public GooglePayHelper googlePay;

    public CardPaymentPresenter(OptionalHolder<CardPaymentInteractor> gatewayHolder,
                                OptionalHolder<CardPaymentInteractor> googlePayHolder) {
        this.gatewayHolder = gatewayHolder;
        this.googlePayHolder = googlePayHolder;
    }

    @Override
    public void prepareView() {
        super.prepareView();
        CardPaymentFragment fragment = (CardPaymentFragment) mView;
        fragment.setOrderNumber(params.getBillNumber());
        fragment.setOrderDescription(params.getDescription());
        fragment.orderAmountInput.setText(Formats.AMOUNT_FORMAT.format(params.getBillAmount()) + " " + params.getBillCurrency());
        fragment.orderAmountInput.validate();
        fragment.showPaymentStep(googlePayHolder.isPresent(), gatewayHolder.isPresent());
    }

    @Override
    public void cancel() {
        if (gatewayHolder.isPresent()) {
            gatewayHolder.get().release();
        }
    }
}
