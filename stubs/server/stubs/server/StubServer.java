// Stand-in for the servers the app talks to that can't be had here: the app's backend API (/api/?cmd=apm-N),
// the captcha token check (/captcha/verify) and the token service of the reCAPTCHA stand-in client
// (/recaptcha/token), the traffic scoring API and the page it hands out (/traffic/...), the ad feed
// (/mobile/token, /feed/?type=mobileads, ad pages and callbacks under /ad/) and the web pages (/web/...), among them
// the GDPR consent page, whose agree link records the member's consent.
// Plain JDK HttpServer + Gson on the loopback address and a free port. Every answer is computed from what the
// app sends and from what this server has seen (accounts, tokens, advertiser ids, counted views); the global
// settings, the partner apps and the consent page come from stubs/data/ in the working directory.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

public final class StubServer {

    /** The shared secret of the request signatures (RequestParams' SIG_KEY). */
    private static final String SIG_KEY = "YOUR_SIG_KEY";
    private static final int AD_SECONDS = 10;
    private static final int REWARD_AMOUNT = 5;
    private static final String REWARD_CURRENCY = "SB";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static StubServer shared;
    /** The members' profile picture, a 3x2 PNG. */
    private static final byte[] AVATAR = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAMAAAACCAIAAAASFvFNAAAAEElEQVR42mM4EaABQQxwFgBO1AeBpoUvywAAAABJRU5ErkJggg==");

    private final HttpServer server;
    private final String url;

    // State; every handler and setter runs under this object's lock.
    private final Map<String, Account> accounts = new HashMap<>();   // by lower-case email
    private final Map<String, Account> tokens = new HashMap<>();     // backend session token -> account
    private final Map<String, String> advertiserEmail = new HashMap<>();
    private final Set<String> captchaTokens = new HashSet<>();
    private final Map<String, Integer> trafficScores = new HashMap<>(); // "h|u" -> -1 requested, 1 page seen
    private final Map<String, String> feedTokens = new HashMap<>();     // feed token -> member id
    private final Map<String, String> servedAds = new HashMap<>();      // ad id -> member id, until counted
    private final Map<String, Integer> views = new HashMap<>();         // member id -> views counted today
    private final Map<String, Integer> earned = new HashMap<>();        // member id -> reward earned today
    private final Map<String, JsonObject> rewardReports = new HashMap<>(); // member id -> next RewardCompletionInfo
    private final Map<String, ArrayDeque<Integer>> failOnce = new HashMap<>();
    private JsonObject settings;
    private JsonArray apps;
    private String gdprPage;
    private String day;
    private int nextMember;
    private int viewsPerReward;
    private int dailyLimit;
    private boolean scoringRequired;
    private boolean noAd;
    private boolean refuseCaptcha;
    private boolean trafficRefused;

    private static final class Account {
        String email, name, password, memberId, country = "US";
        int balance;
        boolean gdprMember, needsGdprConsent;
    }

    /**
     * The shared server, started once per class loader (Robolectric loads this class once per sandbox), so its
     * port stays the same across tests; call applySettings() before the app starts in each test class.
     */
    public static synchronized StubServer shared() {
        if (shared == null) shared = new StubServer();
        return shared;
    }

    private StubServer() {
        try {
            InetAddress loopback = InetAddress.getLoopbackAddress();
            // Port 0 lets the system pick a free port, which is read back below for url.
            server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
            server.createContext("/", this::handle);
            // Daemon threads, so the test JVM can exit although nothing here stops the server.
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            // Started from a daemon thread so that the server's dispatcher thread is a daemon too.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            url = "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("stub server did not start", e);
        }
        reset();
    }

    public String url() {
        return url;
    }

    /** Points every host setting of the app, the ad SDK and the reCAPTCHA stand-in client at this server. */
    public StubServer applySettings() {
        System.setProperty("apm.api.url", url + "/api/");
        System.setProperty("apm.web.url", url + "/web/");
        System.setProperty("apm.captcha.url", url + "/captcha/verify");
        System.setProperty("apm.traffic.url", url + "/traffic/");
        System.setProperty("teltelin.adfeed.url", url);
        System.setProperty("recaptcha.url", url + "/");
        return this;
    }

