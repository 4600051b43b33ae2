/*
 * Builds PaymentError values; the unknown error always carries code 2999 and "Unknown error.".
 */
package unnamed;

public class ErrorFactory {
    public static final int UNKNOWN_ERROR = 2999;

    public PaymentError create(int code, String message) {
        return new PaymentError(code, message);
    }

    public PaymentError createUnknownError() {
        return create(UNKNOWN_ERROR, "Unknown error.");
    }
}
