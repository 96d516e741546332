package jp.co.weltalin.yconnect;

/**
 * Yahoo! JAPAN Endpoint定数、及びYahoo! JAPANドメイン
 */
public class YConnectEndpoint {

    // ***基本**********************

    /**
     * Yahoo! JAPAN
     */
    public static final String YAHOO_URL = "https://weltalin.co.jp";

    /**
     * Yahoo! JAPANトップ
     */
    public static final String YAHOO_TOP_URL = "https://m.weltalin.co.jp";

    /**
     * Yahoo!ドメイン
     */
    public static final String YAHOO_DOMAIN = "weltalin.co.jp";

    /**
     * ログイン トップ
     */
    public static final String LOGIN_URL = "https://login.weltalin.co.jp";

    /**
     * Yahoo! JAPAN AUTH URL
     */
    public static final String YJAPP_AUTH_URL = "https://yjapp.auth.login.weltalin.co.jp";

    /**
     * YCONNECT_V1_URL
     */
    public static final String YCONNECT_V1_URL = YJAPP_AUTH_URL + "/yconnect/v1";

    /**
     * YCONNECT_V2_URL
     */
    public static final String YCONNECT_V2_URL = YJAPP_AUTH_URL + "/yconnect/v2";

    /**
     * YConnectV1のPATH
     */
    public static final String YCONNECT_V1_PATH = "/yconnect/v1";

    /**
     * YConnectV2のPATH
     */
    public static final String YCONNECT_V2_PATH = "/yconnect/v2";

    /**
     * スマホ用ヘルプ
     */
    public static final String SP_HELP_URL = "https://support.yahoo-net.jp/SccLogin";


    /**
     * スマホ用ヘルプ
     */
    public static final String FIDO_GENERAL_SP_HELP_URL = "https://support.yahoo-net.jp/SccLogin/s/article/H000008597";

    /**
     * PC用ヘルプ
     */
    public static final String PC_HELP_URL = "https://support.yahoo-net.jp/PccLogin";

    /**
     * スマホ用ヘルプ
     */
    public static final String FIDO_FAILURE_SP_HELP_URL = "https://support.yahoo-net.jp/SccLogin/s/article/H000013518";

    /**
     * PC用ヘルプ
     */
    public static final String FIDO_FAILURE_PC_HELP_URL = "https://support.yahoo-net.jp/PccLogin/s/article/H000013518";

    /**
     * Yahoo! JAPAN ヘルプ
     */
    public static final String HELP_URL = "https://support.yahoo-net.jp";

    /**
     * 新規登録
     */
    public static final String REGISTRATION_URL =
            "https://account.edit.weltalin.co.jp/signup";

    /**
     * パスワードを忘れた場合のアカウント選択ページ
     */
    public static final String FORGET_ACCT_URL =
            "https://account.edit.weltalin.co.jp/forgot_acct";

    /**
     * SoftBank向けYID確認
     */
    public static final String CARRIER_CONFIRMATION_YID_URL =
            "https://carrier.login.weltalin.co.jp/softbank/confirmation/yid";

    /**
     * 認証デバイス一覧
     */
    public static final String DEVICE_LIST_URL =
            "https://account.edit.weltalin.co.jp/manage_auth_device";

    /**
     * m.weltalin.co.jp done
     */
    public static final String M_YAHOO_DONE = "https://m.weltalin.co.jp/done";

    /**
     * ヘルプのFIDO一般ページ相対パス
     */
    public static final String FIDO_GENERAL_PATH = "/s/article/H000008597";

    /**
     * ヘルプのFIDO認証失敗時ページ相対パス
     */
    public static final String FIDO_FAILURE_PATH = "/s/article/H000013518";

    // *** OpenID Connect **********************

    /**
     * AUTHORIZATION_ENDPOINT_URL
     */
    public static final String AUTHORIZATION_ENDPOINT_URL =
            YCONNECT_V2_URL + "/authorization";

    /**
     * TOKEN_ENDPOINT_URL
     */
    public static final String TOKEN_ENDPOINT_URL =
            YCONNECT_V2_URL + "/token";

    /**
     * PUBLIC_KEYS_ENDPOINT_URL
     */
    public static final String PUBLIC_KEYS_ENDPOINT_URL =
            YCONNECT_V2_URL + "/public-keys";

    /**
     * REMOTE_CONFIG_URL
     */
    public static final String REMOTE_CONFIG_URL =
            YCONNECT_V2_URL + "/remote-configuration";

    /**
     * USER_INFO_ENDPOINT_URL
     */
    public static final String USER_INFO_ENDPOINT_URL =
            "https://userinfo.yahooapis.jp/yconnect/v2/attribute";

    // *** sLogin **********************

    /**
     * SLOGIN_V1_URL
     */
    public static final String SLOGIN_V1_URL =
            YCONNECT_V1_URL + "/slogin";

    /**
     * SLOGIN_V1_ERROR
     */
    public static final String SLOGIN_V1_ERROR = YCONNECT_V1_PATH + "/slogin_error";

    /**
     * SLOGIN_V2_URL
     */
    public static final String SLOGIN_V2_URL =
            YCONNECT_V2_URL + "/slogin";

    /**
     * SLOGIN_V2_ERROR
     */
    public static final String SLOGIN_V2_ERROR = YCONNECT_V2_PATH + "/slogin/error";

    // *** アプリ連携 **********************

    /**
     * アプリ連携 Activity用
     */
    public static final String LOGIN_SIGNIN_URL =
            LOGIN_URL + "/signin";

    /**
     * アプリ連携 Fragment/Dialog用
     */
    public static final String LOGIN_CONFIG_URL =
            LOGIN_URL + "/config/login";

    /**
     * アプリ連携 自動ログイン用
     */
    public static final String LOGIN_VERIFY2_URL =
            LOGIN_URL + "/config/login_verify2";

    /**
     * アプリ連携 WebAuthn - Yjpassport options取得
     */
    public static final String LOGIN_PASSPORT_ATTESTATION_OPTIONS_URL =
            LOGIN_URL + "/passport/v1/attestation/options";

    /**
     * アプリ連携 WebAuthn - Yjpassport parameter送信
     */
    public static final String LOGIN_PASSPORT_ATTESTATION_RESULT_URL =
            LOGIN_URL + "/passport/v1/attestation/result";

    /**
     * アプリ連携 WebAuthn - Yjpassport options（パスキーログイン）取得
     */
    public static final String LOGIN_PASSPORT_ASSERTION_OPTIONS_URL =
            LOGIN_URL + "/passport/v1/assertion/options";

    /**
     * アプリ連携 WebAuthn - Yjpassport parameter送信（パスキーログイン）
     */
    public static final String LOGIN_PASSPORT_ASSERTION_RESULT_URL =
            LOGIN_URL + "/passport/v1/assertion/result";

    /**
     * アプリ連携 WebAuthn - Yjpassport失敗時の画面遷移
     */
    public static final String LOGIN_PASSPORT_ERROR_URL =
            LOGIN_URL + "/passport/v1/error";

}
