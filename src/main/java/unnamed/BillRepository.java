package unnamed;

import com.google.gson.JsonObject;

import io.reactivex.Single;

public class BillRepository {
    public final PaymentApi paymentApi;

    public BillRepository(PaymentApi paymentApi) {
        this.paymentApi = paymentApi;
    }

    /**
     * Creates the bill on the server and emits its id. The amount goes out as Formats.AMOUNT_FORMAT text.
     */
    public Single<String> createBill(String date, String billNumber, String payeeId, double amount) {
        JsonObject body = new JsonObject();
        body.addProperty("date", date);
        body.addProperty("billNumber", billNumber);
        body.addProperty("payeeId", payeeId);
        body.addProperty("amount", Formats.AMOUNT_FORMAT.format(amount));
        return paymentApi.createBill(body).map(response -> response.get("billId").getAsString());
    }
}