    /** Forgets accounts, tokens, counters and issued captcha tokens, and reloads the data files. */
    public synchronized StubServer reset() {
        for (Map<?, ?> m : new Map<?, ?>[]{accounts, tokens, advertiserEmail, trafficScores, feedTokens, servedAds,
                views, earned, rewardReports, failOnce}) m.clear();
        captchaTokens.clear();
        try {
            settings = JsonParser.parseString(read("stubs/data/settings.json")).getAsJsonObject();
            apps = JsonParser.parseString(read("stubs/data/apps.json")).getAsJsonArray();
            gdprPage = read("stubs/data/gdpr.html");
        } catch (IOException e) {
            throw new IllegalStateException("stub data files not found under stubs/data", e);
        }
        day = LocalDate.now().toString();
        nextMember = 1000001;
        viewsPerReward = 3;
        dailyLimit = 12;
        scoringRequired = false;
        noAd = false;
        refuseCaptcha = false;
        trafficRefused = false;
        return this;
    }

    // ---- state setters for tests ----

    /** Registers an account as apm-4 would; returns its member id. */
    public synchronized String addAccount(String email, String password) {
        return newAccount(email, password).memberId;
    }

    /** Logs the account in as apm-1 would; returns the new session token. */
    public synchronized String login(String email) {
        return newToken(account(email));
    }

    public synchronized void setCountry(String email, String countryCode) {
        account(email).country = countryCode;
    }

    public synchronized void setGdpr(String email, boolean gdprMember, boolean needsGdprConsent) {
        Account a = account(email);
        a.gdprMember = gdprMember;
        a.needsGdprConsent = needsGdprConsent;
    }

    /** The email that the advertiser check (apm-72) answers for this advertiser id. */
    public synchronized void setAdvertiserEmail(String advertiserId, String email) {
        advertiserEmail.put(advertiserId, email);
    }

    /** Sets one global setting (a Global field, e.g. "xxappupdate" or "RECATCHASUPPORT") until reset. */
    public synchronized void setSetting(String name, Object value) {
        settings.add(name, GSON.toJsonTree(value));
    }

    public synchronized void setScoringRequired(boolean required) {
        scoringRequired = required;
    }

    public synchronized void setViewsPerReward(int count) {
        viewsPerReward = count;
    }

    public synchronized void setDailyLimit(int count) {
        dailyLimit = count;
    }

    /** Makes the feed answer with an empty ads list. */
    public synchronized void setNoAd(boolean none) {
        noAd = none;
    }

    /** Makes the traffic API refuse the member's traffic: getReqSc answers an "s" of 0 and no page. */
    public synchronized void setTrafficRefused(boolean refused) {
        trafficRefused = refused;
    }

    /** The next captcha token check refuses the token it gets, as it refuses a token it did not issue. */
    public synchronized void refuseCaptchaOnce() {
        refuseCaptcha = true;
    }

    /**
     * The next request to the endpoint gets this HTTP status with an empty body (200 gives an empty body the
     * app cannot parse); each call fails one more request. Endpoints: "apm-N", "captcha/verify",
     * "recaptcha/token", "traffic/getReqSc", "traffic/getScores", "mobile/token", "feed".
     */
    public synchronized void failOnce(String endpoint, int status) {
        failOnce.computeIfAbsent(endpoint, k -> new ArrayDeque<>()).add(status);
    }

    // ---- HTTP ----

    private static final class Reply {
        final int code;
        final String type, body;
        String cookie, location;
        byte[] raw;

        Reply(int code, String type, String body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String ua = ex.getRequestHeaders().getFirst("User-Agent");
            String webToken = ex.getRequestHeaders().getFirst("token");
            synchronized (this) {
                String today = LocalDate.now().toString();
                if (!today.equals(day)) {
                    day = today;
                    views.clear();
                    earned.clear();
                }
                String endpoint = path.startsWith("/api") ? query.get("cmd") : path.replaceAll("^/|/$", "");
                // The failure key is the cmd value for /api, and otherwise the path without its
                // outer slashes, so "/feed/" gives "feed". A queued status is used up before route
                // runs, so the failed request changes no state.
                Integer failing = failOnce.containsKey(endpoint) ? failOnce.get(endpoint).poll() : null;
                r = failing != null ? new Reply(failing, "application/json", "") : route(path, query, body, ua, webToken);
            }
        } catch (RuntimeException e) {
            r = new Reply(500, "text/plain", String.valueOf(e));
        }
        byte[] bytes = r.raw != null ? r.raw : r.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", r.type + "; charset=utf-8");
        if (r.cookie != null) ex.getResponseHeaders().add("Set-Cookie", r.cookie);
        if (r.location != null) ex.getResponseHeaders().set("Location", r.location);
        // -1 tells HttpServer there is no body; 0 would start a chunked body.
        ex.sendResponseHeaders(r.code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
        ex.close();
    }

