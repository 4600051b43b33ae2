package unnamed;

/**
 * A pay or verify answer: the bill, plus what a verification needs when the payment asks for one
 * (a code, or the 3-D Secure page at threeDsUrl).
 */
public class PaymentResponse extends BillResponse {
    public String verificationId;
    public String paymentId;
    public String sessionId;
    public String signature;
    public String threeDsUrl;
}
