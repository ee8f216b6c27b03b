// Stand-in for the sign-in service the login library (no/renrolor/innlogging) drives: authorize, token, revocation, user info and logout, issuing tokens the API stand-in accepts.
package stubs;

import static stubs.StubServers.GSON;
import static stubs.StubServers.a;
import static stubs.StubServers.o;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import stubs.StubServers.Req;

/**
 * The sign-in is automatic: authorize answers at once with a redirect back to the app's callback URI
 * carrying a one-time code (the user is "Test User", or the login_hint given). The token endpoint trades the
 * code (checking redirect_uri and the PKCE verifier) or a refresh token for an access token, a refresh token
 * and an id token, all JWT-shaped and signed with HMAC, so the API stand-in can check them without a call.
 */
final class LoginServer {
    private record Grant(String sub, String name, String clientId, String redirectUri, String nonce, String challenge, long expires, String sid) {
    }

    private static final Set<String> REVOKED = ConcurrentHashMap.newKeySet();
    /** Sign-in sessions ended by the logout page: every token issued in one of them is refused. */
    private static final Set<String> ENDED = ConcurrentHashMap.newKeySet();
    private static final int ACCESS_SECONDS = 3600;
    private static final long REFRESH_SECONDS = 90L * 24 * 3600;

    private final HttpServer server;
    private final int port;
    private final Map<String, Grant> codes = new ConcurrentHashMap<>();

    LoginServer(int port) throws IOException {
        this.port = port;
        server = StubServers.listen(port, this::handle);
    }

    void stop() {
        server.stop(0);
    }

    private void handle(Req req) throws IOException {
        String path = req.path;
        switch (path) {
            case "/core/connect/authorize", "/connect/authorize" -> authorize(req);
            case "/connect/token" -> token(req, StubServers.parseForm(req.body()));
            case "/connect/revocation" -> {
                Map<String, Object> claims = verify(StubServers.parseForm(req.body()).getOrDefault("token", ""), "refresh");
                if (claims != null) REVOKED.add((String) claims.get("jti"));
                req.empty(200);
            }
            case "/connect/userinfo" -> {
                String auth = req.header("Authorization");
                Map<String, Object> claims = auth == null ? null : verify(auth.replaceFirst("(?i)^Bearer\\s+", ""), "access");
                if (claims == null) req.json(401, o("error", "invalid_token"), 0);
                else req.json(200, userInfo((String) claims.get("sub"), (String) claims.get("name")), 0);
            }
            case "/sso/loggut/android" -> {
                // The logout page ends the sign-in session of the refresh token the app sends as its bearer, then returns to the exit URL.
                String auth = req.header("Authorization");
                Map<String, Object> claims = auth == null ? null : verify(auth.replaceFirst("(?i)^Bearer\\s+", ""), "refresh");
                if (claims != null && claims.get("sid") != null) ENDED.add((String) claims.get("sid"));
                String exit = req.q("exitUrl", null);
                if (exit != null) req.redirect(exit);
                else req.html(200, "Signed out", "<p>You are signed out.</p>");
            }
            case "/api/colorpalettes/default" -> req.json(200, "true".equals(req.q("new-look", "false"))
                    ? o("bg", "#0B1E33", "fg", "#FFFFFF", "mode", "dark") : o("bg", "#FFFFFF", "fg", "#0B1E33", "mode", "light"), 3600);
            default -> {
                // Logout, "logged in elsewhere", consent and profile pages: nothing to show here, straight back to the exit URL.
                String exit = req.q("exitUrl", req.q("exit_url", req.q("redirectUrl", null)));
                if (exit != null) req.redirect(exit);
                else if (path.contains("/callback/") || path.contains("androidclosewebview") || path.startsWith("/app/webview/close/")) {
                    req.html(200, "Done", "<p>You can close this page.</p>");
                } else req.json(404, o("error", "no such endpoint: " + path), 0);
            }
        }
    }

    private void authorize(Req req) throws IOException {
        String redirect = req.q("redirect_uri", req.q("callback", null));
        if (redirect == null) {
            req.html(400, "Sign-in", "<p>redirect_uri is missing.</p>");
            return;
        }
        String name = req.q("login_hint", "Test User");
        String sub = "stub-" + Integer.toHexString(name.toLowerCase().hashCode());
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(code, new Grant(sub, name, req.q("client_id", ""), redirect, req.q("nonce", null),
                req.q("code_challenge", null), Instant.now().getEpochSecond() + 300, UUID.randomUUID().toString()));
        String state = req.query.get("state");
        req.redirect(redirect + (redirect.contains("?") ? "&" : "?") + "code=" + enc(code) + (state != null ? "&state=" + enc(state) : ""));
    }

