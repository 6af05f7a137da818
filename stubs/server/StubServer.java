// Stand-in for the app's REST server, for the tests and the start command: a small working
// replacement of the server behind ClientApi (JDK com.sun.net.httpserver + Gson, data in memory).
// It answers on 127.0.0.1 only, under <baseUrl()> = http://127.0.0.1:<port>/Portal_Webapp/ (the
// app's SERVER_ADDRESS_BASE); the api lives under baseUrl() + "api/". The seed data file
// (system property "stub.seed", default stubs/server/seed.json) holds what only the back office
// creates; everything the app submits is stored and comes back in its lists, filters and pages.
// Sessions: login/ hands out the account's hash; later requests carry it in the "userHash" header.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    /** The app's context path (SERVER_ADDRESS_BASE ends with it). */
    static final String CONTEXT = "/Portal_Webapp/";
    static final int MAX_BODY = 25 * 1024 * 1024;
    static final long OTP_LIFETIME = 15 * 60 * 1000L;

    private final String appVersion;
    private final File seedFile;
    private final boolean quiet = Boolean.getBoolean("stub.quiet");
    private final Store store = new Store();
    private HttpServer http;
    private ExecutorService executor;
    private int port;

    public StubServer(String appVersion) {
        this(appVersion, System.getProperty("stub.seed", "stubs/server/seed.json"));
    }

    public StubServer(String appVersion, String seedPath) {
        this.appVersion = appVersion;
        this.seedFile = new File(seedPath);
        try {
            store.loadSeed(seedFile);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the stub server's seed file " + seedFile.getAbsolutePath(), e);
        }
    }

    /** Starts on 127.0.0.1 (port 0: a free port) and returns the port. */
    public synchronized int start(int port) {
        if (http != null) return this.port;
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot bind 127.0.0.1:" + port, e);
        }
        http.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
        this.port = http.getAddress().getPort();
        log("Stub server on " + baseUrl() + " (app version " + appVersion + ")");
        return this.port;
    }

    public void stop() {
        HttpServer server;
        ExecutorService pool;
        synchronized (this) {
            server = http;
            pool = executor;
            http = null;
            executor = null;
        }
        if (server == null) return;
        server.stop(0);
        pool.shutdownNow();
    }

    /** "http://127.0.0.1:<port>/Portal_Webapp/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + port + CONTEXT;
    }

    /** The OTP last issued for an email by login/reset (it would go out by mail), or null. */
    public synchronized String lastOtp(String email) {
        Store.Reset r = email == null ? null : store.resets.get(email.trim().toLowerCase());
        return r == null ? null : r.otp;
    }

    /** The reset link last mailed for an email (new_login_ui/reset/?hash=&email=&otp=), or null. */
    public synchronized String lastResetLink(String email) {
        Store.Reset r = email == null ? null : store.resets.get(email.trim().toLowerCase());
        return r == null ? null : resetLink(email.trim(), r);
    }

    /** Start command: args port (default 8080) and app version (default 0.29). */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String version = args.length > 1 ? args[1] : "0.29";
        StubServer server = new StubServer(version);
        server.start(port);
        System.out.println("Stub server ready at " + server.baseUrl() + " (Ctrl-C to stop)");
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }

    // ================================================================== HTTP plumbing

    /** One request, as the handlers see it. */
    static final class Req {
        String method;
        /** the path after /Portal_Webapp/, without a trailing slash, e.g. "api/login" or "api/business//5" */
        String path;
        final Map<String, String> query = new HashMap<>();
        String contentType;
        byte[] body = new byte[0];
        String hash;
        Store.Account user;
        private JsonElement json;

        JsonElement json() {
            if (json == null) json = Json.parse(new String(body, StandardCharsets.UTF_8));
            return json;
        }

        JsonObject obj() {
            return Json.object(json());
        }

        String q(String key) {
            return query.get(key);
        }

        int qInt(String key, int def) {
            try {
                return query.containsKey(key) ? Integer.parseInt(query.get(key).trim()) : def;
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** One answer. */
    static final class Res {
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        byte[] body = new byte[0];
        String location;

        static Res json(int status, JsonElement e) {
            Res r = new Res();
            r.status = status;
            r.body = Json.GSON.toJson(e).getBytes(StandardCharsets.UTF_8);
            return r;
        }
    }

    private static Res ok(JsonElement e) {
        return Res.json(200, e);
    }

    /** CoreResponse {"responseObject": x} */
    private static Res core(Object responseObject) {
        return ok(Json.obj("responseObject", responseObject));
    }

    /** An error: the status, and a CoreResponse with no responseObject and a message. */
    private static Res error(int status, String message) {
        return Res.json(status, Json.obj("responseObject", null, "message", message));
    }

    private static Res noSession() {
        return error(401, "Invalid session!!");
    }

    private void handle(HttpExchange ex) throws IOException {
        Res res;
        String logPath = ex.getRequestURI().getPath();
        try {
            Req req = read(ex);
            synchronized (this) {
                req.user = store.byHash(req.hash);
                res = route(req);
            }
        } catch (TooLarge e) {
            res = error(413, "Body too large");
        } catch (RuntimeException e) {
            e.printStackTrace();
            res = error(500, "Server error: " + e);
        }
        log(ex.getRequestMethod() + " " + logPath + " -> " + res.status);
        if (res.location != null) ex.getResponseHeaders().set("Location", res.location);
        ex.getResponseHeaders().set("Content-Type", res.contentType);
        boolean noBody = "HEAD".equals(ex.getRequestMethod()) || res.status == 204 || res.status == 304;
        ex.sendResponseHeaders(res.status, noBody ? -1 : res.body.length);
        if (!noBody) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(res.body);
            }
        }
        ex.close();
    }

    private static final class TooLarge extends RuntimeException {
        private static final long serialVersionUID = 1L;
    }

    private Req read(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod().toUpperCase();
        String path = ex.getRequestURI().getPath();
        if (path.startsWith(CONTEXT)) path = path.substring(CONTEXT.length());
        else if (path.equals(CONTEXT.substring(0, CONTEXT.length() - 1))) path = "";
        else path = "\u0000" + path; // outside the app's context: nothing matches
        while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        req.path = path;
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                req.query.put(key, value);
            }
        }
        req.contentType = ex.getRequestHeaders().getFirst("Content-Type");
        req.hash = ex.getRequestHeaders().getFirst("userHash");
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) > 0) {
                if (buffer.size() + n > MAX_BODY) throw new TooLarge();
                buffer.write(chunk, 0, n);
            }
            req.body = buffer.toByteArray();
        }
        // Form-encoded bodies (e.g. @Field) count as parameters too.
        if (req.contentType != null && req.contentType.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(req.body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && !req.query.containsKey(decode(pair.substring(0, eq))))
                    req.query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
        return req;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    private void log(String line) {
        if (!quiet) System.out.println("[stub-server] " + line);
    }

    // ================================================================== routing

    private Res route(Req r) {
        String p = r.path;
        String m = r.method;
        if (p.equals("version")) return m.equals("GET") ? version() : notAllowed();
        if (p.startsWith("s/") && m.equals("GET")) return followShortUrl(p.substring(2));
        if (!p.startsWith("api/") && !p.equals("api")) return error(404, "No such path: " + p);
        String a = p.equals("api") ? "" : p.substring(4);
        String[] s = a.split("/", -1);
        String tail = s[s.length - 1];

        // --- session, registration, password reset
        if (a.equals("login")) return m.equals("POST") ? login(r) : notAllowed();
        if (a.equals("login/getSession")) return getSession(r);
        if (a.equals("login/register")) return m.equals("POST") ? register(r) : notAllowed();
        if (a.equals("login/reset")) return m.equals("POST") ? requestReset(r) : notAllowed();
        if (a.equals("login/reset/confirm")) return m.equals("POST") ? confirmReset(r) : notAllowed();
        if (a.equals("general/referrer")) return referrer(r);
        if (a.equals("general/cities")) return cities();
        if (a.equals("general/shorten")) return m.equals("POST") ? shorten(r) : notAllowed();

        // --- content
        if (a.equals("content/pr/top_banner_content")) return topBanners(r);
        if (a.equals("content/pr/top_banner/add")) return m.equals("POST") ? addTopBanner(r) : notAllowed();
        if (a.equals("content/pr/promo_content")) return promoContent(r);

        // --- needs
        if (a.equals("need/search")) return industries(r);
        if (a.equals("need/communication/custom_need")) return m.equals("POST") ? customNeed(r) : notAllowed();
        if (a.startsWith("need/communication/getlead/") && s.length == 4) return needInfo(r, id(tail));
        if (a.equals("dashboard/sharedneeds/all")) return sharedNeeds(r, false);
        if (a.equals("dashboard/filter/sharedneeds/all")) return m.equals("POST") ? sharedNeeds(r, true) : notAllowed();

        // --- leads
        if (a.equals("dashboard/sharedleads/all")) return leads(r, false);
        if (a.equals("dashboard/filter/sharedleads/all")) return m.equals("POST") ? leads(r, true) : notAllowed();
        if (a.equals("lead/newlead")) return m.equals("POST") ? newLead(r) : notAllowed();
        if (a.startsWith("lead/update/") && s.length == 3) return m.equals("POST") ? updateLead(r, id(tail)) : notAllowed();
        if (a.startsWith("lead/delete/") && s.length == 3) return m.equals("DELETE") ? deleteLead(r, id(tail)) : notAllowed();
        if (a.startsWith("lead/update_fields/") && s.length == 3) return m.equals("POST") ? leadLocation(r, id(tail)) : notAllowed();
        if (a.startsWith("lead/") && s.length == 2) return m.equals("GET") ? getLead(r, id(tail)) : notAllowed();

        // --- files
        if (a.startsWith("data/upload/") && s.length == 3) return m.equals("POST") ? upload(r, tail) : notAllowed();
        if (a.startsWith("data/file/") && s.length >= 3) return m.equals("GET") || m.equals("HEAD") ? file(id(s[2])) : notAllowed();

        // --- calendar
        if (a.equals("calendar/add")) return m.equals("POST") ? addEvent(r) : notAllowed();
        if (a.startsWith("calendar/due/") && s.length == 3) return eventsOfDay(r, id(tail));
        if (a.startsWith("calendar/update/") && s.length == 3) return m.equals("POST") ? updateEvent(r, id(tail)) : notAllowed();
        if (a.startsWith("calendar/") && s.length == 2) return m.equals("GET") ? getEvent(r, id(tail)) : notAllowed();

        // --- commission
        if (a.startsWith("commission/filter/") && s.length == 3) return m.equals("POST") ? commissions(r, id(tail)) : notAllowed();
        if (a.startsWith("commission/update/") && s.length == 3) return m.equals("POST") ? commissionIssue(r, id(tail)) : notAllowed();

        // --- clients (special partners) and the business directory
        if (a.equals("special_partner/onboard")) return m.equals("POST") ? onboard(r) : notAllowed();
        if (a.equals("dashboard/filter/special_partner/all")) return m.equals("POST") ? partnersPage(r) : notAllowed();
        if (a.startsWith("special_partner/update_fields/") && s.length == 3) return m.equals("POST") ? partnerLocation(r, id(tail)) : notAllowed();
        if (a.equals("business/search")) return businessSearch(r);
        // ClientApi asks for "business//{id}" (double slash); "business/{id}" is taken as well.
        if (a.startsWith("business/") && (s.length == 3 && s[1].isEmpty() || s.length == 2)) return business(r, id(tail));

        // --- profile
        if (a.equals("profile/get")) return profile(r);
        if (a.equals("profile/update")) return m.equals("POST") ? updateProfile(r) : notAllowed();

        // --- notifications
        if (a.equals("cm/get")) return notificationsPage(r);
        if (a.equals("cm/getTypes")) return notificationTypes(r);
        if (a.equals("app")) return m.equals("POST") ? app(r) : notAllowed();

        return error(404, "No such path: " + p);
    }

    private static Res notAllowed() {
        return error(405, "Method not allowed");
    }

    /** A path id; -1 when it is not a number (nothing has that id). */
    private static long id(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Items of page `page` (1-based; below 1 = the first) of `limit` rows (0 or less: all). */
    private static <T> List<T> page(List<T> all, int page, int limit) {
        if (limit <= 0) return all;
        int from = (Math.max(page, 1) - 1) * limit;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    /** Orders by a long key, largest (newest) first; ties by id, largest first. */
    private static void newestFirst(List<JsonObject> list, String timeKey, String idKey) {
        list.sort(Comparator.comparingLong((JsonObject o) -> Json.lng(o, timeKey, 0))
                .thenComparingLong(o -> Json.lng(o, idKey, 0)).reversed());
    }

    // ================================================================== session

    private Res version() {
        Object version;
        try {
            version = Double.parseDouble(appVersion);
        } catch (NumberFormatException e) {
            version = appVersion;
        }
        return ok(Json.obj("version", version, "versionName", appVersion));
    }

    /** login/ {email, password} (form body): the account's session, or responseObject null ("Login failed" popup). */
    private Res login(Req r) {
        Store.Account a = store.byEmail(r.q("email"));
        String password = r.q("password");
        if (a == null || a.password == null || password == null || !a.password.equals(password.trim()))
            return core(null);
        if (a.hash == null) a.hash = store.randomHex(16);
        return core(store.loginDetails(a));
    }

    private Res getSession(Req r) {
        return core(r.user == null ? null : store.loginDetails(r.user));
    }

    /** login/register: a new BA account (type 2) with its referrer; a known email or number is refused. */
    private Res register(Req r) {
        JsonObject b = r.obj();
        String email = Json.text(b, "emailId");
        String name = Json.text(b, "name");
        String contact = Json.text(b, "contactNumber");
        String password = Json.str(b, "password");
        long referrerId = Json.lng(b, "referrerId", 0);
        if (name == null || email == null || !email.contains("@") || contact == null)
            return error(400, "Name, email and contact number are required");
        if (password == null || password.trim().length() < 5) return error(400, "Password too short");
        if (store.byEmail(email) != null || store.byContact(contact) != null)
            return error(409, "Email/Phone number already registered");
        if (referrerId > 0 && !store.accounts.containsKey(referrerId)) return error(400, "Unknown referrer " + referrerId);
        Store.Account a = new Store.Account();
        a.id = store.nextId("sc");
        a.type = Store.BA;
        a.email = email;
        a.password = password.trim();
        a.name = name;
        a.contactNumber = contact;
        a.city = Json.text(b, "city");
        a.comments = Json.text(b, "comments");
        a.referrerId = referrerId;
        a.referralCode = store.newReferralCode();
        a.createdOn = Store.now();
        a.profile.add("addressDetails", Json.obj("city", a.city == null ? "" : a.city));
        a.profile.add("bankDetails", new JsonObject());
        a.profile.add("assignedIndustry", new JsonArray());
        a.profile.add("assignedSector", new JsonArray());
        store.accounts.put(a.id, a);
        JsonObject saved = b.deepCopy();
        saved.remove("password");
        return core(saved);
    }

    /** general/referrer?q= : a referral code (or a session hash) -> {uid, sc_id, name, pic, referralCode} */
    private Res referrer(Req r) {
        String q = r.q("q") == null ? null : r.q("q").replace("**", "").trim();
        Store.Account a = store.byReferralCode(q);
        if (a == null) a = store.byHash(q);
        if (a == null && q != null && q.contains("=")) {
            // An install-referrer string ("utm_source=x&referrer=CODE"): try each value.
            for (String pair : q.split("&")) {
                String value = pair.substring(pair.indexOf('=') + 1).trim();
                if (a == null) a = store.byReferralCode(value);
            }
        }
        if (a == null) return core(null);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("uid", a.id);
        info.put("sc_id", a.id);
        info.put("name", a.name);
        info.put("pic", a.pic);
        info.put("referralCode", a.referralCode);
        return core(info);
    }

    /** login/reset {email}: issues an OTP (and a reset link) for a known email. */
    private Res requestReset(Req r) {
        JsonObject b = r.obj();
        String email = Json.text(b, "email");
        if (email == null && r.json().isJsonPrimitive()) email = r.json().getAsString().trim();
        Store.Account a = store.byEmail(email);
        if (a == null) return error(404, "No account for " + email);
        Store.Reset reset = new Store.Reset();
        reset.otp = String.format("%06d", store.random.nextInt(1000000));
        reset.hash = store.randomHex(12);
        reset.expires = Store.now() + OTP_LIFETIME;
        store.resets.put(a.email.toLowerCase(), reset);
        // Stands for the mail the real server sends.
        log("Password reset for " + a.email + ": OTP " + reset.otp + ", link " + resetLink(a.email, reset));
        return core("OTP sent to " + a.email);
    }

    private String resetLink(String email, Store.Reset reset) {
        return baseUrl() + "new_login_ui/reset/?hash=" + reset.hash + "&email=" + encode(email) + "&otp=" + reset.otp;
    }

    /** login/reset/confirm {email, otp, password [, hash]}: checks the OTP, then changes the password. */
    private Res confirmReset(Req r) {
        JsonObject b = r.obj();
        String email = Json.text(b, "email");
        String otp = Json.text(b, "otp");
        String password = Json.str(b, "password");
        String hash = Json.text(b, "hash");
        Store.Account a = store.byEmail(email);
        Store.Reset reset = a == null ? null : store.resets.get(a.email.toLowerCase());
        if (reset == null) return error(404, "No reset requested for " + email);
        if (Store.now() > reset.expires) {
            store.resets.remove(a.email.toLowerCase());
            return error(410, "OTP expired");
        }
        if (otp == null || !otp.equals(reset.otp)) return error(403, "Wrong OTP");
        if (hash != null && !hash.equals(reset.hash)) return error(403, "Wrong reset link");
        if (password == null || password.trim().length() < 5) return error(400, "Password too short");
        a.password = password.trim();
        a.hash = null; // old sessions end; the next login gets a new hash
        store.resets.remove(a.email.toLowerCase());
        return core("Password changed");
    }

    // ================================================================== general, content

    private Res cities() {
        JsonArray out = new JsonArray();
        for (JsonObject c : store.cities) out.add(store.city(c));
        return ok(out);
    }

    private Res industries(Req r) {
        String q = r.q("q") == null ? "all" : r.q("q").trim();
        boolean all = q.isEmpty() || q.equalsIgnoreCase("all");
        JsonArray out = new JsonArray();
        for (JsonObject i : store.industries) {
            JsonObject shape = store.industry(i);
            if (all || Json.contains(Json.str(i, "name"), q)) {
                out.add(shape);
                continue;
            }
            // Otherwise: the industry with only its sectors that match.
            JsonArray matching = new JsonArray();
            for (JsonElement s : shape.getAsJsonArray("needSectors")) {
                if (Json.contains(Json.str(s.getAsJsonObject(), "needSector"), q)) matching.add(s);
            }
            if (matching.size() > 0) {
                shape.add("needSectors", matching);
                out.add(shape);
            }
        }
        return ok(out);
    }

    /** general/shorten "url" -> ShortUrl {url, shortUrl}; the short url redirects. */
    private Res shorten(Req r) {
        String url = bodyText(r, "url", "originalUrl");
        if (url == null) return error(400, "No url");
        String code = null;
        for (Map.Entry<String, String> e : store.shortUrls.entrySet()) {
            if (e.getValue().equals(url)) code = e.getKey();
        }
        if (code == null) {
            code = Long.toString(store.nextId("short") + 1000, 36);
            store.shortUrls.put(code, url);
        }
        return core(Json.obj("url", url, "shortUrl", baseUrl() + "s/" + code));
    }

    private Res followShortUrl(String code) {
        String url = store.shortUrls.get(code);
        if (url == null) return error(404, "Unknown short url");
        Res res = new Res();
        res.status = 302;
        res.location = url;
        return res;
    }

    /** A body that is a JSON string, or an object with one of the keys, or plain text. */
    private static String bodyText(Req r, String... keys) {
        JsonElement e = r.json();
        if (e.isJsonPrimitive()) {
            String s = e.getAsString().trim();
            return s.isEmpty() ? null : s;
        }
        if (e.isJsonObject()) {
            for (String k : keys) {
                String s = Json.text(e.getAsJsonObject(), k);
                if (s != null) return s;
            }
        }
        return null;
    }

    /** The banners the viewer may see (by their filter), newest first. */
    private Res topBanners(Req r) {
        List<JsonObject> visible = new ArrayList<>();
        for (JsonObject b : store.banners) {
            if (Store.visibleTo(Json.str(b, "filter"), r.user)) visible.add(b);
        }
        newestFirst(visible, "_createdOn", "_id");
        return core(Json.pubAll(visible));
    }

    /** content/pr/top_banner/add (admins): stores a banner with content; returns it. */
    private Res addTopBanner(Req r) {
        if (r.user == null) return noSession();
        if (r.user.type != Store.ADMIN) return error(403, "Only admins add banners");
        JsonObject b = r.obj();
        String content = Json.text(b, "content");
        if (content == null) return error(400, "The banner has no content");
        String type = Json.text(b, "type") == null ? "image" : Json.text(b, "type").toLowerCase();
        if (!type.equals("text") && !type.equals("video") && !type.equals("image") && !type.equals("gif"))
            return error(400, "Unknown banner type " + type);
        JsonObject banner = Json.obj("type", type, "content", content,
                "callToAction", Json.text(b, "callToAction") == null ? "NA" : Json.text(b, "callToAction"),
                "filter", Json.text(b, "filter") == null ? "all" : Json.text(b, "filter"),
                "priority", Json.integer(b, "priority", 0),
                "_id", store.nextId("banner"), "_createdOn", Store.now(), "_createdBy", r.user.id);
        store.banners.add(banner);
        return core(Json.pub(banner));
    }

    private Res promoContent(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject p : store.promo) {
            if (Store.visibleTo(Json.str(p, "filter"), r.user)) out.add(p.deepCopy());
        }
        return core(out);
    }

    // ================================================================== needs

    /** The seeded needs this user sees (shared with everyone unless "sharedWith" lists ids), newest first. */
    private List<JsonObject> needsOf(Store.Account user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : store.needs.values()) {
            Set<Long> sharedWith = Json.longs(n, "sharedWith");
            if (Json.bool(n, "active", true) && (sharedWith.isEmpty() || sharedWith.contains(user.id))) out.add(n);
        }
        newestFirst(out, "_date", "id");
        return out;
    }

    /**
     * dashboard/sharedneeds/all/ and its filter (DashBoardFilter: city, location, from, till,
     * sector; minAmt/maxAmt on the expected commission), paged by currentPage (from 1) and pageLimit.
     */
    private Res sharedNeeds(Req r, boolean filtered) {
        if (r.user == null) return noSession();
        JsonObject f = filtered ? r.obj() : new JsonObject();
        List<String> cities = Json.strings(f, "city");
        List<String> locations = Json.strings(f, "location");
        Set<Long> sectors = Json.longs(f, "sector");
        long from = Json.lng(f, "from", Long.MIN_VALUE);
        long till = f.has("till") ? Store.endOfDay(Json.lng(f, "till", 0)) : Long.MAX_VALUE;
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject n : needsOf(r.user)) {
            long date = Json.lng(n, "_date", 0);
            if (!Json.anyIn(cities, Json.strings(n, "cities"))) continue;
            if (!Json.anyIn(locations, Json.strings(n, "locations"))) continue;
            if (!sectors.isEmpty() && !sectors.contains(Json.lng(n, "sectorId", 0))) continue;
            if (date < from || date > till) continue;
            if (!inRange(f, Json.dbl(n, "expectedCommission", 0))) continue;
            matching.add(n);
        }
        int pageNo = r.qInt("currentPage", Json.integer(f, "currentPage", 1));
        int limit = r.qInt("pageLimit", Json.integer(f, "pageLimit", 0));
        JsonArray out = new JsonArray();
        for (JsonObject n : page(matching, pageNo, limit)) out.add(store.needModel(n));
        return ok(out);
    }

    /** The filter's commission range (minAmt, maxAmt), when it has one. */
    private static boolean inRange(JsonObject f, double amount) {
        if (f.has("minAmt") && amount < Json.dbl(f, "minAmt", 0)) return false;
        return !f.has("maxAmt") || amount <= Json.dbl(f, "maxAmt", 0);
    }

    /** need/communication/getlead/{id}: the need's info (LeadModel) for the lead form. */
    private Res needInfo(Req r, long needId) {
        JsonObject n = store.needs.get(needId);
        if (n == null) return error(404, "No need " + needId);
        return ok(store.leadModel(n));
    }

    /** need/communication/custom_need/ "text": stores the need; its id is the token (SCT_<id>). */
    private Res customNeed(Req r) {
        if (r.user == null) return noSession();
        String text = bodyText(r, "customNeed", "need", "text");
        if (text == null) return error(400, "Empty need");
        long id = store.nextId("customNeed");
        JsonObject need = Json.obj("customNeedID", id, "customNeed", text, "sc_id", r.user.id, "sharedOn", Store.now());
        store.customNeeds.put(id, need);
        return core(need.deepCopy());
    }

    // ================================================================== leads

    private boolean mayView(Store.Account user, JsonObject lead) {
        return user.isStaff() || Json.lng(lead, "_owner", 0) == user.id;
    }

    /** The lead fields the form sends (SubmitLeadModel), copied onto a stored lead. */
    private static final String[] LEAD_FIELDS = {"clientName", "address", "headQuarterCity", "contactPersonName",
            "contactNumber", "contactEmail", "alreadyPitched", "comments", "imagePath", "imageId", "geoCoordinates",
            "citysPresentIn", "locationPresentIn", "leadType"};

    private static String checkLead(JsonObject b) {
        if (Json.text(b, "clientName") == null) return "Client name is required";
        if (Json.text(b, "contactPersonName") == null) return "Contact person is required";
        if (Store.digits(Json.str(b, "contactNumber")).length() < 6) return "A contact number is required";
        return null;
    }

    /** lead/newlead: stores the lead (leadType 0 submitted, 1 saved to the pipeline); answers "...:<id>". */
    private Res newLead(Req r) {
        if (r.user == null) return noSession();
        JsonObject b = r.obj();
        String problem = checkLead(b);
        if (problem != null) return error(400, problem);
        long needId = Json.lng(b, "sharedNeedID", 0);
        if (needId > 0 && !store.needs.containsKey(needId)) return error(404, "No need " + needId);
        long id = store.nextId("lead");
        long now = Store.now();
        JsonObject lead = Json.obj("leadID", id, "sharedNeedID", needId, "employeeID", r.user.id,
                "_owner", r.user.id, "_status", "ongoing", "_createdOn", now, "_timeline", new JsonArray());
        for (String k : LEAD_FIELDS) {
            if (b.has(k)) lead.add(k, b.get(k).deepCopy());
        }
        if (!lead.has("leadType")) lead.addProperty("leadType", 0);
        boolean submitted = Json.integer(lead, "leadType", 0) == 0;
        Store.addChange(lead, "_timeline", now, submitted ? "Lead submitted by <b>" + r.user.name + "</b>"
                : "Lead saved to the pipeline by <b>" + r.user.name + "</b>", r.user.id);
        store.leads.put(id, lead);
        if (submitted) {
            JsonObject shape = store.leadObject(lead);
            store.notify(r.user.id, 98, "Lead submitted", "Your lead for <b>" + Json.str(lead, "clientName")
                    + "</b> (" + Json.str(shape, "sector") + ") was submitted.", id, "lead", null);
        }
        return core((submitted ? "Lead submitted" : "Lead saved") + ":" + id);
    }

    /** lead/{id}: the stored SubmitLeadModel. */
    private Res getLead(Req r, long id) {
        if (r.user == null) return noSession();
        JsonObject lead = store.leads.get(id);
        if (lead == null || !mayView(r.user, lead)) return error(404, "No lead " + id);
        return core(Json.pub(lead));
    }

    /** lead/update/{id}: the owner replaces the form's fields. */
    private Res updateLead(Req r, long id) {
        if (r.user == null) return noSession();
        JsonObject lead = store.leads.get(id);
        if (lead == null || Json.lng(lead, "_owner", 0) != r.user.id) return error(404, "No lead " + id);
        JsonObject b = r.obj();
        String problem = checkLead(b);
        if (problem != null) return error(400, problem);
        for (String k : LEAD_FIELDS) {
            if (k.equals("geoCoordinates")) continue; // set by update_fields
            if (b.has(k)) lead.add(k, b.get(k).deepCopy());
            else lead.remove(k);
        }
        if (!lead.has("leadType")) lead.addProperty("leadType", 0);
        Store.addChange(lead, "_timeline", Store.now(), "Lead details updated by <b>" + r.user.name + "</b>", r.user.id);
        return core("Lead updated:" + id);
    }

    /** lead/delete/{id}: the owner deletes a lead saved to the pipeline (a submitted lead stays). */
    private Res deleteLead(Req r, long id) {
        if (r.user == null) return noSession();
        JsonObject lead = store.leads.get(id);
        if (lead == null || Json.lng(lead, "_owner", 0) != r.user.id) return error(404, "No lead " + id);
        if (Json.integer(lead, "leadType", 0) == 0) return error(409, "A submitted lead cannot be deleted");
        store.leads.remove(id);
        return core("Deleted:" + id);
    }

    /** lead/update_fields/{id}?geoCoordinates=&geoAddress= */
    private Res leadLocation(Req r, long id) {
        if (r.user == null) return noSession();
        JsonObject lead = store.leads.get(id);
        if (lead == null || !mayView(r.user, lead)) return error(404, "No lead " + id);
        String coordinates = r.q("geoCoordinates");
        if (coordinates == null || coordinates.trim().isEmpty()) return error(400, "No coordinates");
        lead.addProperty("geoCoordinates", coordinates.trim());
        String address = r.q("geoAddress") == null || r.q("geoAddress").trim().isEmpty() ? coordinates.trim() : r.q("geoAddress").trim();
        lead.addProperty("geoAddress", address);
        Store.addChange(lead, "_timeline", Store.now(), "Location updated: " + address, r.user.id);
        return core("Location updated:" + id);
    }

    /**
     * dashboard/sharedleads/all/ (GET) and dashboard/filter/sharedleads/all/ (POST DashBoardFilter):
     * the user's leads of the leadType asked for, newest first, paged. The filter adds entityId (one
     * lead, of the user or, for staff, of anyone), dbType (121 ongoing, 100 completed, 191 paid,
     * 8989 completed or paid), city, location, from, till and sector.
     */
    private Res leads(Req r, boolean filtered) {
        if (r.user == null) return noSession();
        JsonObject f = filtered ? r.obj() : new JsonObject();
        long entityId = Json.lng(f, "entityId", 0);
        int leadType = r.qInt("leadType", 0);
        int dbType = Json.integer(f, "dbType", 0);
        List<String> cities = Json.strings(f, "city");
        List<String> locations = Json.strings(f, "location");
        Set<Long> sectors = Json.longs(f, "sector");
        long from = Json.lng(f, "from", Long.MIN_VALUE);
        long till = f.has("till") ? Store.endOfDay(Json.lng(f, "till", 0)) : Long.MAX_VALUE;
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject l : store.leads.values()) {
            if (entityId > 0) {
                if (Json.lng(l, "leadID", 0) == entityId && mayView(r.user, l)) matching.add(l);
                continue;
            }
            if (Json.lng(l, "_owner", 0) != r.user.id) continue;
            if (Json.integer(l, "leadType", 0) != leadType) continue;
            if (!statusMatches(dbType, Json.str(l, "_status"))) continue;
            List<String> leadCities = Json.strings(l, "citysPresentIn");
            if (Json.str(l, "headQuarterCity") != null) leadCities.add(Json.str(l, "headQuarterCity"));
            if (!Json.anyIn(cities, leadCities)) continue;
            if (!Json.anyIn(locations, Json.strings(l, "locationPresentIn"))) continue;
            JsonObject need = store.needs.get(Json.lng(l, "sharedNeedID", 0));
            if (!sectors.isEmpty() && (need == null || !sectors.contains(Json.lng(need, "sectorId", 0)))) continue;
            long created = Json.lng(l, "_createdOn", 0);
            if (created < from || created > till) continue;
            if (!inRange(f, Json.dbl(store.leadObject(l), "commission", 0))) continue;
            matching.add(l);
        }
        newestFirst(matching, "_createdOn", "leadID");
        int pageNo = r.qInt("currentPage", Json.integer(f, "currentPage", 1));
        int limit = r.qInt("pageLimit", Json.integer(f, "pageLimit", 0));
        JsonArray out = new JsonArray();
        for (JsonObject l : page(matching, pageNo, limit)) out.add(store.leadObject(l));
        return filtered ? ok(out) : core(out);
    }

    private static boolean statusMatches(int dbType, String status) {
        switch (dbType) {
            case 121:
                return "ongoing".equals(status);
            case 100:
                return "completed".equals(status);
            case 191:
                return "paid".equals(status);
            case 8989:
                return "completed".equals(status) || "paid".equals(status);
            default:
                return true;
        }
    }

    // ================================================================== files

    /** data/upload/{fileType} (multipart, part "file"): stores the bytes; FilesTracker {url, fileID}. */
    private Res upload(Req r, String fileType) {
        if (r.user == null) return noSession();
        Multipart part = Multipart.firstFile(r.contentType, r.body);
        if (part == null || part.data.length == 0) return error(400, "No file in the upload");
        Store.StoredFile f = new Store.StoredFile();
        f.id = store.nextId("file");
        f.owner = r.user.id;
        f.fileType = fileType;
        f.name = part.fileName == null || part.fileName.trim().isEmpty() ? "file" : part.fileName.trim();
        f.contentType = contentTypeOf(part.contentType, f.name);
        f.data = part.data;
        store.files.put(f.id, f);
        return core(Json.obj("url", fileUrl(f), "fileID", f.id));
    }

    private String fileUrl(Store.StoredFile f) {
        return baseUrl() + "api/data/file/" + f.id + "/" + encode(f.name).replace("+", "%20");
    }

    private static String contentTypeOf(String sent, String name) {
        if (sent != null && !sent.isEmpty() && !sent.contains("*")) return sent;
        String n = name.toLowerCase();
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        return "application/octet-stream";
    }

    private Res file(long id) {
        Store.StoredFile f = store.files.get(id);
        if (f == null) return error(404, "No file " + id);
        Res res = new Res();
        res.contentType = f.contentType;
        res.body = f.data;
        return res;
    }

    // ================================================================== calendar

    private static final String[] EVENT_FIELDS = {"type", "eventType", "tittle", "message", "due", "eventTime",
            "entityID", "entityTypeName", "entityType", "extraData", "status"};

    private static void eventDates(JsonObject e) {
        e.addProperty("dueDate", Store.fmt(Json.lng(e, "due", 0)));
        e.addProperty("updatedOn", Store.now());
    }

    /** calendar/add: the user's new event (message, type and due are required). */
    private Res addEvent(Req r) {
        if (r.user == null) return noSession();
        JsonObject b = r.obj();
        if (Json.text(b, "message") == null) return error(400, "Invalid message");
        if (Json.text(b, "type") == null) return error(400, "Invalid event type");
        if (Json.lng(b, "due", 0) <= 0) return error(400, "Invalid date-time");
        long id = store.nextId("event");
        long now = Store.now();
        JsonObject e = Json.obj("eventID", id, "sc_id", r.user.id, "createdOn", now, "createdOnDate", Store.fmt(now),
                "createdBy", r.user.id, "status", 0);
        for (String k : EVENT_FIELDS) {
            if (b.has(k) && !k.equals("status")) e.add(k, b.get(k).deepCopy());
        }
        eventDates(e);
        store.events.put(id, e);
        String title = Json.text(e, "tittle") != null ? Json.text(e, "tittle") : Json.str(e, "type");
        store.notify(r.user.id, 97532, "Event scheduled: " + title,
                Json.str(e, "message") + " (" + Json.str(e, "dueDate") + ")", Json.lng(e, "due", 0), "calendar", null);
        return core(e.deepCopy());
    }

    /** calendar/due/{millis}: the user's events due on that day, by time. */
    private Res eventsOfDay(Req r, long day) {
        if (r.user == null) return noSession();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : store.events.values()) {
            if (Json.lng(e, "sc_id", 0) == r.user.id && Store.sameDay(Json.lng(e, "due", 0), day)) out.add(e);
        }
        out.sort(Comparator.comparingLong(e -> Json.lng(e, "due", 0)));
        return core(Json.pubAll(out));
    }

    private Res getEvent(Req r, long id) {
        if (r.user == null) return noSession();
        JsonObject e = store.events.get(id);
        if (e == null || Json.lng(e, "sc_id", 0) != r.user.id) return error(404, "No event " + id);
        return core(e.deepCopy());
    }

    /** calendar/update/{id}: applies the fields sent (e.g. status 1 done, 2 cancelled). */
    private Res updateEvent(Req r, long id) {
        if (r.user == null) return noSession();
        JsonObject e = store.events.get(id);
        if (e == null || Json.lng(e, "sc_id", 0) != r.user.id) return error(404, "No event " + id);
        JsonObject b = r.obj();
        if (b.has("status")) {
            int status = Json.integer(b, "status", -1);
            if (status < 0 || status > 2) return error(400, "Unknown status");
        }
        if (b.has("due") && Json.lng(b, "due", 0) <= 0) return error(400, "Invalid date-time");
        for (String k : EVENT_FIELDS) {
            if (b.has(k)) e.add(k, b.get(k).deepCopy());
        }
        eventDates(e);
        return core(e.deepCopy());
    }

    // ================================================================== commission

    private boolean mayManage(Store.Account user, long scId) {
        return user.id == scId || user.type == Store.ADMIN || user.type == Store.EMPLOYEE;
    }

    /**
     * commission/filter/{sc_id}: that user's commissions, newest first, narrowed by the map's keys
     * when present: paid, applicable, tableName, entityId, from/till (alloted), minAmt/maxAmt, iscs (has issues).
     */
    private Res commissions(Req r, long scId) {
        if (r.user == null) return noSession();
        if (!mayManage(r.user, scId)) return error(403, "Not your commissions");
        JsonObject f = r.obj();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.commissions.values()) {
            if (Json.lng(c, "sc_id", 0) != scId) continue;
            if (f.has("paid") && Json.bool(f, "paid", false) != Json.bool(c, "paid", false)) continue;
            if (f.has("applicable") && Json.bool(f, "applicable", false) != Json.bool(c, "applicable", false)) continue;
            if (f.has("tableName") && !String.valueOf(Json.str(f, "tableName")).equalsIgnoreCase(String.valueOf(Json.str(c, "tableName")))) continue;
            if (f.has("entityId") && Json.lng(f, "entityId", 0) != Json.lng(c, "entityId", 0)) continue;
            long alloted = Json.lng(c, "_allotedOn", 0);
            if (f.has("from") && alloted < Json.lng(f, "from", 0)) continue;
            if (f.has("till") && alloted > Store.endOfDay(Json.lng(f, "till", 0))) continue;
            double amount = Json.dbl(c, "amount_calculated", 0);
            if (f.has("minAmt") && amount < Json.dbl(f, "minAmt", 0)) continue;
            if (f.has("maxAmt") && amount > Json.dbl(f, "maxAmt", 0)) continue;
            if (f.has("iscs") && Json.bool(f, "iscs", false) != (Json.array(c, "issuesRaised").size() > 0)) continue;
            out.add(c);
        }
        newestFirst(out, "_allotedOn", "commissionId");
        return core(Json.pubAll(out));
    }

    /** commission/update/{id}?issue= : records the issue on the commission and returns it. */
    private Res commissionIssue(Req r, long id) {
        if (r.user == null) return noSession();
        JsonObject c = store.commissions.get(id);
        if (c == null || !mayManage(r.user, Json.lng(c, "sc_id", 0))) return error(404, "No commission " + id);
        String issue = r.q("issue");
        if (issue == null || issue.trim().isEmpty()) return error(400, "Empty issue");
        long now = Store.now();
        Store.addChange(c, "issuesRaised", now, issue.trim(), r.user.id);
        Store.addChange(c, "changesDetails", now, "Issue raised by <b>" + r.user.name + "</b>", r.user.id);
        return core(Json.pub(c));
    }

    // ================================================================== clients (special partners)

    private boolean mayView(Store.Account user, long onboardedBy, long referredBy) {
        return user.isStaff() || onboardedBy == user.id || referredBy == user.id;
    }

    /** special_partner/onboard: stores the client with a new sc_id, onboarded by the user. */
    private Res onboard(Req r) {
        if (r.user == null) return noSession();
        JsonObject b = r.obj();
        if (Json.text(b, "partnerName") == null) return error(400, "Invalid Partner Name");
        if (Json.text(b, "contactPersonName") == null) return error(400, "Invalid Contact person name");
        if (Json.text(b, "contactNumber") == null) return error(400, "Invalid contact number");
        long referredBy = Json.lng(b, "referredBy", 0);
        if (referredBy > 0 && !store.accounts.containsKey(referredBy)) return error(400, "Unknown referrer " + referredBy);
        JsonObject p = b.deepCopy();
        long now = Store.now();
        long id = store.nextId("sc");
        p.addProperty("sc_id", id);
        p.addProperty("isOnboarded", true);
        p.addProperty("onboardedBy", r.user.id);
        p.addProperty("onBoardedOn", now);
        p.addProperty("onBoardedOn_String", Store.fmt(now));
        // Names of the chosen sectors, when the form did not send them.
        String[][] sets = {{"supplyNeed", "supplyNeedNames"}, {"demandNeed", "demandNeedNames"},
                {"promissingNeed", "promissingNeedNames"}};
        for (String[] set : sets) {
            if (!p.has(set[1]) || Json.array(p, set[1]).size() == 0) {
                List<String> names = new ArrayList<>();
                for (Long sector : Json.longs(p, set[0])) {
                    if (store.sectorName(sector) != null) names.add(store.sectorName(sector));
                }
                p.add(set[1], Json.tree(names));
            }
        }
        store.partners.put(id, p);
        return core(p.deepCopy());
    }

    /**
     * dashboard/filter/special_partner/all: the clients the user may see (staff: all; others:
     * those they onboarded or referred), newest first, by the Constants.FILTER_* keys: mn (name),
     * cnp (contact person), fco (contact number), rfid (referrer), spdn/dmdn/pmpd (sector ids),
     * cyts (cities), lkn (locations); rc rows per page, pg page (from 1).
     */
    private Res partnersPage(Req r) {
        if (r.user == null) return noSession();
        JsonObject f = r.obj();
        String name = Json.text(f, "mn");
        String person = Json.text(f, "cnp");
        String number = Store.digits(Json.str(f, "fco"));
        long referrer = Json.lng(f, "rfid", 0);
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject p : store.partners.values()) {
            long onboardedBy = Json.lng(p, "onboardedBy", 0);
            long referredBy = Json.lng(p, "referredBy", 0);
            if (!mayView(r.user, onboardedBy, referredBy)) continue;
            if (name != null && !Json.contains(Json.str(p, "partnerName"), name)) continue;
            if (person != null && !Json.contains(Json.str(p, "contactPersonName"), person)) continue;
            if (!number.isEmpty() && !Store.digits(Json.str(p, "contactNumber")).contains(number)) continue;
            if (referrer > 0 && referredBy != referrer && onboardedBy != referrer) continue;
            if (!overlaps(Json.longs(f, "spdn"), Json.longs(p, "supplyNeed"))) continue;
            if (!overlaps(Json.longs(f, "dmdn"), Json.longs(p, "demandNeed"))) continue;
            if (!overlaps(Json.longs(f, "pmpd"), Json.longs(p, "promissingNeed"))) continue;
            if (!Json.anyIn(Json.strings(f, "cyts"), Json.strings(p, "citysPresentIn"))) continue;
            if (!Json.anyIn(Json.strings(f, "lkn"), Json.strings(p, "locationPresentIn"))) continue;
            matching.add(p);
        }
        newestFirst(matching, "onBoardedOn", "sc_id");
        int rows = Json.integer(f, "rc", 15);
        int pageNo = Json.integer(f, "pg", 1);
        JsonArray out = new JsonArray();
        for (JsonObject p : page(matching, pageNo, rows)) out.add(p.deepCopy());
        return core(out);
    }

    private static boolean overlaps(Set<Long> wanted, Set<Long> have) {
        if (wanted.isEmpty()) return true;
        for (Long w : wanted) {
            if (have.contains(w)) return true;
        }
        return false;
    }

    /** special_partner/update_fields/{sc_id}?geoCoordinates=&geoAddress= */
    private Res partnerLocation(Req r, long id) {
        if (r.user == null) return noSession();
        JsonObject p = store.partners.get(id);
        if (p == null || !mayView(r.user, Json.lng(p, "onboardedBy", 0), Json.lng(p, "referredBy", 0)))
            return error(404, "No client " + id);
        String coordinates = r.q("geoCoordinates");
        if (coordinates == null || coordinates.trim().isEmpty()) return error(400, "No coordinates");
        p.addProperty("geoCoordinates", coordinates.trim());
        String address = r.q("geoAddress");
        p.addProperty("geoAddress", address == null || address.trim().isEmpty() ? coordinates.trim() : address.trim());
        return core("Location updated:" + id);
    }

    /** business/search?includeIndustries=&q= : businesses and clients whose name, contact, places or sectors match. */
    private Res businessSearch(Req r) {
        if (r.user == null) return noSession();
        String q = r.q("q") == null ? "" : r.q("q").trim();
        boolean withNeeds = !"false".equalsIgnoreCase(r.q("includeIndustries"));
        JsonArray out = new JsonArray();
        for (JsonObject entry : store.directory()) {
            if (q.isEmpty() || q.equalsIgnoreCase("all") || matches(entry, q)) out.add(store.basicBusiness(entry, withNeeds));
        }
        return ok(out);
    }

    private boolean matches(JsonObject entry, String q) {
        if (Json.contains(Json.str(entry, "name"), q) || Json.contains(Json.str(entry, "contactPersonName"), q)
                || Json.contains(Json.str(entry, "companyProfile"), q)) return true;
        List<String> words = new ArrayList<>(Json.strings(entry, "cities"));
        words.addAll(Json.strings(entry, "locations"));
        for (JsonElement need : store.businessNeeds(entry)) {
            words.add(Json.str(need.getAsJsonObject(), "sectorName"));
            words.add(Json.str(need.getAsJsonObject(), "industryName"));
        }
        for (String w : words) {
            if (Json.contains(w, q)) return true;
        }
        return false;
    }

    /** business//{sc_id}: BusinessModel of a business or client. */
    private Res business(Req r, long scId) {
        if (r.user == null) return noSession();
        for (JsonObject entry : store.directory()) {
            if (Json.lng(entry, "scId", 0) == scId) return ok(store.businessModel(entry));
        }
        return error(404, "No business " + scId);
    }

    // ================================================================== profile

    /** Keys that profile/update may not set at the top level (they belong to the account). */
    private static final List<String> ACCOUNT_KEYS = java.util.Arrays.asList("sc_id", "type", "uniqueReferalCode",
            "emailId", "password", "hash");

    /** profile/get: the user's profile map (ProfileFragment's keys). */
    private Res profile(Req r) {
        if (r.user == null) return noSession();
        Store.Account a = r.user;
        JsonObject p = a.profile.deepCopy();
        p.addProperty("sc_id", a.id);
        p.addProperty("type", a.type);
        p.addProperty("uniqueReferalCode", a.referralCode);
        p.addProperty("name", a.name == null ? "" : a.name);
        p.addProperty("emailId", a.email == null ? "" : a.email);
        p.addProperty("contactNumber", a.contactNumber == null ? "" : a.contactNumber);
        p.addProperty("imagePath", a.pic == null ? "" : a.pic);
        if (!p.has("imageId")) p.addProperty("imageId", 0);
        if (!p.has("addressDetails")) p.add("addressDetails", new JsonObject());
        if (!p.has("bankDetails")) p.add("bankDetails", new JsonObject());
        if (!p.has("assignedIndustry")) p.add("assignedIndustry", new JsonArray());
        if (!p.has("assignedSector")) p.add("assignedSector", new JsonArray());
        return core(p);
    }

    /** profile/update: stores the map (name, number and photo go to the account; the email stays). */
    private Res updateProfile(Req r) {
        if (r.user == null) return noSession();
        Store.Account a = r.user;
        JsonObject b = r.obj();
        if (b.entrySet().isEmpty()) return error(400, "Nothing to update");
        String name = Json.text(b, "name");
        if (b.has("name") && name == null) return error(400, "The name cannot be empty");
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            String k = e.getKey();
            JsonElement v = e.getValue();
            if (ACCOUNT_KEYS.contains(k)) continue;
            switch (k) {
                case "name":
                    a.name = name;
                    break;
                case "contactNumber":
                    a.contactNumber = Json.text(b, k);
                    break;
                case "imagePath":
                    a.pic = Json.text(b, k);
                    break;
                case "imageId":
                    a.profile.addProperty("imageId", Json.lng(b, k, 0));
                    break;
                case "addressDetails":
                case "bankDetails":
                    a.profile.add(k, stringsOnly(Json.object(v)));
                    break;
                case "assignedIndustry":
                case "assignedSector":
                    a.profile.add(k, Json.tree(Json.longs(b, k)));
                    break;
                default:
                    // flat personal and emergency fields: kept as text (the screen reads Strings)
                    if (v.isJsonPrimitive()) a.profile.addProperty(k, v.getAsString());
                    break;
            }
        }
        return core("Profile updated");
    }

    private static JsonObject stringsOnly(JsonObject o) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getValue().isJsonPrimitive()) out.addProperty(e.getKey(), e.getValue().getAsString());
        }
        return out;
    }

    // ================================================================== notifications

    /** cm/get/?currentPage=&pageLimit= : the user's notifications, newest first (pageLimit 0: all). */
    private Res notificationsPage(Req r) {
        if (r.user == null) return noSession();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject n : store.notifications.values()) {
            if (Json.lng(n, "sc_id", 0) == r.user.id) mine.add(n);
        }
        newestFirst(mine, "sentOn", "notificationID");
        return core(Json.pubAll(page(mine, r.qInt("currentPage", 1), r.qInt("pageLimit", 0))));
    }

    /** cm/getTypes?q=sendTo (topics) or q=callToAction (call-to-action names). */
    private Res notificationTypes(Req r) {
        if (r.user == null) return noSession();
        String q = r.q("q") == null ? "sendTo" : r.q("q").trim();
        if (q.equalsIgnoreCase("callToAction")) return core(new ArrayList<>(store.callToActions.keySet()));
        if (q.equalsIgnoreCase("sendTo") || q.isEmpty() || q.equalsIgnoreCase("topics")) return core(store.topics);
        return core(Collections.emptyList());
    }

    /**
     * app: with a CustomNotification (admins) stores it as a notification for every user of its
     * topics (deliverTo "all-ba, all-employee"; a test notification goes to the sender only);
     * with anything else (getAppVerions' TopBanner) answers the app versions.
     */
    private Res app(Req r) {
        JsonObject b = r.obj();
        boolean isNotification = b.has("deliverTo") || b.has("tittle") || b.has("message");
        if (!isNotification) {
            double code;
            try {
                code = Double.parseDouble(appVersion);
            } catch (NumberFormatException e) {
                code = 0;
            }
            JsonArray versions = new JsonArray();
            versions.add(Json.obj("versionID", 1, "versionName", appVersion, "whatsNew", "",
                    "releaseDate", store.startTime, "versionCode", code, "activeStatus", 1));
            return core(versions);
        }
        if (r.user == null) return noSession();
        if (r.user.type != Store.ADMIN) return error(403, "Only admins send notifications");
        String title = Json.text(b, "tittle");
        String message = Json.text(b, "message");
        String deliverTo = Json.text(b, "deliverTo");
        if (title == null || message == null) return error(400, "Title and message are mandatory");
        if (deliverTo == null) return error(400, "Please select 'send to'");
        String cta = Json.text(b, "callToAction");
        Integer type = cta == null ? null : store.callToActions.get(cta);
        String ctaData = Json.text(b, "callToActionData");
        long entityId = ctaData == null ? 0 : Math.max(0, Json.toLong(Json.tree(ctaData), 0));
        // A calendar notification opens the calendar on a day: today unless the data gives one.
        if (entityId == 0 && type != null && (type == 97532 || type == 6219964)) entityId = Store.now();
        List<Long> recipients = new ArrayList<>();
        if (Json.bool(b, "testNotification", false)) {
            recipients.add(r.user.id);
        } else {
            boolean anyTopic = false;
            for (String topic : deliverTo.split(",")) {
                if (!store.topics.contains(topic.trim())) continue;
                anyTopic = true;
                Set<Integer> types = Store.typesOf(topic);
                for (Store.Account a : store.accounts.values()) {
                    if (types.contains(a.type) && !recipients.contains(a.id)) recipients.add(a.id);
                }
            }
            if (!anyTopic) return error(400, "Unknown topic " + deliverTo);
        }
        for (Long recipient : recipients) {
            JsonObject n = store.notify(recipient, type == null ? 39217 : type, title, message, entityId, deliverTo, ctaData);
            n.addProperty("extraData", cta);
        }
        JsonObject res = Json.obj("responseObject", new JsonArray(), "message", "Sent to " + recipients.size() + " users");
        return ok(res);
    }
}
