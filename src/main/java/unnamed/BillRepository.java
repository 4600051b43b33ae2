package unnamed;

import com.google.gson.JsonObject;

import io.reactivex.Single;

public class BillRepository {
    public final PaymentApi paymentApi;

    public BillRepository(PaymentApi paymentApi) {
        this.paymentApi = paymentApi;
    }

    public Single<String> createBill(String date, String billNumber, String payeeId, double amount) {
        return createBill(date, billNumber, payeeId, amount, null);
    }

    /**
     * Creates the bill on the server and emits its id. The amount goes out as Formats.AMOUNT_FORMAT text;
     * params, when given, add the payer's preAuth ("Y" or "N") and attribute1 to attribute5.
     */
    public Single<String> createBill(String date, String billNumber, String payeeId, double amount,
                                     BasePaymentParams params) {
        JsonObject body = new JsonObject();
        body.addProperty("date", date);
        body.addProperty("billNumber", billNumber);
        body.addProperty("payeeId", payeeId);
        body.addProperty("amount", Formats.AMOUNT_FORMAT.format(amount));
        if (params != null) {
            body.addProperty("preAuth", params.getPreAuth());
            body.addProperty("attribute1", params.getAttribute1());
            body.addProperty("attribute2", params.getAttribute2());
            body.addProperty("attribute3", params.getAttribute3());
            body.addProperty("attribute4", params.getAttribute4());
            body.addProperty("attribute5", params.getAttribute5());
        }
        return paymentApi.createBill(body).map(response -> response.get("billId").getAsString());
    }
}
