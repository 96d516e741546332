/*
 * Parses a dot-separated, three-part deep-link token into plain fields. The constructor splits on
 * dots, decodes the middle segment as URL-safe Base64, reads it as JSON and copies each claim
 * through its setter. Missing claims become empty strings or 0 instead of failing. The parsed JSON
 * is kept for toString.
 */
package jp.co.weltalin.yconnect.sso.deeplink;

import android.util.Base64;

import androidx.annotation.NonNull;

import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenException;

import org.json.JSONException;
import org.json.JSONObject;

public class DlTokenObject {

    public String iss;
    public String userId;
    public String nonce;
    public String aud;
    public String azp;
    public String alias;
    public long exp;
    public long iat;
    public int dlFlag;
    public JSONObject jsonObject;

    /**
     * Returns the decoded payload JSON as text; the object is set at the end of a successful
     * constructor.
     */
    @Override
    public String toString() {
        return jsonObject.toString();
    }

    /**
     * コンストラクタ
     *
     * @param dlToken DL TokenのString文字列
     */
    public DlTokenObject(@NonNull String dlToken) throws IdTokenException {
        // split with limit 0 drops trailing empty pieces. For example, "a.b." gives two pieces and
        // is rejected, while "a.b.c" gives three.
        String[] dlTokenArray = dlToken.split("\\.",0);
        
        // JWSは3つのセグメントで構成されている必要があります。
        if (dlTokenArray.length != 3) {
            throw new IdTokenException("Invalid DL Token.", "");
        }
        
        try {
            // JWTペイロード部を取得します。
            byte[] dlTokenPayload = Base64.decode(dlTokenArray[1], Base64.URL_SAFE);

            // JSONObjectに変換します。
            JSONObject jsonObj = new JSONObject(new String(dlTokenPayload));

            // optString gives "" for a missing key, optLong gives 0 and optInt gives the stated
            // default of 0. An absent user_id therefore yields "" rather than an error.
            String iss = jsonObj.optString("iss");
            String user_id = jsonObj.optString("user_id");
            String nonce = jsonObj.optString("nonce");
            String aud = jsonObj.optString("aud");
            String azp = jsonObj.optString("azp");
            String alias = jsonObj.optString("alias");
            Long exp = jsonObj.optLong("exp");
            Long iat = jsonObj.optLong("iat");
            int dlFlag = jsonObj.optInt("dl_flag", 0);

            //setterによりフィールドにセット
            setIss(iss);
            setUserId(user_id);
            setNonce(nonce);
            setAud(aud);
            setAzp(azp);
            setAlias(alias);
            setExp(exp);
            setIat(iat);
            setDlFlag(dlFlag);
            setJsonObject(jsonObj);

        } catch (JSONException e) {
            // Malformed JSON is rethrown as IdTokenException carrying the parser's message.
            throw new IdTokenException("Invalid DL Token.", e.getMessage());
        }
    }

    public String getIss() {
        return this.iss;
    }

    public void setIss(@NonNull String iss) {
        this.iss = iss;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    public String getAlias() {
        return this.alias;
    }

    public void setAlias(@NonNull String alias) {
        this.alias = alias;
    }

    public String getNonce() {
        return this.nonce;
    }

    public void setNonce(@NonNull String nonce) {
        this.nonce = nonce;
    }

    public String getAud() {
        return this.aud;
    }

    public void setAud(@NonNull String aud) {
        this.aud = aud;
    }

    public String getAzp() {
        return this.azp;
    }

    public void setAzp(@NonNull String azp) {
        this.azp = azp;
    }

    public long getExp() {
        return this.exp;
    }

    public void setExp(long exp) {
        this.exp = exp;
    }

    public long getIat() {
        return this.iat;
    }

    public void setIat(long iat) {
        this.iat = iat;
    }

    /**
     * Widens the stored int to long.
     */
    public long getDlFlag() {
        return this.dlFlag;
    }

    public void setDlFlag(int dlFlag) {
        this.dlFlag = dlFlag;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }
}
