package unnamed;

/**
 * The fee service, asked with the card's BIN.
 */
public class BinGateway {
    public final PaymentAmountRepository service;

    public BinGateway(PaymentAmountRepository service) {
        this.service = service;
    }
}
