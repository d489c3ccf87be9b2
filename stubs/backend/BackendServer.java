package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the TemVo vendor app's real backend: an in-memory HTTP server (JDK httpserver +
 * Gson) that serves every path of ApiClient.ApiService under /api/v1/, seeded with one school, one
 * vendor, three students with wallets, PINs and wristbands, and a few unassigned wristbands.
 * Nothing is stored; every start begins from the seed. SMS and mobile money are printed, not sent.
 * Run: java -cp <test classes>:gson-2.8.9.jar backend.BackendServer [port, default 8080]; tests use
 * BackendServer.start(0) and point the app at baseUrl() (system property temvo.api.baseUrl).
 *
 * Auth: login, send-otp, verify-otp and the forgot-password calls are open (the app sends them
 * without a token); every other /api/v1 call needs "Authorization: Bearer <token from login>", else
 * 401 {"message":"Unauthorized"}. Wallet paths only serve the token's own user id (else 403).
 * Refusals are HTTP 4xx with {"status","message","errorCode"}.
 *
 * Money rules (amounts rounded to 2 decimals, half up):
 * - Purchase (wristband/transaction) and student cash-out (wallet/student-withdraw): vendor charge =
 *   1% and system charge = 0.5% of the amount. The student's PIN and balance are checked, the
 *   student pays amount + both charges, the vendor's wallet receives amount + vendor charge (for a
 *   cash-out the vendor hands the amount over in cash), the system charge is kept. Both wallets get
 *   a PURCHASE (or CASHOUT) record, the vendor also a COMMISSION record of the vendor charge.
 * - Transfer (wallets/{id}/transfer, type "cashout" or "STUDENT_FUNDING") and withdraw
 *   (wallets/{id}/withdraw) carry no charges; they check the sender's wallet PIN and balance.
 * - Fund (wallets/{id}/fund) stays PENDING until POST /stub/momo/{clientReference}/approve, which
 *   credits the wallet exactly once and makes it COMPLETED.
 */
public final class BackendServer {

    public static final long SCHOOL_ID = 1;
    public static final String SCHOOL_NAME = "Ridge Hill School";
    public static final long VENDOR_USER_ID = 100;
    public static final String VENDOR_USERNAME = "vendor";
    public static final String VENDOR_PASSWORD = "vendor123";
    public static final String VENDOR_PHONE = "0241234567";
    public static final String VENDOR_PIN = "1234";
    public static final double VENDOR_RATE = 0.01;
    public static final double SYSTEM_RATE = 0.005;

    /** Tag ids of the seeded students' wristbands, in seed order (see serialOf). */
    public static final byte[][] STUDENT_TAG_IDS = {
            {4, 17, 34, 51}, {4, 52, 86, 120}, {4, (byte) 153, (byte) 170, (byte) 187}};
    /** Tag ids of the registered wristbands that no student wears. */
    public static final byte[][] UNASSIGNED_TAG_IDS = {{5, 16, 32, 1}, {5, 16, 32, 2}, {5, 16, 32, 3}};

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** The serial the app computes from a tag id: the unsigned decimal bytes, concatenated. */
    public static String serialOf(byte[] tagId) {
        StringBuilder sb = new StringBuilder();
        for (byte b : tagId) sb.append(b & 0xFF);
        return sb.toString();
    }

    /** A seeded student; the balance lives in the wallet (walletBalance(userId)). */
    public static final class Student {
        public final long id, userId;
        public final String firstName, lastName, pin, serial;
        final boolean hasPhoto;

        Student(long id, long userId, String firstName, String lastName, String pin, String serial, boolean hasPhoto) {
            this.id = id; this.userId = userId; this.firstName = firstName; this.lastName = lastName;
            this.pin = pin; this.serial = serial; this.hasPhoto = hasPhoto;
        }

        public String name() { return firstName + " " + lastName; }
    }

    private static final class User {
        final long id; final String username, firstName, lastName, phone; String password;
        User(long id, String username, String password, String firstName, String lastName, String phone) {
            this.id = id; this.username = username; this.password = password;
            this.firstName = firstName; this.lastName = lastName; this.phone = phone;
        }
    }

    private static final class Wallet {
        final long id, userId; BigDecimal balance; String pin;
        Wallet(long id, long userId, String balance, String pin) {
            this.id = id; this.userId = userId; this.balance = new BigDecimal(balance); this.pin = pin;
        }
    }

    /** Field names are the JSON keys of models.Wristband. */
    private static final class Band {
        long id; String serialNumber, model, modelNumber, status, studentName, schoolName, createdAt, updatedAt;
        Long studentId, schoolId;
        transient Student student;
    }

