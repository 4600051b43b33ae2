package unnamed;

/**
 * Reads the card payment's answer for the card screen's presenter: paid, rejected, a code needed,
 * or 3-D Secure needed.
 */
public class ThreeDsCallback extends PaymentObserver {
    public ThreeDsCallback(CardPaymentPresenter presenter) {
        super(new CardTransaction(null, presenter.cardData), presenter);
    }
}
