package unnamed;

import android.widget.TextView;

import com.velvetec.ecomsdk.data.style.TextStyle;

public final class CommonUtils {
    private static final ErrorFactory ERROR_FACTORY = new ErrorFactory();

    private CommonUtils() {
    }

    /**
     * A null view or style, or a text colour of -1, leaves the view as it is.
     */
    public static void applyTextStyle(TextView view, TextStyle style) {
        if (view != null && style != null && style.getTextColor() != -1) {
            view.setTextColor(style.getTextColor());
        }
    }

    public static boolean isEqual(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static ErrorFactory getErrorFactory() {
        return ERROR_FACTORY;
    }

    public static boolean isSuccessStatus(String status) {
        return "PAID".equals(status);
    }

    public static boolean isRejected(PaymentResponse response) {
        return "REJECTED".equals(response.status);
    }

    /**
     * Pending: the payment waits for the code that the payer received.
     */
    public static boolean isPending(PaymentResponse response) {
        return "VERIFY_CODE".equals(response.status);
    }
}