    /** Field names are the JSON keys of WalletTransactionResponse.WalletTransaction. */
    private static final class Txn {
        long id, schoolId = SCHOOL_ID; double amount;
        String transactionReference, externalReference, type, status, transDescription, provider, channel,
                narration, userFullName, senderFullName, recipientFullName, createdAt;
        transient long owner; transient LocalDateTime at;
    }

    private static final class Funding {
        final String clientReference; final long userId; final BigDecimal amount; final Txn txn; boolean approved;
        Funding(String clientReference, long userId, BigDecimal amount, Txn txn) {
            this.clientReference = clientReference; this.userId = userId; this.amount = amount; this.txn = txn;
        }
    }

    /** A refusal: answered as HTTP code with {"status","message","errorCode"}. */
    private static final class Refuse extends RuntimeException {
        final int code; final String errorCode;
        Refuse(int code, String message, String errorCode) { super(message); this.code = code; this.errorCode = errorCode; }
    }

    private static final class Req {
        String[] g; Map<String, String> q; JsonObject body; long user; String path;
        long id(int i) { return Long.parseLong(g[i]); }
    }

    private interface Handler { Object handle(Req r); }

    private static final class Route {
        final String method; final Pattern pattern; final boolean open; final Handler handler;
        Route(String method, String regex, boolean open, Handler handler) {
            this.method = method; this.pattern = Pattern.compile(regex); this.open = open; this.handler = handler;
        }
    }

    /** A reply other than 200 + JSON. */
    private static final class Reply {
        final int code; final Object json; final byte[] raw;
        Reply(int code, Object json, byte[] raw) { this.code = code; this.json = json; this.raw = raw; }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<Long, Wallet> wallets = new LinkedHashMap<>();
    private final Map<Long, Student> students = new LinkedHashMap<>();
    private final Map<String, Band> bands = new LinkedHashMap<>();
    private final List<Txn> txns = new ArrayList<>();
    private final Map<String, Funding> fundings = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, String> resetOtps = new HashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Object> version = new LinkedHashMap<>();
    private long nextId = 1;
    private String lastClientReference;
    private HttpServer server;
    private ExecutorService executor;

    private BackendServer() {
        users.put(VENDOR_USERNAME, new User(VENDOR_USER_ID, VENDOR_USERNAME, VENDOR_PASSWORD, "Ama", "Mensah", VENDOR_PHONE));
        wallets.put(VENDOR_USER_ID, new Wallet(1, VENDOR_USER_ID, "1000.00", VENDOR_PIN));
        addStudent(new Student(2001, 201, "Kofi", "Boateng", "1111", serialOf(STUDENT_TAG_IDS[0]), true), "150.00");
        addStudent(new Student(2002, 202, "Abena", "Owusu", "2222", serialOf(STUDENT_TAG_IDS[1]), true), "80.50");
        addStudent(new Student(2003, 203, "Yaw", "Asante", "3333", serialOf(STUDENT_TAG_IDS[2]), false), "5.00");
        for (byte[] tag : UNASSIGNED_TAG_IDS) addBand(serialOf(tag), "MIFARE DESFire EV3", "04A1B2C3", null);
        version.put("versionName", "2.0.0");
        version.put("versionCode", 2);
        version.put("versionDecimal", 2.0);
        version.put("releaseNotes", "Current release.");
        version.put("mandatory", false);
        routes();
    }

    private void addStudent(Student s, String balance) {
        students.put(s.userId, s);
        wallets.put(s.userId, new Wallet(wallets.size() + 1, s.userId, balance, null));
        addBand(s.serial, "MIFARE DESFire EV3", "04A1B2C3", s);
    }

    private Band addBand(String serial, String model, String modelNumber, Student s) {
        Band b = new Band();
        b.id = nextId++; b.serialNumber = serial; b.model = model; b.modelNumber = modelNumber;
        b.status = "ACTIVE"; b.createdAt = b.updatedAt = now();
        b.schoolId = SCHOOL_ID; b.schoolName = SCHOOL_NAME;
        if (s != null) { b.student = s; b.studentId = s.id; b.studentName = s.name(); }
        bands.put(serial, b);
        return b;
    }

    // ---- start / stop and what tests read ----

    /** Starts on 127.0.0.1:port (0 = a free port). */
    public static BackendServer start(int port) throws IOException {
        BackendServer b = new BackendServer();
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        b.executor = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-stand-in"); t.setDaemon(true); return t; });
        b.server.setExecutor(b.executor);
        b.server.createContext("/", b::serve);
        b.server.start();
        return b;
    }

