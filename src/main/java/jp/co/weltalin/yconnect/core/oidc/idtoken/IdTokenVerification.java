/*
 * Runs its checks in a fixed order, stops at the first that fails, and reports it through fail,
 * which logs the reason and returns false. The signature is checked before any claim is read. The
 * key comes from a blocking GET made on every call, so verify must run off the main thread.
 * halfHash is public and gives the same left-half digest that c_hash and at_hash are compared
 * with.
 */
package jp.co.weltalin.yconnect.core.oidc.idtoken;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import jp.co.weltalin.yconnect.core.http.YHttpClient;
import jp.co.weltalin.yconnect.core.util.YConnectClock;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;

import org.json.JSONObject;

/**
 * Checks an ID token returned by the authorization endpoint: its RS256 signature against the
 * issuer's public key (fetched from the public-keys endpoint by kid), issuer, audience, nonce,
 * c_hash of the authorization code, at_hash of the access token when one is given, expiry, issue
 * time, and auth_time when a max age is given.
 */
public final class IdTokenVerification {

    private static final String TAG = "IdTokenVerification";

    /**
     * Compared with the iss claim exactly, so a token from the v1 issuer or any other server fails
     * even with a valid signature.
     */
    public static final String ISSUER = "https://auth.login.weltalin.co.jp/yconnect/v2";

    /**
     * Fetched through YHttpClient.requestGet, so the yconnect.server property reroutes this
     * request too.
     */
    public static final String PUBLIC_KEYS_URL =
            "https://yjapp.auth.login.weltalin.co.jp/yconnect/v2/public-keys";

    /**
     * An ID token must have been issued within this many seconds.
     */
    public static final long IAT_LIMIT_SECONDS = 600;

    private IdTokenVerification() {
    }

    /**
     * Returns false on the first failed check, or when the key cannot be fetched.
     */
    @WorkerThread
    public static boolean verify(@NonNull String idToken, @NonNull String clientId, @Nullable String nonce,
                                 @Nullable String authCode, @Nullable String accessToken,
                                 @Nullable Long maxAge) {
        final IdTokenObject token;
        try {
            token = new IdTokenObject(idToken);
        } catch (IdTokenException e) {
            return fail("unparsable id token");
        }
        // Only RS256 is accepted, so a token naming no algorithm or a symmetric one is turned away
        // before any key is looked up.
        if (!"RS256".equals(token.getAlg())) {
            return fail("unexpected alg " + token.getAlg());
        }
        PublicKey key = fetchPublicKey(token.getKid());
        if (key == null) {
            return fail("no public key for kid " + token.getKid());
        }
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(key);
            // The signed bytes are the header and payload segments exactly as received, not
            // re-encoded JSON, so any change to either breaks the check.
            signature.update(token.getSigningInput().getBytes(StandardCharsets.US_ASCII));
            if (!signature.verify(token.getSignature())) {
                return fail("bad signature");
            }
        } catch (Exception e) {
            return fail("signature check failed: " + e.getMessage());
        }
        if (!ISSUER.equals(token.getIss())) {
            return fail("unexpected iss " + token.getIss());
        }
        if (!token.hasAudience(clientId)) {
            return fail("aud does not hold the client id");
        }
        // A null expected nonce also fails, so the caller must pass the nonce it sent in the
        // request.
        if (nonce == null || !nonce.equals(token.getNonce())) {
            return fail("nonce mismatch");
        }
        // Each hash is checked only when its value is passed; a token that lacks the claim then
        // fails, because equals(null) is false.
        if (authCode != null && !halfHash(authCode).equals(token.getCHash())) {
            return fail("c_hash mismatch");
        }
        if (accessToken != null && !halfHash(accessToken).equals(token.getAtHash())) {
            return fail("at_hash mismatch");
        }
        long now = YConnectClock.nowSeconds();
        Long exp = token.getExp();
        // A token without exp is treated as expired.
        if (exp == null || exp < now) {
            return fail("expired");
        }
        // Example: with now = 10000, iat must be at least 9400; a missing iat reads as 0 and
        // fails.
        if (token.getIat() < now - IAT_LIMIT_SECONDS) {
            return fail("issued too long ago");
        }
        if (maxAge != null) {
            Long authTime = token.getAuthTime();
            // Example: with maxAge 3600 and auth_time 5000 the check passes while now is at most
            // 8600.
            if (authTime == null || authTime + maxAge < now) {
                return fail("auth_time too old");
            }
        }
        return true;
    }

    /**
     * base64url of the left half of the SHA-256 digest, as c_hash and at_hash are defined.
     */
    @NonNull
    public static String halfHash(@NonNull String value) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.US_ASCII));
            // SHA-256 gives 32 bytes; the left 16 bytes encode to 22 base64url characters once
            // padding is dropped.
            return Base64.encodeToString(Arrays.copyOf(digest, digest.length / 2),
                    Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (Exception e) {
            // SHA-256 is a digest every Java platform must provide, so this only turns the checked
            // exception into an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    @Nullable
    private static PublicKey fetchPublicKey(@Nullable String kid) {
        if (kid == null) {
            return null;
        }
        try {
            YHttpClient client = new YHttpClient();
            client.requestGet(PUBLIC_KEYS_URL, null, null);
            if (client.getStatusCode() != 200) {
                return null;
            }
            // The response is read as a JSON object mapping each kid to a PEM string; an unknown
            // kid yields null, and parse errors are caught below.
            String pem = new JSONObject(client.getResponseBody()).optString(kid, null);
            if (pem == null) {
                return null;
            }
            // X509EncodedKeySpec takes the DER of a SubjectPublicKeyInfo, which is what a PUBLIC
            // KEY PEM block holds between its armour lines.
            String body = pem.replace("-----BEGIN PUBLIC KEY-----", "")
                    .replace("-----END PUBLIC KEY-----", "");
            byte[] der = Base64.decode(body, Base64.DEFAULT);
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
        } catch (Exception e) {
            // Network, JSON, base64 and key errors all end here, so verify sees them only as a
            // missing key.
            YConnectLogger.error(TAG, "failed to fetch public keys: " + e.getMessage());
            return null;
        }
    }

    private static boolean fail(String reason) {
        YConnectLogger.error(TAG, "id token verification failed: " + reason);
        return false;
    }
}
