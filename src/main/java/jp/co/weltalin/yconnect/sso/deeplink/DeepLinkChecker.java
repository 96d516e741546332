package jp.co.weltalin.yconnect.sso.deeplink;

import androidx.annotation.NonNull;

import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenObject;

/**
 * Deep Linkメッセージの検証を行うためのクラス
 */
class DeepLinkChecker {

    /**
     * Deep Linkからのログイン時にユーザを選択させるダイアログを表示させるかを判定する
     * @param idtoken IDトークンオブジェクト
     * @param deepLinkToken Deep Linkから取得したDLトークンオブジェクト
     * @return trueならば確認ダイアログを表示する
     */
    protected static boolean shouldDisplayDeepLinkUserSelect(
            @NonNull IdTokenObject idtoken,
            @NonNull DlTokenObject deepLinkToken) {
        String yid = idtoken.getYid();
        // The dialog is shown when the IDs differ, ignoring case. A null yid never matches, so it
        // also shows the dialog.
        return !deepLinkToken.getUserId().equalsIgnoreCase(yid);
    }
}