    public static void main(String[] args) throws IOException {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("TemVo backend stand-in on " + b.baseUrl());
        System.out.println(b.describeSeed());
    }

    public int getPort() { return server.getAddress().getPort(); }

    /** e.g. "http://127.0.0.1:8080/", the value for the app's temvo.api.baseUrl property. */
    public String baseUrl() { return "http://127.0.0.1:" + getPort() + "/"; }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public synchronized double walletBalance(long userId) { return wallet(userId).balance.doubleValue(); }

    public synchronized String walletPin(long userId) { return wallet(userId).pin; }

    public synchronized String password(String username) { return users.get(username).password; }

    public synchronized Student studentBySerial(String serial) {
        Band b = bands.get(serial);
        return b == null ? null : b.student;
    }

    public List<Student> students() { return new ArrayList<>(students.values()); }

    public synchronized boolean isWristbandRegistered(String serial) { return bands.containsKey(serial); }

    /** The last code sent by SMS to this phone, or null. */
    public synchronized String lastOtp(String phone) { return otps.get(phone); }

    /** Types of the wallet's records, newest first, e.g. [COMMISSION, PURCHASE]. */
    public synchronized List<String> transactionTypes(long userId) {
        List<String> types = new ArrayList<>();
        for (Txn t : newestFirst(userId)) types.add(t.type);
        return types;
    }

    /** The clientReference of the last top-up started, or null. */
    public synchronized String lastClientReference() { return lastClientReference; }

    /** What POST /stub/momo/{ref}/approve does: the payer approves. False if unknown. */
    public synchronized boolean approveFunding(String clientReference) {
        Funding f = fundings.get(clientReference);
        if (f == null) return false;
        if (!f.approved) {
            f.approved = true;
            wallet(f.userId).balance = wallet(f.userId).balance.add(f.amount);
            f.txn.status = "COMPLETED";
            System.out.println("MoMo " + clientReference + " approved: GHS " + f.amount + " credited to user " + f.userId);
        }
        return true;
    }

    /** Invalidates every issued token (the next signed-in call gets 401). */
    public synchronized void revokeTokens() { tokens.clear(); }

    /** Changes the record served by versions/pos/current. */
    public synchronized void setPosVersion(String name, int code, double decimal, boolean mandatory) {
        version.put("versionName", name);
        version.put("versionCode", code);
        version.put("versionDecimal", decimal);
        version.put("mandatory", mandatory);
    }

    public synchronized String describeSeed() {
        StringBuilder sb = new StringBuilder("School " + SCHOOL_ID + " " + SCHOOL_NAME + "\n");
        sb.append(String.format("Vendor  login %s / %s  userId %d  phone %s  wallet PIN %s  balance %s%n",
                VENDOR_USERNAME, VENDOR_PASSWORD, VENDOR_USER_ID, VENDOR_PHONE, wallet(VENDOR_USER_ID).pin,
                wallet(VENDOR_USER_ID).balance));
        for (Student s : students.values()) {
            sb.append(String.format("Student %d %s  userId %d  PIN %s  balance %s  wristband %s  photo %s%n",
                    s.id, s.name(), s.userId, s.pin, wallet(s.userId).balance, s.serial, photoUrl(s)));
        }
        sb.append("Unassigned wristbands:");
        for (Band b : bands.values()) if (b.student == null) sb.append(' ').append(b.serialNumber);
        sb.append("\nTag ids of the wristbands (the launcher's tap:<id>):");
        for (byte[][] ids : new byte[][][]{STUDENT_TAG_IDS, UNASSIGNED_TAG_IDS}) {
            for (byte[] id : ids) {
                StringBuilder dotted = new StringBuilder();
                for (byte b : id) dotted.append(dotted.length() > 0 ? "." : "").append(b & 0xFF);
                sb.append(' ').append(dotted).append(" -> ").append(serialOf(id)).append(';');
            }
        }
        return sb.append("\nTop-ups are approved with POST /stub/momo/{clientReference}/approve").toString();
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (Refuse r) {
            reply = new Reply(r.code, error(r.code, r.getMessage(), r.errorCode), null);
        } catch (RuntimeException e) {
            System.err.println("backend stand-in: " + e);
            reply = new Reply(400, error(400, "Bad request: " + e.getMessage(), "BAD_REQUEST"), null);
        }
        byte[] bytes = reply.raw != null ? reply.raw : gson.toJson(reply.json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.raw != null ? "image/png" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body;
        try (InputStream in = ex.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(ex.getRequestMethod())) continue;
            Req r = new Req();
            r.path = path;
            r.g = new String[m.groupCount() + 1];
            for (int i = 1; i <= m.groupCount(); i++) r.g[i] = m.group(i);
            r.q = query(ex.getRequestURI().getRawQuery());
            JsonElement json = body.isEmpty() ? null : gson.fromJson(body, JsonElement.class);
            r.body = json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
            synchronized (this) {
                if (!route.open) {
                    String auth = ex.getRequestHeaders().getFirst("Authorization");
                    Long user = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
                    if (user == null) return new Reply(401, Map.of("message", "Unauthorized"), null);
                    r.user = user;
                }
                Object result = route.handler.handle(r);
                return result instanceof Reply ? (Reply) result : new Reply(200, result, null);
            }
        }
        return pathKnown ? new Reply(405, error(405, "Method not allowed", null), null)
                : new Reply(404, error(404, "No such endpoint: " + path, null), null);
    }