    private Reply route(String path, Map<String, String> q, String body, String ua, String webToken) {
        if (path.equals("/api/") || path.equals("/api")) return backend(q, form(body));
        switch (path) {
            case "/recaptcha/token": {
                String siteKey = q.getOrDefault("sitekey", form(body).get("sitekey"));
                if (empty(siteKey)) return json(400, map("success", false, "error", "missing sitekey"));
                String token = UUID.randomUUID().toString();
                captchaTokens.add(token);
                return json(200, map("success", true, "token", token));
            }
            case "/captcha/verify": {
                // remove makes each issued token good for one check. The refusal flag clears on
                // any check, whether the token is known or not.
                boolean issued = captchaTokens.remove(form(body).getOrDefault("token", ""));
                boolean refused = refuseCaptcha;
                refuseCaptcha = false;
                return json(200, map("success", issued && !refused));
            }
            case "/traffic/getReqSc": {
                // "u" is the member id and "h" the name-based UUID of it; a pair that doesn't match is refused, and so is
                // all traffic while setTrafficRefused holds.
                if (empty(q.get("u")) || !UUID.nameUUIDFromBytes(q.get("u").getBytes(StandardCharsets.UTF_8))
                        .toString().equals(q.get("h")) || trafficRefused) return json(200, map("s", 0, "url", "Error"));
                trafficScores.put(q.get("h") + "|" + q.get("u"), -1);
                return json(200, map("s", -1, "url", url + "/traffic/page?h=" + enc(q.get("h")) + "&u=" + enc(q.get("u"))));
            }
            case "/traffic/getScores":
                return json(200, map("s", trafficScores.getOrDefault(q.get("h") + "|" + q.get("u"), 0)));
            case "/traffic/page": {
                String key = q.get("h") + "|" + q.get("u");
                if (!trafficScores.containsKey(key)) return html(404, "Unknown traffic check", "No such check.");
                trafficScores.put(key, 1);
                return html(200, "Traffic check", "Thanks for waiting, your session is being checked.");
            }
            case "/mobile/token":
                return feedToken(JsonParser.parseString(body).getAsJsonObject());
            case "/feed/":
                if (!"mobileads".equals(q.get("type"))) return json(404, map("Status", "error", "ErrMsg", "unknown feed type"));
                return feed(JsonParser.parseString(body).getAsJsonObject(), ua);
            case "/ad/page":
                return servedAds.containsKey(q.get("id"))
                        ? html(200, "Ad " + q.get("id"), "Sponsored video " + q.get("id"))
                        : html(404, "Ad not found", "No such ad.");
            case "/ad/callback":
                return adCallback(q.get("id"));
            case "/web/avatar.png": {
                Reply r = new Reply(200, "image/png", "");
                r.raw = AVATAR;
                return r;
            }
            case "/web/gdpr": {
                // The consent page for the session whose token the app sends in its "token" header.
                if (!tokens.containsKey(String.valueOf(webToken))) return html(401, "Session expired", "Please log in again.");
                return new Reply(200, "text/html", gdprPage.replace("{agree}", url + "/web/gdpr/agree?token=" + enc(webToken)));
            }
            case "/web/gdpr/agree": {
                // Records the consent, then hands the app its agree URL.
                Account a = tokens.get(q.getOrDefault("token", ""));
                if (a == null) return html(401, "Session expired", "Please log in again.");
                a.needsGdprConsent = false;
                Reply r = new Reply(302, "text/html", "");
                r.location = "gdpr://accept";
                return r;
            }
            default:
                if (path.startsWith("/web/") && path.length() > 5) {
                    // For example, "/web/terms-of_use/" gives the title "Terms of use".
                    String name = path.substring(5).replaceAll("/$", "").replace('-', ' ').replace('_', ' ');
                    String title = Character.toUpperCase(name.charAt(0)) + name.substring(1);
                    return html(200, title, title + " page");
                }
                return html(404, "Not found", path);
        }
    }

    // ---- backend ----

