/*
 * Builds the JSON for Google Pay API requests. A base object sets API version 2.0, and a card
 * payment method allows PAN_ONLY and CRYPTOGRAM_3DS authentication on six card networks. The
 * is-ready-to-pay request lists that card method. The payment data request adds gateway
 * tokenization, transaction info and merchant info. Both request builders catch JSONException and
 * return whatever they had built, which is null if the base request itself failed.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GooglePayJsonFactory {

    /**
     * apiVersion 2 with minor version 0; both requests start from this object.
     */
    public final JSONObject getBaseRequest() throws JSONException {
        return new JSONObject()
                .put("apiVersion", 2)
                .put("apiVersionMinor", 0);
    }

    /**
     * A new object is built on every call, so getPaymentDataRequest can add
     * tokenizationSpecification to its own copy without changing the one in the readiness request.
     */
    public final JSONObject getCardPaymentMethod() throws JSONException {
        final JSONObject paymentMethod = new JSONObject();
        paymentMethod.put("type", "CARD");


        final JSONObject parameters = new JSONObject();
        final JSONArray allowedAuthMethods = new JSONArray();
        allowedAuthMethods.put("PAN_ONLY");
        allowedAuthMethods.put("CRYPTOGRAM_3DS");
        parameters.put("allowedAuthMethods", allowedAuthMethods);
        final JSONArray allowedCardNetworks = new JSONArray();
        allowedCardNetworks.put("AMEX");
        allowedCardNetworks.put("DISCOVER");
        allowedCardNetworks.put("INTERAC");
        allowedCardNetworks.put("JCB");
        allowedCardNetworks.put("MASTERCARD");
        allowedCardNetworks.put("VISA");
        parameters.put("allowedCardNetworks", allowedCardNetworks);

        paymentMethod.put("parameters", parameters);

        return paymentMethod;
    }

    /**
     * Contains only the API version and the card method, with no tokenization. GooglePayHelper
     * passes the result to IsReadyToPayRequest.fromJson.
     */
    public JSONObject getIsReadyToPayRequest() {
        JSONObject isReadyToPayRequest = null;

        try {
            isReadyToPayRequest = getBaseRequest();
            final JSONArray allowedPaymentMethods = new JSONArray();
            allowedPaymentMethods.put(getCardPaymentMethod());
            isReadyToPayRequest.put("allowedPaymentMethods", allowedPaymentMethods);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return isReadyToPayRequest;
    }

    public JSONObject getPaymentDataRequest() {

        JSONObject paymentDataRequest = null;
        try {
            paymentDataRequest = getBaseRequest();

            final JSONArray allowedPaymentMethods = new JSONArray();
            final JSONObject cardPaymentMethod = getCardPaymentMethod();

            final JSONObject tokenizationSpecification = new JSONObject();
            tokenizationSpecification.put("type", "PAYMENT_GATEWAY");

            final JSONObject parameters = new JSONObject();
            // PAYMENT_GATEWAY tokenization takes a gateway name and a gateway merchant id. The
            // same merchantId string is reused below for merchantInfo.
            parameters.put(
                    "gateway", "portmonecom");

            final String merchantId = "MERCHANT_ID";
            parameters.put("gatewayMerchantId", merchantId);
            tokenizationSpecification.put("parameters", parameters);

            cardPaymentMethod.put("tokenizationSpecification", tokenizationSpecification);
            allowedPaymentMethods.put(cardPaymentMethod);
            paymentDataRequest.put("allowedPaymentMethods", allowedPaymentMethods);

            final JSONObject transactionInfo = new JSONObject();
            // Price, price status and currency are fixed strings here and do not depend on any
            // payment params.
            transactionInfo.put("totalPrice", "1.00");
            transactionInfo.put("totalPriceStatus", "ESTIMATED");
            transactionInfo.put("currencyCode", "UAH");

            paymentDataRequest.put("transactionInfo", transactionInfo);
            final JSONObject merchantInfo = new JSONObject();

            merchantInfo.put("merchantId", merchantId);
            paymentDataRequest.put("merchantInfo", merchantInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paymentDataRequest;
    }

}