    private void route(String method, String path, boolean open, Handler h) {
        routes.add(new Route(method, (path.startsWith("/") ? "" : "/api/v1/") + path, open, h));
    }

    private void routes() {
        route("POST", "auth/login", true, this::login);
        route("POST", "auth/send-otp", true, r -> sendOtp(r, false));
        route("POST", "auth/verify-otp", true, r -> verifyOtp(r, false));
        route("POST", "auth/forgot-password/send-otp", true, r -> sendOtp(r, true));
        route("POST", "auth/forgot-password/verify-otp", true, r -> verifyOtp(r, true));
        route("POST", "auth/forgot-password/reset-password", true, this::resetPassword);
        route("POST", "users/change-password", false, this::changePassword);
        route("GET", "terms", false, r -> envelope(200, "Terms retrieved", page(terms(), 0, 20)));
        route("GET", "versions/pos/current", false, r -> envelope(200, "Current version", version));
        route("GET", "students/school/(\\d+)", false, this::schoolStudents);
        route("GET", "wallets/(\\d+)/balance", false, r -> envelope(200, "Balance retrieved", own(r).balance.doubleValue()));
        route("POST", "wallets/(\\d+)/set-pin", false, this::setPin);
        route("POST", "wallets/(\\d+)/transfer", false, this::transfer);
        route("POST", "wallets/(\\d+)/withdraw", false, this::withdraw);
        route("POST", "wallets/(\\d+)/fund", false, this::fund);
        route("GET", "wallets/(\\d+)/transactions", false, this::transactions);
        route("GET", "wallets/(\\d+)/transactions/([^/]+)/status", false, this::fundingStatus);
        route("POST", "pos-operation/wristband/scan", false, this::scan);
        route("POST", "pos-operation/wristband/transaction", false, this::purchase);
        route("POST", "pos-operation/wallet/student-withdraw", false, this::cashout);
        route("POST", "wristbands", false, this::registerWristband);
        route("GET", "wristbands/unassigned", false, this::unassigned);
        route("POST", "/stub/momo/([^/]+)/approve", true, r -> approveFunding(r.g[1])
                ? envelope(200, "Payment approved", null) : new Reply(404, error(404, "Unknown clientReference", null), null));
        route("GET", "/photos/(\\d+)\\.png", true, r -> new Reply(200, null, PNG));
    }

    // ---- auth, OTP, passwords ----

    private Object login(Req r) {
        User u = users.get(str(r.body, "username"));
        if (u == null) throw new Refuse(404, "User not found", "USER_NOT_FOUND");
        if (!u.password.equals(str(r.body, "password"))) throw new Refuse(401, "Invalid credentials", "INVALID_CREDENTIALS");
        String token = UUID.randomUUID().toString();
        tokens.put(token, u.id);
        LocalDateTime created = LocalDateTime.now();
        Map<String, Object> user = obj("id", u.id, "username", u.username, "firstName", u.firstName,
                "lastName", u.lastName, "phone", u.phone, "schoolId", SCHOOL_ID, "schoolName", SCHOOL_NAME);
        return envelope(200, "Login successful", obj(
                "accessToken", obj("token", token, "tokenType", "Bearer", "createdDate", TIME.format(created),
                        "expiresOn", TIME.format(created.plusDays(1))),
                "user", user, "firstTimeLogin", false));
    }

