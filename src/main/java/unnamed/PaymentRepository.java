package unnamed;

import com.google.gson.JsonObject;

import io.reactivex.Single;

public class PaymentRepository {
    public final PaymentApi paymentApi;

    public PaymentRepository(PaymentApi paymentApi) {
        this.paymentApi = paymentApi;
    }

    /**
     * Pays a bill with a card, or with a token (a saved card's or Google Pay's) in place of the card.
     */
    public Single<PaymentResponse> pay(String payeeId, String cardNumber, String expireDate, String token, String cvv,
                                       String description, String billNumber, String date, String billId) {
        JsonObject body = new JsonObject();
        body.addProperty("payeeId", payeeId);
        body.addProperty("cardNumber", cardNumber);
        body.addProperty("expireDate", expireDate);
        body.addProperty("token", token);
        body.addProperty("cvv", cvv);
        body.addProperty("description", description);
        body.addProperty("billNumber", billNumber);
        body.addProperty("date", date);
        body.addProperty("billId", billId);
        return paymentApi.pay(body);
    }
}
