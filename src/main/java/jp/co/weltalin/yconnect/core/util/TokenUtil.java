/*
 * Token housekeeping built on DataManager and IdTokenObject. It wipes every stored token and
 * user-info entry for one account key and reads the yid or alias claim from a raw ID token. It
 * also computes an access-token expiry in epoch seconds from the moment the instance was created.
 */
package jp.co.weltalin.yconnect.core.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.Date;

import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenException;
import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenObject;
import jp.co.weltalin.yconnect.data.DataManager;

public class TokenUtil {

    /**
     * Captured once, when the instance is constructed; createAccessTokenExp measures from this
     * moment, not from the time of its own call.
     */
    public Date issuedAt = YConnectClock.now();

    /**
     * 保存されたトークンおよびユーザーデータをすべて削除する.
     * @param context アプリケーションのコンテキスト
     * @param accountKey 対象となる Account
     */
    public static void deleteToken(final Context context,final String accountKey) {
        final DataManager dMan = DataManager.getInstance();
        dMan.deleteAccessToken(context,accountKey);
        dMan.deleteIdToken(context,accountKey);
        dMan.deleteIdTokenString(context, accountKey);
        dMan.deleteUserInfo(context,accountKey);
    }

    public static String getUserIdFromIdToken(final String idToken) {
        try {
            // An empty or null token, or one that IdTokenObject rejects, yields null instead of an
            // exception.
            return (TextUtils.isEmpty(idToken)) ? null : (new IdTokenObject(idToken)).getYid();
        } catch (IdTokenException e) {
            return null;
        }
    }

    public static String getAliasFromIdToken(final String idToken) {
        try {
            return (TextUtils.isEmpty(idToken)) ? null : (new IdTokenObject(idToken)).getAlias();
        } catch (IdTokenException e) {
            return null;
        }
    }

    public long createAccessTokenExp(final long expiresIn) {
        // Example: issuedAt of 1,000,000,000 ms is 1,000,000 s; with expiresIn 3600 the result is
        // 1,003,540, sixty seconds before the real expiry.
        return (issuedAt.getTime() / 1000) + expiresIn - 60 /* Expire threshold */ ;
    }
}