    private Object sendOtp(Req r, boolean forgot) {
        String phone = str(r.body, "phone");
        if (phone == null || phone.isEmpty()) throw new Refuse(400, "Phone number is required", "INVALID_PHONE");
        if (forgot && userByPhone(phone) == null) throw new Refuse(404, "No account with this phone number", "USER_NOT_FOUND");
        String code = String.valueOf(10000 + random.nextInt(90000));
        otps.put(phone, code);
        System.out.println("SMS to " + phone + ": Your TemVo code is " + code);
        return envelope(200, "OTP sent successfully", null);
    }

    /** A wrong code is a 200 whose body says status 400 / FAILED, as the PIN-change sheet reads it. */
    private Object verifyOtp(Req r, boolean forgot) {
        String phone = str(r.body, "phone"), otp = str(r.body, "otp");
        if (otp == null || !otp.equals(otps.get(phone))) {
            return envelope(400, "Invalid OTP", obj("status", "FAILED"));
        }
        otps.remove(phone);
        if (forgot) resetOtps.put(phone, otp);
        return envelope(200, "OTP verified successfully", obj("status", "SUCCESS"));
    }

    private Object resetPassword(Req r) {
        String phone = str(r.body, "phone"), otp = str(r.body, "otp"), password = str(r.body, "newPassword");
        if (otp == null || !otp.equals(resetOtps.get(phone))) throw new Refuse(400, "OTP not verified", "OTP_NOT_VERIFIED");
        if (password == null || password.isEmpty()) throw new Refuse(400, "New password is required", "INVALID_PASSWORD");
        User u = userByPhone(phone);
        if (u == null) throw new Refuse(404, "No account with this phone number", "USER_NOT_FOUND");
        u.password = password;
        resetOtps.remove(phone);
        return envelope(200, "Password reset successfully", null);
    }

    private Object changePassword(Req r) {
        User u = userById(r.user);
        String current = str(r.body, "currentPassword"), next = str(r.body, "newPassword"), confirm = str(r.body, "confirmPassword");
        if (!u.password.equals(current)) throw new Refuse(400, "Current password is incorrect", "INVALID_PASSWORD");
        if (next == null || next.isEmpty()) throw new Refuse(400, "New password is required", "INVALID_PASSWORD");
        if (confirm != null && !confirm.equals(next)) throw new Refuse(400, "Passwords do not match", "PASSWORD_MISMATCH");
        u.password = next;
        return envelope(200, "Password changed successfully", null);
    }

    private Object setPin(Req r) {
        Wallet w = own(r);
        String pin = str(r.body, "pin");
        if (pin == null || !pin.matches("\\d{4}")) throw new Refuse(400, "PIN must be 4 digits", "INVALID_PIN");
        w.pin = pin;
        return envelope(200, "PIN set successfully", null);
    }

    // ---- wallets ----

    private Object transfer(Req r) {
        Wallet from = own(r);
        String type = str(r.body, "type");
        if (!"cashout".equalsIgnoreCase(type) && !"STUDENT_FUNDING".equalsIgnoreCase(type)) {
            throw new Refuse(400, "Unsupported transfer type", "INVALID_TYPE");
        }
        Wallet to = wallets.get(num(r.body, "recipientUserId").longValue());
        if (to == null) throw new Refuse(404, "Recipient wallet not found", "WALLET_NOT_FOUND");
        BigDecimal amount = amount(r.body);
        checkWalletPin(from, r.body);
        if (from.balance.compareTo(amount) < 0) throw new Refuse(400, "Insufficient balance", "INSUFFICIENT_WALLET_BALANCE");
        from.balance = from.balance.subtract(amount);
        to.balance = to.balance.add(amount);
        String ref = reference();
        String note = "Transfer (" + type + ")";
        record(from.userId, ref, "TRANSFER", amount, note + " to " + name(to.userId), from.userId, to.userId);
        record(to.userId, ref, "TRANSFER", amount, note + " from " + name(from.userId), from.userId, to.userId);
        return envelope(200, "Transfer successful", obj("walletId", from.id, "userId", from.userId,
                "balance", from.balance.doubleValue()));
    }

    private Object withdraw(Req r) {
        Wallet w = own(r);
        BigDecimal amount = amount(r.body);
        checkWalletPin(w, r.body);
        if (w.balance.compareTo(amount) < 0) throw new Refuse(400, "Insufficient balance", "INSUFFICIENT_WALLET_BALANCE");
        w.balance = w.balance.subtract(amount);
        String ref = reference();
        Txn t = record(w.userId, ref, "WITHDRAWAL", amount, "Withdrawal to mobile money", w.userId, null);
        t.channel = str(r.body, "channel");
        t.provider = "MOBILE_MONEY";
        System.out.println("MoMo payout GHS " + amount + " to " + userById(w.userId).phone + " (" + ref + ")");
        return envelope(200, "Funds sent to your mobile money wallet", obj("balance", w.balance.doubleValue(),
                "transactionReference", ref));
    }

