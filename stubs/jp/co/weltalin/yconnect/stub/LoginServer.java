/*
 * Runs a login server in the OpenID Connect style on the loopback address at a free port. Each
 * instance makes its own RSA key pair, so a token signed by one instance fails verification on any
 * other. Every request passes through the synchronized handle, which merges the query and any POST
 * form fields into one parameter map before dispatching by path. State lives only in per-instance
 * maps: an authorization code is removed by the token request that presents it, which then issues
 * an access token with an expiry time and a refresh token marked with its issuer generation. A
 * signed token posted to slogin yields a ticket that relogin uses up once, setting the session
 * cookie that a later prompt=none authorization reads. The static serving field follows the most
 * recently started instance, and stop clears it only while it still points at that instance.
 */
package jp.co.weltalin.yconnect.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the YConnect login server (a sign-in service that is not rebuilt here). It signs in
 * whatever user it is given, with no password, and serves what the login SDK calls:
 * <ul>
 * <li>GET /yconnect/v2/authorization: with prompt=none the web session cookie (_n) decides the
 * user, else error=interaction_required; otherwise a sign-in form whose "login" field names the
 * user. It redirects to redirect_uri with code, id_token (RS256, c_hash of the code) and state.</li>
 * <li>POST /yconnect/v2/token: authorization_code (with PKCE S256) and refresh_token grants; a
 * refresh token of the v1 issuer is answered with v2 tokens.</li>
 * <li>GET /yconnect/v2/public-keys, GET /yconnect/v2/attribute (UserInfo, Bearer token).</li>
 * <li>POST /yconnect/v1|v2/slogin with a signed ID token (checked against its snonce claim) or a DL
 * token (checked against its nonce claim), then GET /config/relogin, which sets the web session
 * cookie.</li>
 * <li>GET /config/login?logout=1: ends the web session and redirects to the done page.</li>
 * </ul>
 * {@link #start()} serves on 127.0.0.1 at a free port and sets the setting (system property)
 * yconnect.server that points the SDK at it; {@link #stop()} clears it. An access token is valid
 * for its lifetime ({@link #setAccessTokenLifetime}); the content stand-in, in the same process,
 * asks {@link #isValidAccessToken} of the server that is serving.
 */
public final class LoginServer {

    public static final String ISSUER_V2 = "https://auth.login.weltalin.co.jp/yconnect/v2";
    public static final String ISSUER_V1 = "https://auth.login.weltalin.co.jp/yconnect/v1";
    private static final String KID = "stub-1";
    public static final long TOKEN_LIFETIME = 3600;

    private static volatile LoginServer serving;

    private final HttpServer server;
    private final KeyPair keyPair;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JSONObject> codes = new HashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, Long> accessTokenExpiries = new HashMap<>();
    private long accessTokenLifetime = TOKEN_LIFETIME;
    private final Map<String, String[]> refreshTokens = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> tickets = new HashMap<>();

    private LoginServer() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keyPair = generator.generateKeyPair();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static LoginServer start() throws Exception {
        LoginServer loginServer = new LoginServer();
        System.setProperty("yconnect.server", loginServer.baseUrl());
        serving = loginServer;
        return loginServer;
    }

    public void stop() {
        System.clearProperty("yconnect.server");
        server.stop(0);
        if (serving == this) {
            serving = null;
        }
    }

    /**
     * Whether the login server serving in this process issued the access token and it has not
     * expired.
     */
    public static boolean isValidAccessToken(String token) {
        LoginServer server = serving;
        return server != null && server.userOf(token) != null;
    }

    /**
     * The lifetime, in seconds, of the access tokens issued from now on.
     */
    public synchronized void setAccessTokenLifetime(long seconds) {
        accessTokenLifetime = seconds;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * The GUID (sub) of a user.
     */
    public String guidOf(String user) {
        return UUID.nameUUIDFromBytes(user.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").toUpperCase();
    }

    /**
     * A v2 ID token for user as another app of the same login would hold and share.
     */
    public synchronized String issueIdToken(String user, String clientId, String snonce) throws Exception {
        return idToken(ISSUER_V2, user, clientId, random(), snonce, null);
    }

    /**
     * A deep-link (DL) token for user, bound to snonce.
     */
    public synchronized String issueDlToken(String user, String clientId, String snonce) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        JSONObject claims = new JSONObject().put("iss", ISSUER_V2).put("user_id", user).put("alias", user)
                .put("nonce", snonce).put("aud", clientId).put("azp", clientId)
                .put("iat", now).put("exp", now + 600).put("dl_flag", 1);
        return sign(claims);
    }

    /**
     * Tokens of a login made with the v1 endpoint: {ID token, access token, refresh token}.
     */
    public synchronized String[] issueV1Grant(String user, String clientId) throws Exception {
        String access = newAccessToken(user);
        String refresh = random();
        refreshTokens.put(refresh, new String[]{user, clientId, "1"});
        return new String[]{idToken(ISSUER_V1, user, clientId, random(), null, null), access, refresh};
    }

    /**
     * Makes every access token of user invalid, as an expiry on the server would.
     */
    public synchronized void expireAccessTokens(String user) {
        accessTokens.values().removeIf(user::equals);
    }

    // ------------------------------------------------------------------------------------------//

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                params.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            }
            switch (path) {
                case "/yconnect/v2/authorization":
                    authorization(exchange, params);
                    break;
                case "/yconnect/v2/token":
                    token(exchange, params);
                    break;
                case "/yconnect/v2/public-keys":
                    String pem = "-----BEGIN PUBLIC KEY-----\n"
                            + Base64.getMimeEncoder().encodeToString(keyPair.getPublic().getEncoded())
                            + "\n-----END PUBLIC KEY-----";
                    send(exchange, 200, "application/json", new JSONObject().put(KID, pem).toString());
                    break;
                case "/yconnect/v2/attribute":
                    userInfo(exchange);
                    break;
                case "/yconnect/v1/slogin":
                case "/yconnect/v2/slogin":
                    slogin(exchange, params);
                    break;
                case "/config/relogin":
                    String user = tickets.remove(params.get("s"));
                    if (user == null) {
                        send(exchange, 400, "text/plain", "unknown ticket");
                    } else {
                        exchange.getResponseHeaders().add("Set-Cookie", newSession(user));
                        send(exchange, 200, "text/plain", "ok");
                    }
                    break;
                case "/config/login":
                    if (!"1".equals(params.get("logout"))) {
                        send(exchange, 404, "text/plain", "not found");
                        break;
                    }
                    // logout: the web session ends and its cookie is dropped, then the done page
                    sessions.remove(cookie(exchange, "_n"));
                    exchange.getResponseHeaders().add("Set-Cookie", "_n=; Domain=.weltalin.co.jp; Path=/; Max-Age=0");
                    exchange.getResponseHeaders().add("Location", "https://m.weltalin.co.jp/done");
                    send(exchange, 302, "text/plain", "");
                    break;
                default:
                    send(exchange, 404, "text/plain", "not found");
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    private void authorization(HttpExchange exchange, Map<String, String> params) throws Exception {
        String redirectUri = params.get("redirect_uri");
        String clientId = params.get("client_id");
        if (redirectUri == null || clientId == null || !"code id_token".equals(params.get("response_type"))) {
            send(exchange, 400, "text/plain", "invalid_request");
            return;
        }
        Map<String, String> answer = new LinkedHashMap<>();
        String user = params.get("login");
        if ("none".equals(params.get("prompt"))) {
            user = sessions.get(cookie(exchange, "_n"));
            if (user == null) {
                answer.put("error", "interaction_required");
            }
        } else if (user == null || user.isEmpty()) {
            send(exchange, 200, "text/html; charset=utf-8", signInForm(params));
            return;
        } else {
            exchange.getResponseHeaders().add("Set-Cookie", newSession(user));
        }
        if (user != null) {
            String code = random();
            codes.put(code, new JSONObject().put("user", user).put("client_id", clientId)
                    .put("redirect_uri", redirectUri)
                    .put("code_challenge", params.containsKey("code_challenge") ? params.get("code_challenge") : ""));
            answer.put("code", code);
            answer.put("id_token", idToken(ISSUER_V2, user, clientId, params.get("nonce"), params.get("snonce"), code));
            if (params.containsKey("service_url")) {
                answer.put("service_url", params.get("service_url"));
            }
        }
        answer.put("state", params.get("state"));
        exchange.getResponseHeaders().add("Location", redirectUri + "?" + query(answer));
        send(exchange, 302, "text/plain", "");
    }

    private String signInForm(Map<String, String> params) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><body><form method=\"get\">");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            html.append("<input type=\"hidden\" name=\"").append(escape(entry.getKey())).append("\" value=\"")
                    .append(escape(entry.getValue())).append("\">");
        }
        return html.append("ID <input name=\"login\"><button>ログイン</button></form></body></html>").toString();
    }

    private void token(HttpExchange exchange, Map<String, String> params) throws Exception {
        JSONObject answer = new JSONObject();
        String user;
        String clientId = params.get("client_id");
        boolean upgrade = false;
        if ("authorization_code".equals(params.get("grant_type"))) {
            JSONObject grant = codes.remove(params.get("code"));
            if (grant == null || !grant.getString("client_id").equals(clientId)
                    || !grant.getString("redirect_uri").equals(params.get("redirect_uri"))
                    || !pkceMatches(grant.getString("code_challenge"), params.get("code_verifier"))) {
                error(exchange, "invalid_grant");
                return;
            }
            user = grant.getString("user");
        } else if ("refresh_token".equals(params.get("grant_type"))) {
            String[] grant = refreshTokens.get(params.get("refresh_token"));
            if (grant == null || !grant[1].equals(clientId)) {
                error(exchange, "invalid_grant");
                return;
            }
            user = grant[0];
            upgrade = "1".equals(grant[2]);
        } else {
            error(exchange, "unsupported_grant_type");
            return;
        }
        answer.put("access_token", newAccessToken(user)).put("token_type", "Bearer").put("expires_in", accessTokenLifetime);
        if (!"refresh_token".equals(params.get("grant_type")) || upgrade) {
            String refresh = random();
            refreshTokens.put(refresh, new String[]{user, clientId, "2"});
            answer.put("refresh_token", refresh);
        }
        if (upgrade) {
            refreshTokens.remove(params.get("refresh_token"));
            answer.put("id_token", idToken(ISSUER_V2, user, clientId, null, null, null));
        }
        send(exchange, 200, "application/json", answer.toString());
    }

    private void userInfo(HttpExchange exchange) throws Exception {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String user = authorization == null ? null : userOf(authorization.replaceFirst("^Bearer ", ""));
        if (user == null) {
            exchange.getResponseHeaders().add("WWW-Authenticate", "Bearer error=\"invalid_token\"");
            send(exchange, 401, "application/json", new JSONObject().put("error", "invalid_token").toString());
            return;
        }
        send(exchange, 200, "application/json",
                new JSONObject().put("sub", guidOf(user)).put("nickname", user).put("name", user).toString());
    }

    private void slogin(HttpExchange exchange, Map<String, String> params) throws Exception {
        JSONObject claims = verified(params.get("token"));
        String bound = claims == null ? null
                : "deeplink".equals(params.get("login_type")) ? claims.optString("nonce") : claims.optString("snonce");
        String location;
        if (claims == null) {
            location = "/yconnect/v2/slogin/error?code=10100";
        } else if (claims.optLong("exp") < System.currentTimeMillis() / 1000) {
            location = "/yconnect/v2/slogin/error?code=10200";
        } else if (bound == null || !bound.equals(params.get("snonce"))) {
            location = "/yconnect/v2/slogin/error?code=10300";
        } else {
            String ticket = random();
            tickets.put(ticket, claims.getString("user_id"));
            location = "https://login.weltalin.co.jp/config/relogin?s=" + ticket;
        }
        exchange.getResponseHeaders().add("Location", location);
        send(exchange, 302, "text/plain", "");
    }

    // ------------------------------------------------------------------------------------------//

    private String newAccessToken(String user) {
        String access = random();
        accessTokens.put(access, user);
        accessTokenExpiries.put(access, System.currentTimeMillis() + accessTokenLifetime * 1000);
        return access;
    }

    /**
     * The user of a valid access token, or null.
     */
    private synchronized String userOf(String token) {
        Long expiry = accessTokenExpiries.get(token);
        return expiry != null && expiry > System.currentTimeMillis() ? accessTokens.get(token) : null;
    }

    private String idToken(String issuer, String user, String clientId, String nonce, String snonce, String code)
            throws Exception {
        long now = System.currentTimeMillis() / 1000;
        JSONObject claims = new JSONObject().put("iss", issuer).put("sub", guidOf(user)).put("user_id", user)
                .put("alias", user).put("aud", new JSONArray().put(clientId)).put("iat", now)
                .put("exp", now + TOKEN_LIFETIME).put("auth_time", now).put("amr", new JSONArray().put("pwd"));
        if (nonce != null) {
            claims.put("nonce", nonce);
        }
        if (snonce != null) {
            claims.put("snonce", snonce);
        }
        if (code != null) {
            claims.put("c_hash", halfHash(code));
        }
        return sign(claims);
    }

    private String sign(JSONObject claims) throws Exception {
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String header = new JSONObject().put("typ", "JWT").put("alg", "RS256").put("kid", KID).toString();
        String input = encoder.encodeToString(header.getBytes(StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(keyPair.getPrivate());
        signature.update(input.getBytes(StandardCharsets.US_ASCII));
        return input + "." + encoder.encodeToString(signature.sign());
    }

    /**
     * The claims of a token this server signed, or null.
     */
    private JSONObject verified(String token) {
        try {
            int dot = token.lastIndexOf('.');
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(keyPair.getPublic());
            signature.update(token.substring(0, dot).getBytes(StandardCharsets.US_ASCII));
            if (!signature.verify(Base64.getUrlDecoder().decode(token.substring(dot + 1)))) {
                return null;
            }
            String payload = token.substring(token.indexOf('.') + 1, dot);
            return new JSONObject(new String(Base64.getUrlDecoder().decode(payload), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean pkceMatches(String challenge, String verifier) throws Exception {
        if (challenge.isEmpty()) {
            return true;
        }
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(
                (verifier == null ? "" : verifier).getBytes(StandardCharsets.US_ASCII));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(digest).equals(challenge);
    }

    private static String halfHash(String value) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.US_ASCII));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(Arrays.copyOf(digest, digest.length / 2));
    }

    private String newSession(String user) {
        String session = random();
        sessions.put(session, user);
        return "_n=" + session + "; Domain=.weltalin.co.jp; Path=/";
    }

    private String random() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static String cookie(HttpExchange exchange, String name) {
        String header = exchange.getRequestHeaders().getFirst("Cookie");
        if (header == null) {
            return null;
        }
        for (String part : header.split(";")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals(name)) {
                return pair[1];
            }
        }
        return null;
    }

    private static Map<String, String> parse(String query) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return map;
        }
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return map;
    }

    private static String query(Map<String, String> params) throws IOException {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            builder.append(builder.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return builder.toString();
    }

    private static String escape(String value) {
        return value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }

    private void error(HttpExchange exchange, String error) throws IOException {
        send(exchange, 400, "application/json", "{\"error\":\"" + error + "\"}");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