    private void token(Req req, Map<String, String> form) throws IOException {
        String grant = form.getOrDefault("grant_type", "");
        String scope = form.getOrDefault("scope", "openid profile email");
        if (grant.equals("authorization_code")) {
            Grant g = codes.remove(form.getOrDefault("code", ""));
            String verifier = form.get("code_verifier");
            boolean ok = g != null && g.expires() > Instant.now().getEpochSecond()
                    && g.redirectUri().equals(form.getOrDefault("redirect_uri", g.redirectUri()))
                    && (g.challenge() == null || (verifier != null && g.challenge().equals(b64(sha256(verifier)))));
            if (!ok) invalidGrant(req);
            else req.json(200, tokens(g.sub(), g.name(), g.clientId(), g.nonce(), scope, g.sid()), 0);
            return;
        }
        Map<String, Object> refresh = verify(form.getOrDefault("refresh_token", ""), "refresh");
        if (refresh == null) {
            invalidGrant(req);
            return;
        }
        String sub = (String) refresh.get("sub");
        String name = (String) refresh.get("name");
        String clientId = (String) refresh.get("aud");
        String sid = (String) refresh.get("sid");
        switch (grant) {
            case "refresh_token" -> req.json(200, tokens(sub, name, clientId, null, scope, sid), 0);
            case "token_for_sub", "swap_sub" -> {
                // The only identity of a stand-in user is the user itself.
                if (!sub.equals(form.get("sub"))) invalidGrant(req);
                else req.json(200, tokens(sub, name, clientId, null, scope, sid), 0);
            }
            case "remove_user" -> {
                REVOKED.add((String) refresh.get("jti"));
                req.json(200, tokens(sub, name, clientId, null, scope, sid), 0);
            }
            default -> req.json(400, o("error", "unsupported_grant_type"), 0);
        }
    }

    private static void invalidGrant(Req req) throws IOException {
        req.json(400, o("error", "invalid_grant"), 0);
    }

    private Map<String, Object> tokens(String sub, String name, String clientId, String nonce, String scope, String sid) {
        long now = Instant.now().getEpochSecond();
        String iss = "http://" + StubServers.HOST + ":" + port;
        String access = sign(o("iss", iss, "sub", sub, "aud", clientId, "name", name, "scope", scope, "sid", sid, "token_use", "access",
                "iat", now, "exp", now + ACCESS_SECONDS, "jti", UUID.randomUUID().toString()));
        String refresh = sign(o("iss", iss, "sub", sub, "aud", clientId, "name", name, "sid", sid, "token_use", "refresh",
                "iat", now, "exp", now + REFRESH_SECONDS, "jti", UUID.randomUUID().toString()));
        String id = sign(o("iss", iss, "sub", sub, "aud", clientId, "name", name, "email", email(name), "nonce", nonce, "sid", sid, "token_use", "id",
                "iat", now, "auth_time", now, "exp", now + ACCESS_SECONDS));
        String firstName = name.split(" ")[0];
        return o("access_token", access, "expires_in", ACCESS_SECONDS, "token_type", "Bearer", "refresh_token", refresh,
                "id_token", id, "scope", scope, "user_info", userInfo(sub, name),
                "identities", a(o("short_name", firstName, "name", name, "sub", sub, "belongs_to", a(sub),
                        "identity_type", "User", "profile_type", "Adult", "email", email(name))));
    }

    private static Map<String, Object> userInfo(String sub, String name) {
        return o("sub", sub, "name", name, "given_name", name.split(" ")[0], "email", email(name), "mail_verified", "true",
                "nrk/profile_type", "Adult", "nrk/cor", "NO");
    }

    private static String email(String name) {
        return name.toLowerCase().replaceAll("[^a-z0-9]+", ".").replaceAll("^\\.|\\.$", "") + "@example.com";
    }

    // ---- JWT-shaped tokens, shared with the API stand-in ----

    /**
     * header.payload.signature, base64url. The payload is kept to plain ASCII without '>', '?' and '~' (escaped
     * as \\u00XX) and padded with spaces to whole 3-byte groups, so its encoding has no '-', '_' or '=': it
     * reads the same in the plain alphabet as in the URL-safe one that the login library decodes it with.
     */
    static String sign(Map<String, Object> claims) {
        String header = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.US_ASCII));
        StringBuilder json = new StringBuilder();
        for (char c : GSON.toJson(claims).toCharArray()) {
            if (c > 126 || c == '>' || c == '?' || c == '~') json.append(String.format("\\u%04x", (int) c));
            else json.append(c);
        }
        while (json.length() % 3 != 0) json.insert(json.length() - 1, ' ');
        String payload = b64(json.toString().getBytes(StandardCharsets.US_ASCII));
        return header + "." + payload + "." + b64(hmac(header + "." + payload));
    }

    /** The claims of a token this stand-in signed, if it is of the given use, unexpired and not revoked. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> verify(String token, String use) {
        String[] parts = token.split("\\.");
        if (parts.length != 3) return null;
        byte[] expected = hmac(parts[0] + "." + parts[1]);
        byte[] given;
        try {
            given = Base64.getUrlDecoder().decode(parts[2]);
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (!MessageDigest.isEqual(expected, given)) return null;
        Map<String, Object> claims = GSON.fromJson(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.US_ASCII), Map.class);
        if (!use.equals(claims.get("token_use"))) return null;
        if (((Number) claims.get("exp")).longValue() < Instant.now().getEpochSecond()) return null;
        if (claims.get("jti") != null && REVOKED.contains(claims.get("jti"))) return null;
        if (claims.get("sid") != null && ENDED.contains(claims.get("sid"))) return null;
        return claims;
    }

    private static byte[] hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(System.getProperty("stubs.tokenSecret", "stand-in-secret").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.US_ASCII));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] sha256(String s) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.US_ASCII));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