    private Object fund(Req r) {
        Wallet w = own(r);
        BigDecimal amount = amount(r.body);
        String phone = str(r.body, "phone"), provider = str(r.body, "provider");
        if (phone == null || phone.isEmpty()) throw new Refuse(400, "Phone number is required", "INVALID_PHONE");
        String clientReference = String.format("CR%06d", nextId++);
        Txn t = record(w.userId, reference(), "FUNDING", amount, "Wallet top-up from " + phone, null, w.userId);
        t.status = "PENDING";
        t.provider = provider;
        t.channel = "MOBILE_MONEY";
        t.externalReference = clientReference;
        fundings.put(clientReference, new Funding(clientReference, w.userId, amount, t));
        lastClientReference = clientReference;
        String ussd = "MTN".equalsIgnoreCase(provider) ? "*170#" : "*110#";
        System.out.println("MoMo prompt to " + phone + " (" + provider + "): approve GHS " + amount
                + " with POST /stub/momo/" + clientReference + "/approve");
        return envelope(200, "Funding initiated", obj("reddeResponse", obj("status", "PENDING",
                "reason", "Dial " + ussd + " to approve the payment", "clientReference", clientReference)));
    }

    private Object fundingStatus(Req r) {
        Wallet w = own(r);
        Funding f = fundings.get(r.g[2]);
        if (f == null || f.userId != w.userId) throw new Refuse(404, "Transaction not found", "TRANSACTION_NOT_FOUND");
        return envelope(200, "Transaction status", f.approved
                ? obj("status", "COMPLETED", "reason", "Payment received")
                : obj("status", "PENDING", "reason", "Awaiting approval by the payer"));
    }

    /** With page: a page (WalletTransactionResponse); without: the whole list (TransactionsResponse). */
    private Object transactions(Req r) {
        Wallet w = own(r);
        LocalDateTime from = time(r.q.get("from")), to = time(r.q.get("to"));
        String search = lower(r.q.get("search")), type = r.q.get("type");
        List<Txn> out = new ArrayList<>();
        for (Txn t : newestFirst(w.userId)) {
            if (from != null && t.at.isBefore(from) || to != null && t.at.isAfter(to)) continue;
            if (type != null && !type.isEmpty() && !type.equalsIgnoreCase(t.type)) continue;
            if (!search.isEmpty() && !(lower(t.transactionReference) + "|" + lower(t.externalReference) + "|"
                    + lower(t.transDescription) + "|" + lower(t.narration) + "|" + lower(t.userFullName) + "|"
                    + lower(t.senderFullName) + "|" + lower(t.recipientFullName)).contains(search)) continue;
            out.add(t);
        }
        if (!r.q.containsKey("page")) return envelope(200, "Transactions retrieved", out);
        return envelope(200, "Transactions retrieved", page(out, intParam(r, "page", 0), intParam(r, "size", 10)));
    }

    // ---- POS operations ----

    private Object scan(Req r) {
        Student s = studentFor(str(r.body, "serialNumber"));
        return envelope(200, "Wristband scanned", obj("studentId", s.id, "studentName", s.name(),
                "balance", wallet(s.userId).balance.doubleValue(), "userId", s.userId, "imageUrl", photoUrl(s),
                "schoolId", SCHOOL_ID, "schoolName", SCHOOL_NAME));
    }

    private Object purchase(Req r) {
        Student s = studentFor(str(r.body, "serialNumber"));
        Wallet vendor = wallets.get(num(r.body, "vendorId").longValue());
        if (vendor == null) throw new Refuse(404, "Vendor wallet not found", "WALLET_NOT_FOUND");
        BigDecimal[] c = charge(s, amount(r.body), str(r.body, "studentPin"));
        String ref = settle(s, vendor, c, "PURCHASE");
        Map<String, Object> env = envelope(200, "Transaction processed", obj("success", true,
                "newBalance", wallet(s.userId).balance.doubleValue(), "transactionId", ref, "message", "Purchase completed",
                "vendor_charge", c[1].doubleValue(), "system_charge", c[2].doubleValue()));
        env.put("path", r.path);
        env.put("timestamp", now());
        return env;
    }

