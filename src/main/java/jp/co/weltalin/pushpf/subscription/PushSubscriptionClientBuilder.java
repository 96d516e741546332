/*
 * Validates a PushConfig and builds the PushSubscriptionClient subclass matching its auth type,
 * then copies the config into it. Every failed check logs an error and returns null instead of
 * throwing, so callers must check the result.
 */
package jp.co.weltalin.pushpf.subscription;

import android.content.Context;

import jp.co.weltalin.pushpf.PushConfig;
import jp.co.weltalin.pushpf.util.PushLogger;

/*
 * SubscriptionClientを生成する
 */
public final class PushSubscriptionClientBuilder {

    /*
     * SubscriptionClientを生成する
     */
    public static PushSubscriptionClient build(Context con, PushConfig conf) {

        // 各必須項目のNULLチェック
        if (con == null) {
            PushLogger.error("PushSubscriptionClientBuilder", "Context must not be null.");
            return null;
        }

        if (conf == null) {
            PushLogger.error("PushSubscriptionClientBuilder", "PushConfig must not be null.");
            return null;
        }

        if (conf.pushColo == null) {
            PushLogger.error("PushSubscriptionClientBuilder", "conf.apiCode must not be null.");
            return null;
        }

        if (conf.pushSegment == null) {
            PushLogger.error("PushSubscriptionClientBuilder", "conf.segmentType must not be null.");
            return null;
        }

        if (conf.prodId == null) {
            PushLogger.error("PushSubscriptionClientBuilder", "ProdId of PushConfig must not be null.");
            return null;
        }

        if (conf.target == null) {
            PushLogger.error("PushSubscriptionClientBuilder", "AppTarget of PushConfig must not be null.");
            return null;
        }

        // Only 0 is rejected; negative values pass this check.
        if (conf.resultNumber == 0) {
            PushLogger.error("PushSubscriptionClientBuilder", "resultNumber of PushConfig must not be 0.");
            return null;
        }

        PushSubscriptionClient client;
        // authType is not null-checked above, so a null value makes this switch throw
        // NullPointerException; unknown values return null.
        switch (conf.authType) {
            case AUTH:
                // The AUTH branch sets no appId, so it stays "" and the User-Agent carries an
                // empty AppID.
                client = new PushAuthSubscriptionClient(con);
                PushLogger.verbose("PushSubscriptionClientBuilder", "PushAuthSubscriptionClient created.");
                break;
            case OTHER_AUTH:
                client = new PushOtherAuthSubscriptionClient(con);
                client.setAppId(conf.appid);
                PushLogger.verbose("PushSubscriptionClientBuilder", "PushOtherAuthSubscriptionClient created.");
                break;
            case NO_AUTH:
                client = new PushNoAuthSubscriptionClient(con);
                client.setAppId(conf.appid);
                PushLogger.verbose("PushSubscriptionClientBuilder", "PushNoAuthSubscriptionClient created.");
                break;
            default:
                PushLogger.error("PushSubscriptionClientBuilder", "Please set auth type with PushConfig.AuthType.");
                return null;
        }

        // Setters run after construction. setPushColo and setPushSegment each call initApiUrl, and
        // the call from setPushSegment is the first to see both configured values.
        client.setProdId(conf.prodId);
        client.setAppTarget(conf.target);
        client.setPushColo(conf.pushColo);
        client.setPushSegment(conf.pushSegment);
        client.setResultNumber(conf.resultNumber);

        PushLogger.verbose("PushSubscriptionClientBuilder", "SubscriptionClient build complete.");

        return client;
    }

}
