package jp.co.weltalin.yconnect.sso;

import android.content.Context;

import androidx.annotation.NonNull;

import jp.co.weltalin.yconnect.core.oauth2.BearerToken;
import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenObject;
import jp.co.weltalin.yconnect.core.util.YConnectClock;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.data.DataManager;

/**
 *
 * 保存されたトークンの有効期限チェック
 * <div lang="en">
 * Token expire checker
 * </div>
 */
public class TokenChecker {

	private static final String LOG_TAG = "TokenChecker";

	// 有効期限の猶予（秒）
	private static final long EXPIRATION_LEEWAY = 3600L;

	/**
	 * AccessToken 失効判定（引数にContextを使う）
	 * <div lang="en">
	 * Access token invalidity judgement (use Context by the argument)
	 * </div>
	 *
	 * @param context Context
	 * <p>
	 * <div lang="ja">
	 * Contextオブジェクト
	 * </div>
	 * <div lang="en">
	 * Context object
	 * </div>
	 *
	 * @return true 失効している/false 失効していない
	 * <p>
	 * <div lang="ja">
	 * true 失効している/false 失効していない
	 * </div>
	 * <div lang="en">
	 * true invalid/false not invalid
	 * </div>
	 */
    public static boolean isAccessTokenExpired(@NonNull Context context) {

        final Long accessTokenExp;

        BearerToken bearerToken = DataManager.getInstance().loadAccessToken(context);

        // No stored access token counts as not expired. isIdTokenExpired treats a missing token
        // the opposite way.
        if (bearerToken == null) {
            return false;
        }

        // The Long is unboxed in the subtraction below, so a stored token must carry an
        // expiration.
        accessTokenExp = bearerToken.getExpiration();

        final long currentTime = YConnectClock.nowSeconds();
        YConnectLogger.debug(LOG_TAG, "accessTokenExp : " + accessTokenExp);
        YConnectLogger.debug(LOG_TAG, "currentTime : " + currentTime);

        long remaining = accessTokenExp - currentTime;

        // Both values are in seconds. Expiry equal to now (remaining 0) still counts as valid.
        if (remaining >= 0) {
            YConnectLogger.info(LOG_TAG, "AccessToken is not expired.");
            return false;
        } else {
            YConnectLogger.info(LOG_TAG, "AccessToken is expired.");
            return true;
        }
    }

	/**
	 * Reports expired if the token expires within EXPIRATION_LEEWAY seconds. Example: now 1000,
	 * exp 4000 gives 4000 - (1000 + 3600) = -600, so true. bearerToken and its expiration must be
	 * non-null.
	 */
	public static boolean isAccessTokenExpiredOneHour(final BearerToken bearerToken) {

		final long currentTime = YConnectClock.nowSeconds();
		Long accessTokenExp = bearerToken.getExpiration();
		
		YConnectLogger.debug(LOG_TAG, "accessTokenExp : " + accessTokenExp);
		YConnectLogger.debug(LOG_TAG, "currentTime + EXPIRATION_LEEWAY: " + (currentTime + EXPIRATION_LEEWAY));

		long remaining = accessTokenExp - (currentTime + EXPIRATION_LEEWAY);
		
		if (remaining >= 0) {
			YConnectLogger.info(LOG_TAG, "AccessToken is not expired.");
			return false;
		}
		else {
			YConnectLogger.info(LOG_TAG, "AccessToken is expired.");
			return true;
		}
	}

	/**
	 * IdToken 失効判定
	 * <div lang="en">
	 * IdToken invalid judgement
	 * </div>
	 *
	 * @param context Context
	 *
	 * @param responseTime responseTime
	 *
	 * @return true：失効/false：失効していない
	 * <p>
	 * <div lang="ja">
	 * true：失効/false：失効していない
	 * </div>
	 * <div lang="en">
	 * true: invalid / false: not invalid
	 * </div>
	 */
	public static boolean isIdTokenExpired(@NonNull Context context, long responseTime) {

		final Long idTokenExpireTime;

        IdTokenObject idToken = DataManager.getInstance().loadIdToken(context);

		if (idToken == null){
			idTokenExpireTime =null;
		}else {
			idTokenExpireTime=  idToken.getExp();
		}

		// A missing ID token, or one without exp, counts as expired.
		if (idTokenExpireTime == null){
			return true;
		}


		// Compared with the caller's responseTime, not the clock, so responseTime must be in the
		// same unit as exp. Equal values count as valid.
		long idTokenRemaining = idTokenExpireTime - responseTime;
		YConnectLogger.debug(LOG_TAG, "idToken_expiredTime : " + idTokenExpireTime);
		YConnectLogger.debug(LOG_TAG, "responseTime : " + responseTime);

		if (idTokenRemaining >= 0) {
			YConnectLogger.info(LOG_TAG, "IdToken is not expired.");
			return false;
		}
		else {
			YConnectLogger.info(LOG_TAG, "IdToken is expired.");
			return true;
		}
		
	}
	
}
