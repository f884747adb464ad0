// Stand-in for the app's backend server: the api/v1 endpoints the app calls (app/config/ApiService),
// answered from in-memory data loaded from the seed file. Users' passwords are kept as salted
// SHA-256 hashes, OTP codes are generated per request and written to the server log (no SMS),
// session tokens come back as data.token and are read from the x-access-token header, and
// messages follow the lang header (en/ar). Answers use the envelope {"message": ..., "data": ...};
// errors are 4xx with {"message": ...}.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class Backend {

    static final int PAGE_SIZE = 10;
    static final long OTP_MILLIS = 10 * 60_000L;
    /** ISO-8601 in UTC with milliseconds, e.g. 2024-05-01T09:30:00.000Z (createdAt, start_date, end_date). */
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withLocale(Locale.ROOT).withZone(ZoneOffset.UTC);
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Pattern DIGITS = Pattern.compile("^[0-9]+$");
    private static final Pattern IMAGE_NAME = Pattern.compile("^[A-Za-z0-9._-]+$");
    private static final Pattern RELATIVE = Pattern.compile("^@now([+-])(\\d+)([dhm])$");

    /** A registered customer: public profile fields plus what never leaves the server. */
    static final class User {
        final JsonObject profile;
        byte[] salt;
        String hash;
        String otp;
        String otpPurpose;
        long otpExpires;
        String resetToken;
        String fcmId;

        User(JsonObject profile) {
            this.profile = profile;
        }

        String id() { return profile.get("_id").getAsString(); }
        String dialCode() { return profile.get("dial_code").getAsString(); }
        String mobile() { return profile.get("mobile").getAsString(); }
        boolean verified() { return profile.get("mobile_verified").getAsInt() == 1; }
    }

    /** An error answer: HTTP status and a message key with its arguments. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String key;
        final Object[] args;

        Fail(int status, String key, Object... args) {
            super(key);
            this.status = status;
            this.key = key;
            this.args = args;
        }
    }

    private final StubServer server;
    private final PayTabsGateway gateway;
    private static final SecureRandom random = new SecureRandom();
    private final JsonObject messages;
    private final JsonArray countries;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, JsonObject> services = new LinkedHashMap<>();
    private final JsonObject home;
    private final List<JsonObject> portfolio = new ArrayList<>();
    private final List<JsonObject> bookings = new ArrayList<>();
    private final List<JsonObject> payments = new ArrayList<>();
    private final List<JsonObject> notifications = new ArrayList<>();
    private final Map<String, JsonObject> employees = new HashMap<>();
    private final List<JsonObject> tickets = new ArrayList<>();
    private final JsonObject cms;
    private final List<JsonObject> contactMessages = new ArrayList<>();
    private final Map<String, StubServer.Part> uploads = new HashMap<>();

    Backend(StubServer server, JsonObject seed, PayTabsGateway gateway) {
        this.server = server;
        this.gateway = gateway;
        Instant now = Instant.now().truncatedTo(ChronoUnit.MILLIS);
        seed = resolve(seed, now, server.url()).getAsJsonObject();
        messages = seed.getAsJsonObject("messages");
        countries = seed.getAsJsonArray("countries");
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            String password = o.remove("password").getAsString();
            User u = new User(o);
            setPassword(u, password);
            users.put(u.id(), u);
        }
        for (JsonElement e : seed.getAsJsonArray("services")) {
            services.put(e.getAsJsonObject().get("_id").getAsString(), e.getAsJsonObject());
        }
        home = seed.getAsJsonObject("home");
        seed.getAsJsonArray("portfolio").forEach(e -> portfolio.add(e.getAsJsonObject()));
        seed.getAsJsonArray("bookings").forEach(e -> bookings.add(e.getAsJsonObject()));
        seed.getAsJsonArray("payments").forEach(e -> payments.add(e.getAsJsonObject()));
        seed.getAsJsonArray("notifications").forEach(e -> notifications.add(e.getAsJsonObject()));
        seed.getAsJsonArray("employees").forEach(e -> employees.put(e.getAsJsonObject().get("_id").getAsString(), e.getAsJsonObject()));
        seed.getAsJsonArray("tickets").forEach(e -> tickets.add(e.getAsJsonObject()));
        cms = seed.getAsJsonObject("cms");
    }

    /** Replaces "@now+3d"/"@now-45m" by dates and a leading "@server/" by the server's URL. */
    private static JsonElement resolve(JsonElement e, Instant now, String url) {
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(en -> out.add(en.getKey(), resolve(en.getValue(), now, url)));
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            e.getAsJsonArray().forEach(x -> out.add(resolve(x, now, url)));
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            Matcher m = RELATIVE.matcher(s);
            if (m.matches()) {
                long n = Long.parseLong(m.group(2)) * (m.group(1).equals("-") ? -1 : 1);
                ChronoUnit unit = m.group(3).equals("d") ? ChronoUnit.DAYS : m.group(3).equals("h") ? ChronoUnit.HOURS : ChronoUnit.MINUTES;
                return new JsonPrimitive(DATE.format(now.plus(n, unit)));
            }
            if (s.startsWith("@server/")) return new JsonPrimitive(url + s.substring("@server/".length()));
        }
        return e;
    }

    // ---- dispatch ------------------------------------------------------------------------------

    synchronized StubServer.Res handle(StubServer.Req req) {
        try {
            String p = req.path.substring("/api/v1/".length());
            boolean get = req.method.equals("GET");
            switch (p) {
                case "countries": return get ? ok(req, "success", countries) : notAllowed();
                case "about-us": return get ? ok(req, "success", cms.get("about-us")) : notAllowed();
                case "terms/conditions": return get ? ok(req, "success", cms.get("terms")) : notAllowed();
                case "privacy/policy": return get ? ok(req, "success", cms.get("privacy")) : notAllowed();
                case "dashboard": return get ? dashboard(req) : notAllowed();
                default: break;
            }
            if (!req.method.equals("POST")) return notAllowed();
            switch (p) {
                case "user/register": return register(req);
                case "user/login": return login(req);
                case "update/fcm": return updateFcm(req);
                case "user/verify/otp": return verifyOtp(req);
                case "user/resend/otp": return resendOtp(req);
                case "user/forgot/password": return forgotPassword(req);
                case "user/verify/forgot/otp": return verifyForgotOtp(req);
                case "user/update/new/password": return newPassword(req);
                case "user/change/password": return changePassword(req);
                case "user/update/profile": return updateProfile(req);
                case "user/change/profile/image": return profileImage(req);
                case "user/contact-us": return contactUs(req);
                case "service/details": return serviceDetails(req);
                case "portfolio/listings": return ok(req, "success", page(req, portfolio));
                case "my/service/listings": return myServices(req);
                case "payment/history/listings": return paymentHistory(req);
                case "update/service/payment": return updatePayment(req);
                case "notification/listings": return notificationList(req);
                case "delete/notification": return deleteNotification(req);
                case "chat/history/listings": return chatListings(req);
                case "chat/history/details": return chatDetails(req);
                default: return StubServer.Res.json(404, StubServer.message(text(req, "not_found")));
            }
        } catch (Fail f) {
            return StubServer.Res.json(f.status, StubServer.message(text(req, f.key, f.args)));
        }
    }

    private StubServer.Res notAllowed() {
        throw new Fail(405, "method");
    }

    private String text(StubServer.Req req, String key, Object... args) {
        JsonObject m = messages.getAsJsonObject(key);
        String t = m == null ? key : m.get(req.lang).getAsString();
        return args.length == 0 ? t : String.format(Locale.ROOT, t, args);
    }

    private StubServer.Res ok(StubServer.Req req, String key, JsonElement data, Object... args) {
        JsonObject body = StubServer.message(text(req, key, args));
        body.add("data", data == null ? new JsonObject() : data);
        return StubServer.Res.json(200, body);
    }

    // ---- field checks --------------------------------------------------------------------------

    private static String need(StubServer.Req req, String key) {
        String v = req.get(key);
        if (v == null || v.isEmpty()) throw new Fail(400, "missing_field", key);
        return v;
    }

    private String dialCode(StubServer.Req req) {
        String d = need(req, "dial_code").replace("+", "");
        for (JsonElement c : countries) {
            if (String.valueOf(c.getAsJsonObject().get("dial_code").getAsInt()).equals(d)) return d;
        }
        throw new Fail(400, "invalid_field", "dial_code");
    }

    /** Digits only, 6 to 15 of them; a leading trunk 0 (0501234567) is dropped. */
    private static String mobile(StubServer.Req req) {
        String m = need(req, "mobile").replace(" ", "");
        if (!DIGITS.matcher(m).matches() || m.length() < 6 || m.length() > 15) throw new Fail(400, "invalid_field", "mobile");
        return m.replaceFirst("^0+", "");
    }

    private static String email(String e) {
        if (!EMAIL.matcher(e).matches()) throw new Fail(400, "invalid_field", "email");
        return e;
    }

    private static String password(StubServer.Req req, String key) {
        String p = req.params.get(key);
        if (p == null || p.isEmpty()) throw new Fail(400, "missing_field", key);
        if (p.length() < 6) throw new Fail(400, "password_rule");
        return p;
    }

    private static int pageNumber(StubServer.Req req) {
        String p = req.get("page");
        if (p == null || p.isEmpty()) return 0;
        try {
            int n = Integer.parseInt(p);
            if (n >= 0) return n;
        } catch (NumberFormatException ignored) {
            // answered below
        }
        throw new Fail(400, "invalid_field", "page");
    }

    private static JsonArray page(StubServer.Req req, List<JsonObject> all) {
        int from = pageNumber(req) * PAGE_SIZE;
        JsonArray out = new JsonArray();
        for (int i = from; i < all.size() && i < from + PAGE_SIZE; i++) out.add(all.get(i));
        return out;
    }

    // ---- users, passwords, OTP, sessions -------------------------------------------------------

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format(Locale.ROOT, "%02x", x));
        return sb.toString();
    }

    private static byte[] sha256(byte[] salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(salt);
            return md.digest(password.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void setPassword(User u, String password) {
        u.salt = new byte[16];
        random.nextBytes(u.salt);
        StringBuilder sb = new StringBuilder();
        for (byte x : sha256(u.salt, password)) sb.append(String.format(Locale.ROOT, "%02x", x));
        u.hash = sb.toString();
    }

    private static boolean checkPassword(User u, String password) {
        StringBuilder sb = new StringBuilder();
        for (byte x : sha256(u.salt, password)) sb.append(String.format(Locale.ROOT, "%02x", x));
        return sb.toString().equals(u.hash);
    }

    private User byMobile(String dial, String mobile) {
        for (User u : users.values()) if (u.dialCode().equals(dial) && u.mobile().equals(mobile)) return u;
        return null;
    }

    private User byId(String id) {
        User u = users.get(id);
        if (u == null) throw new Fail(404, "user_not_found");
        return u;
    }

    private User auth(StubServer.Req req) {
        String id = req.token == null ? null : sessions.get(req.token.trim());
        if (id == null || !users.containsKey(id)) throw new Fail(401, "unauthorized");
        return users.get(id);
    }

    private String newSession(User u) {
        String token = hex(32);
        sessions.put(token, u.id());
        return token;
    }

    private void sendOtp(User u, String purpose) {
        u.otp = String.format(Locale.ROOT, "%04d", random.nextInt(10_000));
        u.otpPurpose = purpose;
        u.otpExpires = System.currentTimeMillis() + OTP_MILLIS;
        server.log("OTP for " + u.dialCode() + u.mobile() + ": " + u.otp);
    }

    private void checkOtp(User u, String purpose, String otp) {
        if (u.otp == null || !purpose.equals(u.otpPurpose)) throw new Fail(400, "otp_none");
        if (System.currentTimeMillis() > u.otpExpires) {
            u.otp = null;
            throw new Fail(400, "otp_expired");
        }
        if (!u.otp.equals(otp)) throw new Fail(400, "otp_invalid");
        u.otp = null;
        u.otpPurpose = null;
    }

    private void remember(User u, StubServer.Req req) {
        String fcm = req.get("fcm_id");
        if (fcm != null && !fcm.isEmpty()) u.fcmId = fcm;
    }

    private static JsonObject session(String token, User u) {
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.add("data", u.profile.deepCopy());
        return data;
    }

    private StubServer.Res register(StubServer.Req req) {
        String name = need(req, "name");
        String email = email(need(req, "email"));
        String dial = dialCode(req);
        String mobile = mobile(req);
        String password = password(req, "password");
        if (byMobile(dial, mobile) != null) throw new Fail(409, "mobile_taken");
        for (User u : users.values()) {
            if (u.profile.get("email").getAsString().equalsIgnoreCase(email)) throw new Fail(409, "email_taken");
        }
        JsonObject p = new JsonObject();
        p.addProperty("_id", hex(12));
        p.addProperty("image", "");
        p.addProperty("name", name);
        p.addProperty("email", email);
        p.addProperty("dial_code", dial);
        p.addProperty("mobile", mobile);
        p.addProperty("currency", "SAR");
        p.addProperty("mobile_verified", 0);
        User u = new User(p);
        setPassword(u, password);
        users.put(u.id(), u);
        remember(u, req);
        sendOtp(u, "verify");
        return ok(req, "register_ok", session(newSession(u), u));
    }

    private StubServer.Res login(StubServer.Req req) {
        String dial = need(req, "dial_code").replace("+", "");
        String mobile = mobile(req);
        String password = req.params.get("password");
        if (password == null || password.isEmpty()) throw new Fail(400, "missing_field", "password");
        User u = byMobile(dial, mobile);
        if (u == null || !checkPassword(u, password)) throw new Fail(400, "login_failed");
        remember(u, req);
        String token = newSession(u);
        if (!u.verified()) {
            sendOtp(u, "verify");
            return ok(req, "login_unverified", session(token, u));
        }
        return ok(req, "login_ok", session(token, u));
    }

    private StubServer.Res updateFcm(StubServer.Req req) {
        String device = need(req, "device_unique_id");
        String fcm = need(req, "fcm_id");
        String id = req.token == null ? null : sessions.get(req.token.trim());
        if (id != null && users.containsKey(id)) users.get(id).fcmId = fcm;
        server.log("FCM token for device " + device + ": " + fcm);
        return ok(req, "fcm_updated", null);
    }

    private StubServer.Res verifyOtp(StubServer.Req req) {
        User u = auth(req);
        String otp = need(req, "otp");
        if (u.verified()) return ok(req, "already_verified", u.profile.deepCopy());
        checkOtp(u, "verify", otp);
        u.profile.addProperty("mobile_verified", 1);
        return ok(req, "mobile_verified", u.profile.deepCopy());
    }

    private StubServer.Res resendOtp(StubServer.Req req) {
        User u = byId(need(req, "user_id"));
        String purpose = u.otpPurpose != null ? u.otpPurpose : u.verified() ? null : "verify";
        if (purpose == null) throw new Fail(400, "otp_none");
        sendOtp(u, purpose);
        JsonObject data = new JsonObject();
        data.addProperty("id", u.id());
        return ok(req, "otp_sent", data);
    }

    private StubServer.Res forgotPassword(StubServer.Req req) {
        String mobile = mobile(req);
        User u = byMobile(need(req, "dial_code").replace("+", ""), mobile);
        if (u == null) throw new Fail(404, "user_not_found");
        sendOtp(u, "reset");
        JsonObject data = new JsonObject();
        data.addProperty("id", u.id());
        return ok(req, "otp_sent", data);
    }

    private StubServer.Res verifyForgotOtp(StubServer.Req req) {
        User u = byId(need(req, "customer_id"));
        checkOtp(u, "reset", need(req, "otp"));
        u.resetToken = hex(24);
        JsonObject data = new JsonObject();
        data.addProperty("remember_token", u.resetToken);
        data.addProperty("customer_id", u.id());
        return ok(req, "otp_verified", data);
    }

    private StubServer.Res newPassword(StubServer.Req req) {
        User u = byId(need(req, "customer_id"));
        String token = need(req, "remember_token");
        if (!token.equals(u.resetToken)) throw new Fail(400, "reset_token_invalid");
        setPassword(u, password(req, "password"));
        u.resetToken = null;
        // The code sent to the mobile proved the number.
        u.profile.addProperty("mobile_verified", 1);
        sessions.values().removeIf(id -> id.equals(u.id()));
        remember(u, req);
        return ok(req, "password_reset", session(newSession(u), u));
    }

    private StubServer.Res changePassword(StubServer.Req req) {
        User u = auth(req);
        String old = req.params.get("old_password");
        if (old == null || old.isEmpty()) throw new Fail(400, "missing_field", "old_password");
        String fresh = password(req, "password");
        if (!checkPassword(u, old)) throw new Fail(400, "old_password_wrong");
        setPassword(u, fresh);
        return ok(req, "password_changed", null);
    }

    private StubServer.Res updateProfile(StubServer.Req req) {
        User u = auth(req);
        String name = need(req, "name");
        String email = email(need(req, "email"));
        String dial = dialCode(req);
        String mobile = mobile(req);
        User other = byMobile(dial, mobile);
        if (other != null && other != u) throw new Fail(409, "mobile_taken");
        for (User x : users.values()) {
            if (x != u && x.profile.get("email").getAsString().equalsIgnoreCase(email)) throw new Fail(409, "email_taken");
        }
        u.profile.addProperty("name", name);
        u.profile.addProperty("email", email);
        u.profile.addProperty("dial_code", dial);
        u.profile.addProperty("mobile", mobile);
        return ok(req, "profile_updated", u.profile.deepCopy());
    }

    private StubServer.Res profileImage(StubServer.Req req) {
        User u = auth(req);
        StubServer.Part part = req.files.get("image");
        if (part == null) throw new Fail(400, "missing_field", "image");
        String name = "profile_" + u.id() + "_" + hex(4) + part.fileName.substring(Math.max(0, part.fileName.lastIndexOf('.')));
        uploads.put(name, part);
        u.profile.addProperty("image", name);
        server.log("Profile image stored for " + u.id() + ": " + name + " (" + part.bytes.length + " bytes)");
        JsonObject data = u.profile.deepCopy();
        return ok(req, "image_updated", data);
    }

    private StubServer.Res contactUs(StubServer.Req req) {
        JsonObject m = new JsonObject();
        m.addProperty("name", need(req, "name"));
        String email = req.get("email") == null ? "" : req.get("email");
        m.addProperty("email", email.isEmpty() ? "" : email(email));
        m.addProperty("dial_code", dialCode(req));
        m.addProperty("mobile", mobile(req));
        m.addProperty("message", need(req, "message"));
        m.addProperty("device_unique_id", req.get("device_unique_id") == null ? "" : req.get("device_unique_id"));
        m.addProperty("createdAt", DATE.format(Instant.now()));
        String id = req.token == null ? null : sessions.get(req.token.trim());
        if (id != null) m.addProperty("customer", id);
        contactMessages.add(m);
        server.log("Contact-us message from " + m.get("name").getAsString() + " (" + m.get("dial_code").getAsString()
                + m.get("mobile").getAsString() + "): " + m.get("message").getAsString());
        return ok(req, "contact_ok", null);
    }

    // ---- catalogue -----------------------------------------------------------------------------

    /** A service as listed: without its details. */
    private static JsonObject serviceView(JsonObject s) {
        JsonObject o = s.deepCopy();
        o.remove("serviceDescription");
        o.remove("subServices");
        return o;
    }

    private StubServer.Res dashboard(StubServer.Req req) {
        JsonObject data = new JsonObject();
        data.add("homeBanner", home.get("homeBanner"));
        data.add("successPartner", home.get("successPartner"));
        JsonArray list = new JsonArray();
        services.values().forEach(s -> list.add(serviceView(s)));
        data.add("service", list);
        return ok(req, "success", data);
    }

    private StubServer.Res serviceDetails(StubServer.Req req) {
        JsonObject s = services.get(need(req, "service_id"));
        if (s == null) throw new Fail(404, "not_found");
        return ok(req, "success", s.deepCopy());
    }

    // ---- the customer's services and payments --------------------------------------------------

    private JsonObject bookingView(JsonObject b) {
        JsonObject o = new JsonObject();
        int total = b.get("total_amount").getAsInt();
        int paid = b.get("paid_amount").getAsInt();
        o.addProperty("_id", b.get("_id").getAsString());
        o.addProperty("total_amount", String.valueOf(total));
        o.addProperty("paid_amount", String.valueOf(paid));
        o.addProperty("due_amount", String.valueOf(total - paid));
        o.add("start_date", b.get("start_date"));
        o.add("end_date", b.get("end_date"));
        o.add("service_type", b.get("service_type"));
        o.add("demo_link", b.get("demo_link"));
        o.add("service_id", serviceView(services.get(b.get("service").getAsString())));
        return o;
    }

    private List<JsonObject> owned(List<JsonObject> all, User u) {
        return all.stream().filter(o -> o.get("customer").getAsString().equals(u.id())).collect(Collectors.toList());
    }

    private static Comparator<JsonObject> newestFirst(String key) {
        return Comparator.comparing((JsonObject o) -> o.get(key).getAsString()).reversed();
    }

    private StubServer.Res myServices(StubServer.Req req) {
        User u = auth(req);
        List<JsonObject> mine = owned(bookings, u).stream().map(this::bookingView).collect(Collectors.toList());
        return ok(req, "success", page(req, mine));
    }

    private StubServer.Res paymentHistory(StubServer.Req req) {
        User u = auth(req);
        List<JsonObject> mine = owned(payments, u);
        mine.sort(newestFirst("createdAt"));
        List<JsonObject> view = new ArrayList<>();
        for (JsonObject p : mine) {
            JsonObject o = new JsonObject();
            o.add("_id", p.get("_id"));
            JsonObject booking = find(bookings, p.get("booking").getAsString());
            o.add("service_id", serviceView(services.get(booking.get("service").getAsString())));
            o.add("paid_amount", p.get("paid_amount"));
            o.add("txn_id", p.get("txn_id"));
            o.add("createdAt", p.get("createdAt"));
            view.add(o);
        }
        return ok(req, "success", page(req, view));
    }

    private static JsonObject find(List<JsonObject> all, String id) {
        for (JsonObject o : all) if (o.get("_id").getAsString().equals(id)) return o;
        return null;
    }

    /**
     * Records a card payment against a booking: the PayTabs transaction must have been approved by
     * the gateway, not be recorded yet, and carry the amount paid, which may not exceed the due.
     */
    private StubServer.Res updatePayment(StubServer.Req req) {
        User u = auth(req);
        JsonObject booking = find(bookings, need(req, "customer_service_id"));
        if (booking == null || !booking.get("customer").getAsString().equals(u.id())) throw new Fail(404, "not_found");
        String txnId = need(req, "txn_id");
        int due = booking.get("total_amount").getAsInt() - booking.get("paid_amount").getAsInt();
        if (due <= 0) throw new Fail(400, "nothing_due");
        int amount;
        try {
            amount = new BigDecimal(need(req, "paid_amount")).intValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            throw new Fail(400, "invalid_field", "paid_amount");
        }
        if (amount <= 0 || amount > due) throw new Fail(400, "payment_amount");
        PayTabsGateway.Txn txn = gateway.transaction(txnId);
        if (txn == null || !txn.approved) throw new Fail(400, "payment_not_approved");
        if (txn.recorded) throw new Fail(409, "payment_used");
        if (txn.amount.compareTo(BigDecimal.valueOf(amount)) != 0) throw new Fail(400, "payment_amount");
        txn.recorded = true;
        booking.addProperty("paid_amount", String.valueOf(booking.get("paid_amount").getAsInt() + amount));
        String now = DATE.format(Instant.now());
        JsonObject p = new JsonObject();
        p.addProperty("_id", hex(12));
        p.addProperty("customer", u.id());
        p.addProperty("booking", booking.get("_id").getAsString());
        p.addProperty("paid_amount", String.valueOf(amount));
        p.addProperty("txn_id", txnId);
        p.addProperty("createdAt", now);
        payments.add(p);
        JsonObject service = services.get(booking.get("service").getAsString());
        String currency = u.profile.get("currency").getAsString();
        JsonObject n = new JsonObject();
        n.addProperty("_id", hex(12));
        n.addProperty("customer", u.id());
        n.addProperty("title", messages.getAsJsonObject("payment_received_title").get("ar").getAsString());
        n.addProperty("en_title", messages.getAsJsonObject("payment_received_title").get("en").getAsString());
        n.addProperty("content", String.format(Locale.ROOT, messages.getAsJsonObject("payment_received_body").get("ar").getAsString(),
                currency, amount, service.get("name").getAsString()));
        n.addProperty("en_content", String.format(Locale.ROOT, messages.getAsJsonObject("payment_received_body").get("en").getAsString(),
                currency, amount, service.get("en_name").getAsString()));
        n.addProperty("createdAt", now);
        notifications.add(n);
        server.log("Payment recorded: booking " + booking.get("_id").getAsString() + " +" + amount + " " + currency
                + " (txn " + txnId + "), due now " + (due - amount));
        return ok(req, "payment_recorded", bookingView(booking));
    }

    // ---- notifications -------------------------------------------------------------------------

    private StubServer.Res notificationList(StubServer.Req req) {
        User u = auth(req);
        List<JsonObject> mine = owned(notifications, u);
        mine.sort(newestFirst("createdAt"));
        List<JsonObject> view = new ArrayList<>();
        for (JsonObject n : mine) {
            JsonObject o = n.deepCopy();
            o.remove("customer");
            view.add(o);
        }
        return ok(req, "success", page(req, view));
    }

    /** notification_id empty: deletes all of the customer's notifications. */
    private StubServer.Res deleteNotification(StubServer.Req req) {
        User u = auth(req);
        String id = req.get("notification_id");
        if (id == null || id.isEmpty()) {
            notifications.removeIf(n -> n.get("customer").getAsString().equals(u.id()));
            return ok(req, "notifications_cleared", null);
        }
        JsonObject n = find(notifications, id);
        if (n == null || !n.get("customer").getAsString().equals(u.id())) throw new Fail(404, "not_found");
        notifications.remove(n);
        return ok(req, "notification_deleted", null);
    }

    // ---- chat history --------------------------------------------------------------------------

    private JsonObject employeeRef(JsonObject ticket) {
        JsonObject e = employees.get(ticket.get("employee").getAsString());
        JsonObject o = new JsonObject();
        o.add("screen_name", e.get("screen_name"));
        o.add("profile_image", e.get("profile_image"));
        return o;
    }

    private static JsonObject lastMessage(JsonObject ticket) {
        JsonArray m = ticket.getAsJsonArray("messages");
        return m.get(m.size() - 1).getAsJsonObject();
    }

    private StubServer.Res chatListings(StubServer.Req req) {
        User u = auth(req);
        List<JsonObject> mine = owned(tickets, u);
        mine.sort(Comparator.comparing((JsonObject t) -> lastMessage(t).get("createdAt").getAsString()).reversed());
        List<JsonObject> view = new ArrayList<>();
        for (JsonObject t : mine) {
            JsonObject o = new JsonObject();
            o.add("_id", t.get("_id"));
            o.add("ticket_id", t.get("ticket_id"));
            o.add("employee_id", employeeRef(t));
            o.add("message", lastMessage(t).get("message"));
            o.add("createdAt", lastMessage(t).get("createdAt"));
            view.add(o);
        }
        return ok(req, "success", page(req, view));
    }

    private StubServer.Res chatDetails(StubServer.Req req) {
        User u = auth(req);
        JsonObject t = find(tickets, need(req, "chat_ticket_id"));
        if (t == null || !t.get("customer").getAsString().equals(u.id())) throw new Fail(404, "not_found");
        JsonObject customer = new JsonObject();
        customer.add("name", u.profile.get("name"));
        customer.add("image", u.profile.get("image"));
        List<JsonObject> view = new ArrayList<>();
        for (JsonElement e : t.getAsJsonArray("messages")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.add("employee_id", employeeRef(t));
            o.add("customer_id", customer);
            view.add(o);
        }
        return ok(req, "success", page(req, view));
    }

    // ---- files and pages -----------------------------------------------------------------------

    /** uploads/images/<name>: uploaded profile pictures first, then the seed's images. */
    synchronized StubServer.Res image(String name) {
        if (!IMAGE_NAME.matcher(name).matches()) return StubServer.Res.json(404, StubServer.message("Not found"));
        StubServer.Part up = uploads.get(name);
        if (up != null) return new StubServer.Res(200, up.contentType, up.bytes);
        byte[] b = StubServer.resource("/stub/server/images/" + name);
        if (b == null) return StubServer.Res.json(404, StubServer.message("Not found"));
        return new StubServer.Res(200, "image/png", b);
    }

    /** The page a booking's demo_link points at. */
    synchronized StubServer.Res demoPage(String bookingId) {
        JsonObject b = find(bookings, bookingId);
        if (b == null) return StubServer.Res.json(404, StubServer.message("Not found"));
        String name = services.get(b.get("service").getAsString()).get("en_name").getAsString();
        String html = "<!DOCTYPE html><!-- Stand-in for the app's backend server: a booking's demo page. -->"
                + "<html><head><meta charset=\"utf-8\"><title>Demo</title></head><body><h1>Demo: " + name
                + "</h1><p>Booking " + bookingId + "</p></body></html>";
        return new StubServer.Res(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
