package jp.co.weltalin.yconnect.core.oidc.idtoken;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The header and claims of a signed ID token (JWS compact form: header.payload.signature). The
 * login id is the user_id claim and the display name the alias claim; sub is the user's GUID.
 */
public class IdTokenObject {

    private final String idToken;
    private final JSONObject header;
    private final JSONObject payload;

    public IdTokenObject(@NonNull String idToken) throws IdTokenException {
        String[] parts = idToken.split("\\.", -1);
        if (parts.length != 3) {
            throw new IdTokenException("Invalid ID Token.", "a JWS needs three segments");
        }
        try {
            this.header = new JSONObject(decode(parts[0]));
            this.payload = new JSONObject(decode(parts[1]));
        } catch (JSONException | IllegalArgumentException e) {
            throw new IdTokenException("Invalid ID Token.", e.getMessage());
        }
        this.idToken = idToken;
    }

    private static String decode(String segment) {
        return new String(Base64.decode(segment, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING),
                StandardCharsets.UTF_8);
    }

    /**
     * The signed part, header and payload as sent.
     */
    public String getSigningInput() {
        return idToken.substring(0, idToken.lastIndexOf('.'));
    }

    public byte[] getSignature() {
        return Base64.decode(idToken.substring(idToken.lastIndexOf('.') + 1),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    public String getAlg() {
        return header.optString("alg");
    }

    @Nullable
    public String getKid() {
        return header.optString("kid", null);
    }

    public String getIss() {
        return payload.optString("iss");
    }

    public String getSub() {
        return payload.optString("sub");
    }

    @Nullable
    public String getYid() {
        return payload.optString("user_id", null);
    }

    @Nullable
    public String getAlias() {
        return payload.optString("alias", null);
    }

    @Nullable
    public String getNonce() {
        return payload.optString("nonce", null);
    }

    @Nullable
    public String getCHash() {
        return payload.optString("c_hash", null);
    }

    @Nullable
    public String getAtHash() {
        return payload.optString("at_hash", null);
    }

    /**
     * True when aud is clientId, or a list that holds it.
     */
    public boolean hasAudience(String clientId) {
        JSONArray list = payload.optJSONArray("aud");
        if (list == null) {
            return payload.optString("aud").equals(clientId);
        }
        for (int i = 0; i < list.length(); i++) {
            if (list.optString(i).equals(clientId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Expiry in epoch seconds, or null when the token has none.
     */
    @Nullable
    public Long getExp() {
        return payload.has("exp") ? payload.optLong("exp") : null;
    }

    /**
     * Issue time in epoch seconds, 0 when absent.
     */
    public long getIat() {
        return payload.optLong("iat");
    }

    @Nullable
    public Long getAuthTime() {
        return payload.has("auth_time") ? payload.optLong("auth_time") : null;
    }

    /**
     * 1 for a token of the v1 issuer (its iss ends in /yconnect/v1), otherwise 2.
     */
    public int getIdTokenVersion() {
        return getIss().endsWith("/v1") ? 1 : 2;
    }

    @Override
    public String toString() {
        return payload.toString();
    }
}