    private Object cashout(Req r) {
        Student s = studentFor(str(r.body, "cardId"));
        JsonElement su = r.body.get("studentUserId");
        if (su != null && !su.isJsonNull() && su.getAsLong() != s.userId) {
            throw new Refuse(404, "Student wallet not found", "WALLET_NOT_FOUND");
        }
        Wallet vendor = wallets.get(num(r.body, "vendorUserId").longValue());
        if (vendor == null) throw new Refuse(404, "Vendor wallet not found", "WALLET_NOT_FOUND");
        BigDecimal[] c = charge(s, amount(r.body), str(r.body, "pin"));
        String ref = settle(s, vendor, c, "CASHOUT");
        return obj("status", "success", "message", "Cashout successful", "data", obj("vendorCharge", c[1].doubleValue(),
                "systemCharge", c[2].doubleValue(), "newBalance", wallet(s.userId).balance.doubleValue(), "transactionId", ref));
    }

    /** Checks PIN and balance; returns {amount, vendor charge, system charge, total}. */
    private BigDecimal[] charge(Student s, BigDecimal amount, String pin) {
        BigDecimal vc = amount.multiply(BigDecimal.valueOf(VENDOR_RATE)).setScale(2, RoundingMode.HALF_UP);
        BigDecimal sc = amount.multiply(BigDecimal.valueOf(SYSTEM_RATE)).setScale(2, RoundingMode.HALF_UP);
        BigDecimal total = amount.add(vc).add(sc);
        if (!s.pin.equals(pin)) throw new Refuse(400, "Invalid PIN", "INVALID_PIN");
        if (wallet(s.userId).balance.compareTo(total) < 0) {
            throw new Refuse(400, "Insufficient wallet balance", "INSUFFICIENT_WALLET_BALANCE");
        }
        return new BigDecimal[]{amount, vc, sc, total};
    }

    private String settle(Student s, Wallet vendor, BigDecimal[] c, String type) {
        Wallet sw = wallet(s.userId);
        sw.balance = sw.balance.subtract(c[3]);
        vendor.balance = vendor.balance.add(c[0]).add(c[1]);
        String ref = reference();
        String what = type.equals("PURCHASE") ? "Purchase" : "Cash-out";
        Txn st = record(s.userId, ref, type, c[3], what + " at " + name(vendor.userId), s.userId, vendor.userId);
        st.narration = "Amount " + c[0] + " + charges " + c[1].add(c[2]);
        record(vendor.userId, ref, type, c[0], what + " by " + s.name(), s.userId, vendor.userId);
        Txn com = record(vendor.userId, ref + "-C", "COMMISSION", c[1], "Commission on " + ref, s.userId, vendor.userId);
        com.externalReference = ref;
        return ref;
    }

    private Object registerWristband(Req r) {
        String serial = str(r.body, "serialNumber");
        if (serial == null || serial.isEmpty()) throw new Refuse(400, "Serial number is required", "INVALID_SERIAL");
        if (bands.containsKey(serial)) throw new Refuse(409, "Wristband already registered", "WRISTBAND_ALREADY_EXISTS");
        Band b = addBand(serial, str(r.body, "model"), str(r.body, "uid"), null);
        String status = str(r.body, "status");
        if (status != null) b.status = status.toUpperCase(Locale.ROOT);
        return b;
    }

    private Object unassigned(Req r) {
        List<Band> out = new ArrayList<>();
        for (Band b : bands.values()) if (b.student == null) out.add(b);
        Collections.reverse(out);
        return envelope(200, "Unassigned wristbands", page(out, intParam(r, "page", 0), intParam(r, "size", 20)));
    }

    private Object schoolStudents(Req r) {
        if (r.id(1) != SCHOOL_ID) throw new Refuse(404, "School not found", "SCHOOL_NOT_FOUND");
        List<Object> out = new ArrayList<>();
        for (Student s : students.values()) {
            out.add(obj("id", s.id, "userId", s.userId, "firstName", s.firstName, "lastName", s.lastName,
                    "schoolId", SCHOOL_ID, "wristbandSerial", s.serial, "imageUrl", photoUrl(s)));
        }
        return envelope(200, "Students retrieved", out);
    }

    private List<Object> terms() {
        List<Object> list = new ArrayList<>();
        list.add(obj("id", 2, "status", "ACTIVE", "version", 2, "content",
                "<h3>TemVo Terms of Service</h3><p>Payments from student wallets need the student's PIN.</p>"
                        + "<p>Vendors earn 1% commission on purchases and cash-outs.</p>"));
        list.add(obj("id", 1, "status", "INACTIVE", "version", 1, "content", "<p>Earlier terms.</p>"));
        return list;
    }

