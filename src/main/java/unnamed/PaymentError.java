package unnamed;

/**
 * An SDK error with the server's or the SDK's error code.
 */
public class PaymentError extends Exception {
    public final int code;

    public PaymentError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