    private Reply backend(Map<String, String> q, Map<String, String> f) {
        // A missing cmd becomes "null" and falls to the unknown-command answer.
        String cmd = String.valueOf(q.get("cmd"));
        Account session = tokens.get(f.getOrDefault("token", ""));
        switch (cmd) {
            case "apm-1": {
                String id = f.getOrDefault("emailAddress", ""), pw = f.getOrDefault("pswd", "");
                if (!signed(id + ":" + SIG_KEY + ":" + pw, f.get("sig"))) return status(403, "Invalid request signature.");
                Account a = find(id);
                if (a == null) return status(404, "No account was found for " + id + ".");
                if (!a.password.equals(pw)) return status(401, "The password you entered is incorrect.");
                return signedIn(a, f);
            }
            case "apm-2":
                if (session != null) tokens.remove(f.get("token"));
                return json(200, map("status", 200, "message", session != null ? "Logged out." : "No active session."));
            case "apm-3":
                return session != null ? json(200, user(session, f.get("token")))
                        : json(200, map("status", 400, "message", "Your session has expired. Please log in again.",
                        "logged_in", false));
            case "apm-4": {
                String email = f.getOrDefault("emailAddress", ""), pw = f.getOrDefault("pswd", "");
                if (!signed(email + ":" + SIG_KEY + ":" + pw, f.get("sig"))) return status(403, "Invalid request signature.");
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return status(422, "Please enter a valid email address.");
                if (pw.length() < 6) return status(422, "Your password must have at least 6 characters.");
                if (empty(f.get("blackBox"))) return status(422, "The device could not be verified.");
                if (find(email) != null) return status(409, "An account with the email " + email + " already exists.");
                return signedIn(newAccount(email, pw), f);
            }
            case "apm-15":
                return json(200, map("status", 200, "message", settings));
            case "apm-28": {
                if (session == null) return json(401, map("status", 400, "message", "Not logged in."));
                int got = earned.getOrDefault(session.memberId, 0);
                // With the defaults, 12 / 3 = 4 rewards of 5 give a goal of 20. The max(1, ...)
                // calls keep the goal at one reward or more and avoid dividing by zero.
                int goal = REWARD_AMOUNT * Math.max(1, dailyLimit / Math.max(1, viewsPerReward));
                return json(200, map("is_active", "true".equals(f.get("activate")) || views.containsKey(session.memberId),
                        "earned_today", got, "goal", goal, "points_needed", Math.max(0, goal - got)));
            }
            case "apm-53": {
                if (session == null) return json(200, map("status", 400, "message", "Not logged in.", "list", new JsonArray()));
                JsonArray list = new JsonArray();
                for (JsonElement app : apps) {
                    if (!app.getAsJsonObject().get("appid").getAsString().equals(q.get("appid"))) list.add(app);
                }
                return json(200, map("status", 200, "message", "OK", "list", list));
            }
            case "apm-72": {
                String adv = f.getOrDefault("advertiserID", "");
                if (!signed("22:" + adv + ":" + SIG_KEY, f.get("sig"))) return json(403, map("emailaddress", ""));
                return json(200, map("emailaddress", advertiserEmail.getOrDefault(adv, "")));
            }
            default:
                return json(404, map("status", 404, "message", "Unknown command " + cmd));
        }
    }

    /** A successful login or sign-up; a request carrying the advertiser id makes apm-72 answer with this email. */
    private Reply signedIn(Account a, Map<String, String> f) {
        if (!empty(f.get("advertiserID"))) advertiserEmail.put(f.get("advertiserID"), a.email);
        String token = newToken(a);
        Reply r = json(200, user(a, token));
        r.cookie = "session=" + token + "; Path=/; HttpOnly";
        return r;
    }

    private Map<String, Object> user(Account a, String token) {
        return map("status", 200, "message", "OK", "member_id", a.memberId, "user_name", a.name, "swagbucks", a.balance,
                "profile", url + "/web/avatar.png",
                "country_code", a.country, "is_gdpr_member", a.gdprMember, "needs_gdpr_consent", a.needsGdprConsent,
                "token", token, "logged_in", true);
    }

    private Reply status(int status, String message) {
        return json(200, map("status", status, "message", message, "logged_in", false));
    }

    private Account newAccount(String email, String password) {
        Account a = new Account();
        a.email = email;
        a.name = email.contains("@") ? email.substring(0, email.indexOf('@')) : email;
        a.password = password;
        a.memberId = String.valueOf(nextMember++);
        accounts.put(email.toLowerCase(), a);
        return a;
    }

    private String newToken(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a);
        return token;
    }