    // ---- helpers ----

    private Student studentFor(String serial) {
        Band b = serial == null ? null : bands.get(serial);
        if (b == null) throw new Refuse(404, "Wristband not found", "WRISTBAND_NOT_FOUND");
        if (b.student == null) throw new Refuse(404, "No student assigned to this wristband", "STUDENT_NOT_FOUND");
        return b.student;
    }

    /** The path's wallet, which must be the signed-in user's own. */
    private Wallet own(Req r) {
        if (r.id(1) != r.user) throw new Refuse(403, "Access denied", "FORBIDDEN");
        Wallet w = wallets.get(r.user);
        if (w == null) throw new Refuse(404, "Wallet not found", "WALLET_NOT_FOUND");
        return w;
    }

    private Wallet wallet(long userId) {
        Wallet w = wallets.get(userId);
        if (w == null) throw new Refuse(404, "Wallet not found", "WALLET_NOT_FOUND");
        return w;
    }

    private void checkWalletPin(Wallet w, JsonObject body) {
        if (w.pin == null || !w.pin.equals(str(body, "pin"))) throw new Refuse(400, "Invalid wallet PIN", "PIN_MISMATCH");
    }

    private BigDecimal amount(JsonObject body) {
        Number n = num(body, "amount");
        BigDecimal a = BigDecimal.valueOf(n.doubleValue()).setScale(2, RoundingMode.HALF_UP);
        if (a.signum() <= 0) throw new Refuse(400, "Amount must be greater than 0", "INVALID_AMOUNT");
        return a;
    }

    private Txn record(long owner, String ref, String type, BigDecimal amount, String description, Long sender, Long recipient) {
        Txn t = new Txn();
        t.id = nextId++; t.owner = owner; t.transactionReference = ref; t.type = type; t.status = "COMPLETED";
        t.amount = amount.doubleValue(); t.transDescription = description;
        t.userFullName = name(owner);
        t.senderFullName = sender == null ? null : name(sender);
        t.recipientFullName = recipient == null ? null : name(recipient);
        t.at = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
        t.createdAt = TIME.format(t.at);
        txns.add(t);
        return t;
    }

    private List<Txn> newestFirst(long userId) {
        List<Txn> out = new ArrayList<>();
        for (int i = txns.size() - 1; i >= 0; i--) if (txns.get(i).owner == userId) out.add(txns.get(i));
        return out;
    }

    private String reference() { return String.format("TXN%06d", nextId++); }

    private String name(long userId) {
        Student s = students.get(userId);
        if (s != null) return s.name();
        User u = userById(userId);
        return u == null ? null : u.firstName + " " + u.lastName;
    }

    private User userById(long id) {
        for (User u : users.values()) if (u.id == id) return u;
        return null;
    }

    private User userByPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    private String photoUrl(Student s) { return s.hasPhoto ? baseUrl() + "photos/" + s.id + ".png" : ""; }

    private static Map<String, Object> page(List<?> all, int page, int size) {
        int from = Math.min(page * size, all.size()), to = Math.min(from + size, all.size());
        List<?> content = all.subList(from, to);
        return obj("content", new ArrayList<>(content), "last", to >= all.size(), "first", page == 0,
                "empty", content.isEmpty(), "totalElements", all.size(),
                "totalPages", size == 0 ? 0 : (all.size() + size - 1) / size,
                "number", page, "size", size, "numberOfElements", content.size());
    }

    private static Map<String, Object> envelope(int status, String message, Object data) {
        Map<String, Object> m = obj("status", status, "message", message);
        if (data != null) m.put("data", data);
        return m;
    }

    private static Map<String, Object> error(int status, String message, String errorCode) {
        Map<String, Object> m = obj("message", message, "errorCode", errorCode);
        m.put("status", status);
        return m;
    }

    /** A JSON object from key, value pairs, keeping their order; null values are left out. */
    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Number num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) throw new Refuse(400, key + " is required", "BAD_REQUEST");
        return e.getAsBigDecimal();
    }

    private static int intParam(Req r, String key, int fallback) {
        String v = r.q.get(key);
        return v == null ? fallback : Integer.parseInt(v);
    }

    private static LocalDateTime time(String s) {
        return s == null || s.isEmpty() ? null : LocalDateTime.parse(s);
    }

    private static String lower(String s) { return s == null ? "" : s.toLowerCase(Locale.ROOT); }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static String now() { return TIME.format(LocalDateTime.now()); }
}
