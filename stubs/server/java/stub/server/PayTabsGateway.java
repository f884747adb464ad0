// Billing stand-in for the PayTabs payment gateway (part of the stand-in for the app's backend
// server): answers the paths of the first commit's PayTabs SDK pieces (c/f/a/api/PayApi) that the app posts to.
// It answers unpaid/declined unless a test has called StubServer.setPaymentsApproved(true).
// Merchant credentials are not checked against any account: any non-empty merchant_email and
// secret_key are accepted. Every answer is HTTP 200 with the outcome in response_code, as the SDK's
// callbacks read only a successful body.
package stub.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.YearMonth;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

final class PayTabsGateway {

    static final String APPROVED = "100";
    static final String DECLINED = "481";
    static final String VALID = "4000";
    static final String MISSING = "4001";

    /** One prepared transaction; the backend marks it recorded when the app reports it paid. */
    static final class Txn {
        final BigDecimal amount;
        final boolean approved;
        boolean recorded;

        Txn(BigDecimal amount, boolean approved) {
            this.amount = amount;
            this.approved = approved;
        }
    }

    private final StubServer server;
    private final Map<String, Txn> transactions = new HashMap<>();
    private volatile boolean approved;
    private long nextId = 300001;

    PayTabsGateway(StubServer server) {
        this.server = server;
    }

    void setApproved(boolean approved) {
        this.approved = approved;
        server.log("PayTabs stand-in: payments " + (approved ? "approved" : "declined"));
    }

    synchronized Txn transaction(String id) {
        return transactions.get(id);
    }

    synchronized StubServer.Res handle(StubServer.Req req) {
        JsonObject out;
        if (!req.method.equals("POST")) {
            out = answer(MISSING, "Method not allowed");
        } else {
            switch (req.path) {
                case "/apiv3/get_merchant_info": out = merchantInfo(req); break;
                case "/apiv3/prepare_transaction": out = prepare(req); break;
                default: return StubServer.Res.json(404, answer("404", "Not found"));
            }
        }
        return StubServer.Res.json(200, out);
    }

    private static JsonObject answer(String code, String result) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("response_code", code);
        return o;
    }

    private static String value(StubServer.Req req, String key) {
        String v = req.get(key);
        return v == null ? "" : v;
    }

    /** Null when merchant_email and secret_key are both given, else the missing-parameters answer. */
    private static JsonObject credentials(StubServer.Req req) {
        if (value(req, "merchant_email").isEmpty() || value(req, "secret_key").isEmpty()) {
            return answer(MISSING, "Missing parameters: merchant_email and secret_key are required");
        }
        return null;
    }

    private static BigDecimal amount(StubServer.Req req) {
        try {
            BigDecimal a = new BigDecimal(value(req, "amount"));
            return a.signum() > 0 ? a : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private JsonObject merchantInfo(StubServer.Req req) {
        JsonObject missing = credentials(req);
        if (missing != null) return missing;
        BigDecimal amount = amount(req);
        String currency = value(req, "currency_code");
        if (amount == null || currency.isEmpty()) return answer(MISSING, "Missing parameters: amount and currency_code are required");
        JsonObject o = answer(VALID, "Merchant information");
        o.addProperty("merchant_title", "Stand-in merchant");
        o.addProperty("merchant_phone", "");
        byte[] logo = StubServer.resource("/stub/server/images/merchant_logo.png");
        o.addProperty("merchant_logo", logo == null ? "" : Base64.getEncoder().encodeToString(logo));
        o.addProperty("merchant_currency", currency);
        o.addProperty("transaction_currency", currency);
        o.addProperty("transaction_amount", amount.toPlainString());
        // The exchange rate is fixed at 1, and the merchant currency simply echoes the requested
        // one, as do the title, limits and timeout, which are fixed values, unlike a real gateway,
        // which reports the merchant account's own settings and rates.
        o.addProperty("transaction_exchange_rate", "1");
        o.addProperty("min_amount", "1");
        o.addProperty("max_amount", "100000");
        o.addProperty("payment_timeout", "600");
        return o;
    }

    /** Luhn check of a 13 to 19 digit card number. */
    private static boolean cardNumberValid(String n) {
        if (!n.matches("[0-9]{13,19}")) return false;
        int sum = 0;
        for (int i = 0; i < n.length(); i++) {
            int d = n.charAt(n.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** card_exp as MMYY, MM/YY or MM/YYYY, not before the current month. */
    private static boolean expiryValid(String exp) {
        String digits = exp.replace("/", "");
        if (!digits.matches("[0-9]{4}|[0-9]{6}")) return false;
        int month = Integer.parseInt(digits.substring(0, 2));
        int year = Integer.parseInt(digits.substring(2));
        if (year < 100) year += 2000;
        if (month < 1 || month > 12) return false;
        return !YearMonth.of(year, month).isBefore(YearMonth.now());
    }

    private JsonObject prepare(StubServer.Req req) {
        JsonObject missing = credentials(req);
        if (missing != null) return missing;
        BigDecimal amount = amount(req);
        String currency = value(req, "currency");
        String orderId = value(req, "order_id");
        if (amount == null || currency.isEmpty() || orderId.isEmpty()) {
            return answer(MISSING, "Missing parameters: amount, currency and order_id are required");
        }
        String card = value(req, "card_number").replace(" ", "");
        String problem = null;
        if (!cardNumberValid(card)) {
            problem = "Invalid card number";
        } else if (!expiryValid(value(req, "card_exp"))) {
            problem = "Invalid card expiry date";
        } else if (!value(req, "cvv").matches("[0-9]{3,4}")) {
            problem = "Invalid CVV";
        }
        // Approval rests only on the local card-number, expiry and CVV checks and the test-set
        // flag, and no card issuer is ever contacted, whereas a real gateway's approval comes from
        // authorising the card with its issuer.
        boolean ok = problem == null && approved;
        String id = String.valueOf(nextId++);
        transactions.put(id, new Txn(amount, ok));
        JsonObject o = answer(ok ? APPROVED : DECLINED, ok ? "Payment is completed Successfully." : problem != null ? problem : "Payment declined");
        o.addProperty("transaction_id", id);
        o.addProperty("local_transaction_id", id);
        o.addProperty("merchant_id", "10" + Math.abs(value(req, "merchant_email").toLowerCase(Locale.ROOT).hashCode() % 1000000));
        o.addProperty("order_id", orderId);
        if (ok && "true".equalsIgnoreCase(value(req, "is_tokenization"))) {
            o.addProperty("pt_token", Backend.hex(16));
            o.addProperty("pt_token_customer_email", value(req, "customer_email").isEmpty() ? value(req, "email") : value(req, "customer_email"));
            o.addProperty("pt_token_customer_password", Backend.hex(4));
        }
        String masked = card.length() >= 4 ? "****" + card.substring(card.length() - 4) : card;
        server.log("PayTabs prepare_transaction order " + orderId + " " + amount.toPlainString() + " " + currency
                + " card " + masked + " -> " + o.get("response_code").getAsString() + " (txn " + id + ")");
        return o;
    }
}
