package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.velvetec.ecomsdk.data.style.TextStyle;
import com.velvetec.ecomsdk.ui.widget.InputWidget;

import java.util.Currency;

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

    /**
     * The currency's symbol in the app's locale; the code itself when it is no currency.
     */
    public static String getCurrencySymbol(Context context, String code) {
        try {
            return Currency.getInstance(code).getSymbol(context.getResources().getConfiguration().getLocales().get(0));
        } catch (IllegalArgumentException | NullPointerException e) {
            return code;
        }
    }

    public static void applyCurrency(Activity activity, InputWidget input, String code) {
        input.setText(input.getText() + " " + getCurrencySymbol(activity, code));
    }
}