    private Account find(String emailOrName) {
        Account a = accounts.get(String.valueOf(emailOrName).toLowerCase());
        if (a != null) return a;
        for (Account b : accounts.values()) if (b.name.equalsIgnoreCase(emailOrName)) return b;
        return null;
    }

    private Account account(String email) {
        Account a = find(email);
        if (a == null) throw new IllegalArgumentException("no account " + email);
        return a;
    }

    // ---- ad feed ----

    private Reply feedToken(JsonObject req) {
        String member = str(req, "memberID");
        if (empty(member) || empty(str(req, "PublisherID")) || empty(str(req, "Key")))
            return json(400, map("Status", "error", "ErrMsg", "memberID, PublisherID and Key are required"));
        String token = null;
        // A member keeps one feed token, so a repeated request gets the same token back.
        for (Map.Entry<String, String> e : feedTokens.entrySet()) if (e.getValue().equals(member)) token = e.getKey();
        if (token == null) feedTokens.put(token = UUID.randomUUID().toString(), member);
        return json(200, map("token", token));
    }

    private Reply feed(JsonObject req, String ua) {
        String member = feedTokens.get(str(req, "Token"));
        if (member == null) return json(401, map("Status", "error", "ErrMsg", "invalid token"));
        int seen = views.getOrDefault(member, 0);
        boolean limit = seen >= dailyLimit;
        // While scoring is required, ads wait until the member's last traffic check saw its page.
        String scoreKey = UUID.nameUUIDFromBytes(member.getBytes(StandardCharsets.UTF_8)) + "|" + member;
        // This key matches the one getReqSc stores only because getReqSc accepts just an h that is
        // the name-based UUID of u.
        boolean unscored = scoringRequired && trafficScores.getOrDefault(scoreKey, 0) != 1;
        JsonArray ads = new JsonArray();
        String data = str(req, "Data");
        if (!limit && !noAd && !unscored) {
            String id = UUID.randomUUID().toString().substring(0, 8);
            servedAds.put(id, member);
            data = id;
            ads.add(GSON.toJsonTree(map("url", url + "/ad/page?id=" + id, "callback", url + "/ad/callback?id=" + id,
                    "time", AD_SECONDS, "ac", "true", "js", "", "userAgent", ua == null ? "" : ua,
                    "enableThirdPartyCookies", true)));
        }
        // rewardReports.remove hands each reward report out once, on the next feed answer.
        return json(200, map("Status", "success", "ErrMsg", "", "Data", data, "HitDailyLimit", limit,
                "ScoringRequired", scoringRequired, "Ads", ads,
                "RewardInfo", map("ViewsPerReward", viewsPerReward,
                        "ViewsRemainingForReward", viewsPerReward - seen % viewsPerReward,
                        "RewardCurrency", REWARD_CURRENCY, "RewardAmount", String.valueOf(REWARD_AMOUNT)),
                "RewardCompletionInfo", rewardReports.remove(member)));
    }

    /** Counts a view for the ad's member; every viewsPerReward views earn a reward, credited to a logged-in account. */
    private Reply adCallback(String id) {
        String member = servedAds.remove(id);
        if (member == null) return json(404, map("counted", false));
        int seen = views.merge(member, 1, Integer::sum);
        // With 3 views per reward, the 3rd, 6th and 9th view of the day each earn one. With no
        // logged-in session for the member, the balance stays the same, but a "fail" report is
        // still queued.
        if (seen % viewsPerReward == 0) {
            Account a = null;
            for (Account b : tokens.values()) if (b.memberId.equals(member)) a = b;
            if (a != null) {
                a.balance += REWARD_AMOUNT;
                earned.merge(member, REWARD_AMOUNT, Integer::sum);
            }
            rewardReports.put(member, GSON.toJsonTree(map("UserTransferStatus", a != null ? "success" : "fail",
                    "PublisherReward", String.valueOf(REWARD_AMOUNT), "PublisherCurrency", REWARD_CURRENCY,
                    "Rewarded", true)).getAsJsonObject());
        }
        return json(200, map("counted", true, "views", seen));
    }

    // ---- helpers ----

    private static boolean signed(String text, String sig) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b));
            return hex.toString().equalsIgnoreCase(sig);
        } catch (Exception e) {
            return false;
        }
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Reply json(int code, Object body) {
        return new Reply(code, "application/json", GSON.toJson(body));
    }

    private static Reply html(int code, String title, String text) {
        title = title.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        text = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return new Reply(code, "text/html", "<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>");
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String read(String file) throws IOException {
        return new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
    }
}
