package jp.co.weltalin.android.ads.data;

/**
 * Yahoo! JAPAN広告SDKのエラーコードクラス
 */
public final class YJAdErrorCode {

	/* 101 - 199 SDK関係のエラーコード */

	/**
	 * INTERNET 権限なしエラーコード
	 */
	public static final int MISSING_PERMISSION_INTERNET = 101;

	/**
	 * 広告ユニットＩＤ未指定エラーコード
	 */
	public static final int AD_UNITID_IS_NULL = 102;

	/**
	 * サポート対象外のAdTypeエラーコード
	 */
	public static final int NO_SUPPORT_ADTYPE = 103;

	/**
	 * AD JSON 構文解析失敗エラーコード
	 */
	public static final int FAILED_TO_PARSE_AD_JSON = 104;

	/**
	 * BASE64 デコード失敗エラーコード
	 */
	public static final int FAILED_TO_BASE64_DECODE = 105;

	/**
	 * 広告ユニットＩＤがパーサー処理後にnullだった場合エラーコード
	 */
	public static final int AD_UNITID_RETURNED_BY_AD_SERVER_IS_NULL = 106;

	/**
	 * インバナー調査のvalueがnullだった場合エラーコード
	 */
	public static final int IN_BANNER_SURVEY_VALUE_IS_NULL = 107;

	/**
	 * AccessToken認証エラーコード
	 */
	public static final int ACCESSTOKEN_AUTHENTICATION_ERROR = 108;

	/**
	 * 広告データエラーコード
	 */
	public static final int AD_DATA_ERROR = 109;

	/**
	 * 広告リクエストエラーコード
	 */
	public static final int AD_REQUEST_ERROR = 110;

	/**
	 * 広告サーバエラーコード
	 */
	public static final int AD_SERVER_ERROR = 111;

	/**
	 * 予期しないHTTPステータスコードが返ってきた場合のエラーコード
	 */
	public static final int UNEXPECTED_HTTP_STATUS = 112;

	/**
	 * スクリーン(キーガード)ロックエラーコード
	 */
	public static final int SCREEN_IS_LOCKING = 113;

	/**
	 * AD JSONに広告枠がない場合エラーコード
	 */
	public static final int AD_JSON_HAS_NO_AD = 114;

	/**
	 * Adstatusの値がnullだった場合エラーコード
	 */
	public static final int AD_STATUS_IS_NULL = 115;

	/**
	 * Adstatusの値が"error"だった場合エラーコード
	 */
	public static final int AD_STATUS_IS_ERROR = 116;

	/**
	 * Adstatusが不明な場合エラーコード
	 */
	public static final int AD_STATUS_IS_UNKNOWN = 117;

	/**
	 * VASTリストが空だった場合エラーコード
	 */
	public static final int VAST_LIST_IS_EMPTY = 118;

	/**
	 * VASTデータが null だった場合エラーコード
	 */
	public static final int VAST_DATA_IS_NULL = 119;

	/** Xmlが空だった場合エラーコード
	 */
	public static final int VAST_STRING_IS_EMPTY = 120;
}
