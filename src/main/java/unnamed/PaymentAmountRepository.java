/*
 * Asks the payment API for a bill's amount and commission, given the payee, card BIN, original
 * amount and currency. It emits a Pair read from the billAmountUAH and commissionUAH fields, with
 * the bill amount first and the commission second.
 */
package unnamed;

import androidx.core.util.Pair;

import com.google.gson.JsonObject;

import io.reactivex.Single;

public class PaymentAmountRepository {

    public final PaymentApi paymentApi;

    public final ErrorFactory errorFactory;

    public Single<Pair<Double, Double>> fetchAmounts(final String payeeId,
                                                     final String cardBin,
                                                     final double originalAmount,
                                                     final String originalCurrency) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("payeeId", payeeId);
        jsonObject.addProperty("cardBin", cardBin);
        // The amount is sent as text produced by the shared amount format, not as a JSON number.
        jsonObject.addProperty("billAmount", Formats.AMOUNT_FORMAT.format(originalAmount));
        jsonObject.addProperty("currency", originalCurrency);

        return paymentApi.getCommission(jsonObject).flatMap(response -> {

            // A field missing from the response leaves its value at 0, so the Pair can hold 0.0
            // without any error.
            double billAmount = 0;
            double fee = 0;

            try {
                if (response.has("billAmountUAH")) {
                    billAmount = response.getAsJsonPrimitive("billAmountUAH").getAsDouble();
                }
            } catch (final NumberFormatException e) {
                e.printStackTrace();
                // A value that cannot be read as a number ends the Single with error code 2007
                // instead of emitting a Pair.
                return Single.error(errorFactory.create(2007,
                        "Transaction object is not valid. Please use transaction from payByCard() call."));
            }

            try {
                if (response.has("commissionUAH")) {
                    fee = response.getAsJsonPrimitive("commissionUAH").getAsDouble();
                }
            } catch (final NumberFormatException e) {
                e.printStackTrace();
                return Single.error(errorFactory.create(2007,
                        "Transaction object is not valid. Please use transaction from payByCard() call."));
            }

            return Single.just(new Pair<>(billAmount, fee));
        });
    }

    public PaymentAmountRepository(final PaymentApi paymentApi,
                                   final ErrorFactory errorFactory) {
        this.paymentApi = paymentApi;
        this.errorFactory = errorFactory;
    }
}
