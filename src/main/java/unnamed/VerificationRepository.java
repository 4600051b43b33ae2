package unnamed;

import com.google.gson.JsonObject;

import io.reactivex.Single;

public class VerificationRepository {
    public final PaymentApi paymentApi;

    public VerificationRepository(PaymentApi paymentApi) {
        this.paymentApi = paymentApi;
    }

    /**
     * Finishes a payment that asked for verification: with the code, or with the 3-D Secure
     * data; createToken asks the server to save the card and answer its token.
     */
    public Single<PaymentResponse> verify(String billId, String verificationId, String token, String paymentId,
                                          String cardNumber, String expireDate, String cvv, String code,
                                          String sessionId, String threeDsData, String signature, boolean createToken) {
        JsonObject body = new JsonObject();
        body.addProperty("billId", billId);
        body.addProperty("verificationId", verificationId);
        body.addProperty("token", token);
        body.addProperty("paymentId", paymentId);
        body.addProperty("cardNumber", cardNumber);
        body.addProperty("expireDate", expireDate);
        body.addProperty("cvv", cvv);
        body.addProperty("code", code);
        body.addProperty("sessionId", sessionId);
        body.addProperty("threeDsData", threeDsData);
        body.addProperty("signature", signature);
        body.addProperty("createToken", createToken);
        return paymentApi.verify(body);
    }
}
