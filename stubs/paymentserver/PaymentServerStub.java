/*
 * STAND-IN for the payment server, which can't be had here. A JDK HttpServer on 127.0.0.1 that
 * answers only the calls PaymentApi makes, computing every answer from the request. Bad input is
 * answered with HTTP 400 {"code": int, "message": text}.
 *
 * POST /commission {payeeId, cardBin, billAmount (text), currency}
 *   empty payeeId: 400 code 2001; billAmount not a number: 400 code 2000.
 *   billAmountUAH = billAmount * RATES[currency] (UAH 1, USD 41.25, EUR 44.80); a currency with
 *   no rate is answered with billAmountUAH "unknown" (no number).
 *   commissionUAH = billAmountUAH * FEES[payeeId] / 100 (payee "2002": 1.5 %, "3003": 3 %; any
 *   other payee pays no fee). Both rounded to 2 decimals.
 * POST /bill {date, billNumber, payeeId, amount, preAuth, attribute1 ... attribute5}
 *   empty payeeId: 400 code 2001; amount not above 0: 400 code 2000; else {billId: "B<n>"}.
 *   attribute1 to attribute4 are kept on the bill as attr1 to attr4; preAuth and attribute5 are
 *   not used.
 * POST /pay {billId, payeeId, cardNumber, expireDate, cvv, token, description, billNumber, date}
 *   unknown billId: 400 code 2004. A token starting with "tok_" must be one this server issued
 *   (else 400 code 2005) and stands for the card it was issued for; any other token is a Google
 *   Pay token. The outcome is chosen by the first six characters of the card number (or of the
 *   Google Pay token):
 *     "400000" rejected (status REJECTED);
 *     "555555" code needed (status VERIFY_CODE): a 4-digit code is issued and printed;
 *     "424242" 3-D Secure needed (status VERIFY_3DS): threeDsUrl is the address of the bank's
 *              page, which this stand-in does not serve; the data that the page would hand back
 *              is issued and printed;
 *     anything else paid (status PAID); a card (not a token) paid so gets a token "tok_<n>"
 *     for it in the answer, as a saved card.
 * POST /verify {billId, verificationId, code, threeDsData, createToken, ...}
 *   unknown verificationId or another billId: 400 code 2006; a wrong code: 400 code 2012;
 *   wrong 3-D Secure data: 400 code 2013; else paid, and with createToken a token "tok_<n>" for
 *   the card is issued and returned.
 * A paid answer carries the bill: billId, status, billAmount, commissionAmount (the payee's fee on
 * the bill's amount), cardMask, payeeName, contractNumber, receiptUrl, payDate and attr1 to attr4;
 * every other answer to /pay carries the bill too.
 */
package paymentserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PaymentServerStub {
    public static final Map<String, Double> RATES = Map.of("UAH", 1.0, "USD", 41.25, "EUR", 44.80);
    public static final Map<String, Double> FEES = Map.of("2002", 1.5, "3003", 3.0);

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonObject> bills = new HashMap<>();
    private final Map<String, JsonObject> verifications = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private int counter;
    public String lastCode;
    public String lastThreeDsData;

    public PaymentServerStub() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base address to give the SDK. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject answer;
        try {
            JsonObject body = new JsonParser().parse(
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            switch (path) {
                case "/commission": answer = commission(body); break;
                case "/bill": answer = bill(body); break;
                case "/pay": answer = pay(body); break;
                case "/verify": answer = verify(body); break;
                default:
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
            }
        } catch (BadRequest e) {
            answer = new JsonObject();
            answer.addProperty("code", e.code);
            answer.addProperty("message", e.getMessage());
            send(exchange, 400, answer);
            return;
        } catch (RuntimeException e) {
            answer = new JsonObject();
            answer.addProperty("code", 2000);
            answer.addProperty("message", "Request is not valid: " + e.getMessage());
            send(exchange, 400, answer);
            return;
        }
        send(exchange, 200, answer);
    }

    private void send(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject commission(JsonObject body) throws BadRequest {
        String payeeId = required(body, "payeeId");
        double amount = number(text(body, "billAmount"));
        Double rate = RATES.get(text(body, "currency"));
        JsonObject answer = new JsonObject();
        if (rate == null) {
            answer.addProperty("billAmountUAH", "unknown");
            answer.addProperty("commissionUAH", "unknown");
            return answer;
        }
        double uah = round(amount * rate);
        answer.addProperty("billAmountUAH", uah);
        answer.addProperty("commissionUAH", fee(payeeId, uah));
        return answer;
    }

    private JsonObject bill(JsonObject body) throws BadRequest {
        String payeeId = required(body, "payeeId");
        double amount = number(text(body, "amount"));
        if (amount <= 0) {
            throw new BadRequest(2000, "Bill amount must be above 0.");
        }
        JsonObject bill = new JsonObject();
        bill.addProperty("billId", "B" + (++counter));
        bill.addProperty("billAmount", amount);
        bill.addProperty("commissionAmount", fee(payeeId, amount));
        bill.addProperty("payeeName", "Payee " + payeeId);
        bill.addProperty("contractNumber", text(body, "billNumber"));
        bill.addProperty("status", "CREATED");
        for (int i = 1; i <= 4; i++) {
            bill.addProperty("attr" + i, text(body, "attribute" + i));
        }
        bills.put(bill.get("billId").getAsString(), bill);
        JsonObject answer = new JsonObject();
        answer.addProperty("billId", bill.get("billId").getAsString());
        return answer;
    }

    private JsonObject pay(JsonObject body) throws BadRequest {
        JsonObject bill = bills.get(text(body, "billId"));
        if (bill == null) {
            throw new BadRequest(2004, "Bill is not found.");
        }
        String token = text(body, "token");
        String card = text(body, "cardNumber");
        if (token != null && token.startsWith("tok_")) {
            card = tokens.get(token);
            if (card == null) {
                throw new BadRequest(2005, "Card token is not known.");
            }
        } else if (token != null) {
            card = token;
        }
        if (card == null || card.length() < 6) {
            throw new BadRequest(2002, "Card number cannot be empty.");
        }
        bill.addProperty("cardMask", card.substring(0, 6) + "******" + card.substring(Math.max(6, card.length() - 4)));
        JsonObject answer = bill.deepCopy();
        switch (card.substring(0, 6)) {
            case "400000":
                answer.addProperty("status", "REJECTED");
                return answer;
            case "555555":
            case "424242":
                String id = "V" + (++counter);
                JsonObject verification = new JsonObject();
                verification.addProperty("billId", bill.get("billId").getAsString());
                verification.addProperty("card", card);
                answer.addProperty("verificationId", id);
                answer.addProperty("paymentId", "P" + counter);
                answer.addProperty("sessionId", "S" + counter);
                answer.addProperty("signature", Integer.toHexString(random.nextInt()));
                if (card.startsWith("555555")) {
                    lastCode = String.format(Locale.US, "%04d", random.nextInt(10000));
                    verification.addProperty("code", lastCode);
                    answer.addProperty("status", "VERIFY_CODE");
                    System.out.println("[payment server] code for " + id + ": " + lastCode);
                } else {
                    lastThreeDsData = Long.toHexString(random.nextLong());
                    verification.addProperty("threeDsData", lastThreeDsData);
                    answer.addProperty("status", "VERIFY_3DS");
                    answer.addProperty("threeDsUrl", address() + "acs?session=S" + counter);
                    System.out.println("[payment server] 3-D Secure data for " + id + ": " + lastThreeDsData);
                }
                verifications.put(id, verification);
                return answer;
            default:
                JsonObject paid = paid(bill);
                if (token == null) {
                    paid.addProperty("token", issueToken(card));
                }
                return paid;
        }
    }

    private JsonObject verify(JsonObject body) throws BadRequest {
        JsonObject verification = verifications.get(text(body, "verificationId"));
        if (verification == null || !verification.get("billId").getAsString().equals(text(body, "billId"))) {
            throw new BadRequest(2006, "Verification is not known.");
        }
        if (verification.has("code") && !verification.get("code").getAsString().equals(text(body, "code"))) {
            throw new BadRequest(2012, "Verification code is wrong.");
        }
        if (verification.has("threeDsData")
                && !verification.get("threeDsData").getAsString().equals(text(body, "threeDsData"))) {
            throw new BadRequest(2013, "3-D Secure data is wrong.");
        }
        verifications.remove(text(body, "verificationId"));
        JsonObject answer = paid(bills.get(text(body, "billId")));
        if (body.has("createToken") && body.get("createToken").getAsBoolean()) {
            answer.addProperty("token", issueToken(verification.get("card").getAsString()));
        }
        return answer;
    }

    /** Issues a token that stands for the card, as a verified save does. */
    public synchronized String issueToken(String cardNumber) {
        String token = "tok_" + (++counter);
        tokens.put(token, cardNumber);
        return token;
    }

    private JsonObject paid(JsonObject bill) {
        bill.addProperty("status", "PAID");
        bill.addProperty("payDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(new java.util.Date()));
        bill.addProperty("receiptUrl", address() + "receipt/" + bill.get("billId").getAsString());
        return bill.deepCopy();
    }

    private double fee(String payeeId, double amount) {
        return round(amount * FEES.getOrDefault(payeeId, 0.0) / 100);
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String text(JsonObject body, String name) {
        JsonElement element = body.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static String required(JsonObject body, String name) throws BadRequest {
        String value = text(body, name);
        if (value == null || value.isEmpty()) {
            throw new BadRequest(2001, "Payee id cannot be empty.");
        }
        return value;
    }

    private static double number(String text) throws BadRequest {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException | NullPointerException e) {
            throw new BadRequest(2000, "Amount is not a number.");
        }
    }

    private static class BadRequest extends Exception {
        final int code;

        BadRequest(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
