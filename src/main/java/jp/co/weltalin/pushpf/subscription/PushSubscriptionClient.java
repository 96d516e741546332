/*
 * Wraps a push subscription REST API for an Android app. Callers set identity fields (prod id, app
 * target, consumer URI, user id and type, result limit) and the colo and segment. Each API method
 * then builds a parameter map from those fields and sends it synchronously through PushHttpRequest
 * to one of the static endpoint URLs, with headers from createHeaders. It hands the finished
 * request to checkResponse, which turns any non-200 status into a PushException carrying a message
 * parsed from an XML or JSON error body. On success it returns the response, which the two read
 * methods parse into maps. Endpoint URLs and TAG are static, so all instances share them; the base
 * initApiUrl empties the URLs in the constructor and whenever colo or segment changes.
 */
package jp.co.weltalin.pushpf.subscription;

import android.content.Context;
import android.util.Xml;

import java.io.StringReader;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import jp.co.weltalin.pushpf.PushConfig;
import jp.co.weltalin.pushpf.http.PushHttpRequest;
import jp.co.weltalin.pushpf.util.PushException;
import jp.co.weltalin.pushpf.util.PushLogger;
import jp.co.weltalin.pushpf.util.PushResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;


/**
 * アプリへPushPFを組み込む際に使用するPushSubscriptionクライアント 
 */
public abstract class PushSubscriptionClient {
    /**
     * Static, so every constructor call overwrites it for all instances; used as the log tag in
     * checkResponse and in the response parsers.
     */
    public static String TAG = "";

    /**
     * Sent as consumeruri_type in every request; output "json" is why the read methods parse their
     * success bodies as JSON.
     */
    public final String consumeruri_type = "android";
    public final String output = "json";
    public String appTarget = "";
	public String accessToken = "";
    public String userId = "";
    public String userIdType = "";
    public String consumeruri = "";
    /**
     * Sent as the results query parameter, and also the ceiling getUsersTopics enforces against
     * the server's reported total.
     */
    public int resultNumber = 100;


	public Context context = null;
	/**
	 * With these defaults getColoDomain returns the regular FIRST domain.
	 */
	public PushConfig.ColoType pushColo = PushConfig.ColoType.FIRST;
	public PushConfig.SegmentType pushSegment = PushConfig.SegmentType.PROD;

	public String prodId = "";
	public String appId = "";

	/** 結果ステータスコード */
    public static final int PUSHRESTSTATUS_OK = 0;
    public static final int PUSHRESTSTATUS_INTERNAL_SERVER_ERR = 1;
    public static final int PUSHRESTSTATUS_UNSUPPORTED_CONTENT_TYPE_ERR = -1003;
    public static final int PUSHRESTSTATUS_INVALIDARGS_ERR = -1005;
    public static final int PUSHRESTSTATUS_ALREADY_EXISTS_ERR = -1006;
	public static final int PUSHRESTSTATUS_METHOD_NOT_ALLOWED = -1007;
	public static final int PUSHRESTSTATUS_UNAUTHORIZED = -1008;
	public static final int PUSHRESTSTATUS_NOEXISTS = -1009;

	public static final String HEADER_CONTENT_TYPE = "content-type";
	public static final String CONTENT_TYPE_JSON = "application/json";
	public static final String CONTENT_TYPE_WWW = "application/x-www-form-urlencoded";
	public static final String CONTENT_TYPE_XML = "application/xml";

	public static final String DOMAIN_API_PUSHPF_SUBSCRIPTION_FIRST = "subscription.push.yahooapis.jp";
	public static final String DOMAIN_API_PUSHPF_SUBSCRIPTION_TNG = "sub.push.yahooapis.jp";
	public static final String DOMAIN_API_PUSHPF_SUBSCRIPTION_FIRST_MINIY = "subscription.push.miniy.yahooapis.jp";
	public static final String DOMAIN_API_PUSHPF_SUBSCRIPTION_TNG_MINIY = "sub.push.miniy.yahooapis.jp";
	public static final String DOMAIN_API_PUSHPF_SUBSCRIPTION_GYAO = "gsub.push.yahooapis.jp";
	/**
	 * The MINIY segment of GYAO reuses the FIRST MINIY host, so both colos reach the same domain
	 * in that segment.
	 */
	public static final String DOMAIN_API_PUSHPF_SUBSCRIPTION_GYAO_MINIY = DOMAIN_API_PUSHPF_SUBSCRIPTION_FIRST_MINIY;
	/**
	 * Each API method reads its URL field at call time, so the value in effect is whatever was
	 * assigned after the latest initApiUrl call.
	 */
	public static String URL_API_PUSHPF_SUBSCRIBE = "";
	public static String URL_API_PUSHPF_UNSUBSCRIBE = "";
	public static String URL_API_PUSHPF_UPDATE_TOKEN = "";
	public static String URL_API_PUSHPF_GET_TOPICIDS = "";
	public static String URL_API_PUSHPF_UPDATE_TOPICS = "";
	public static String URL_API_PUSHPF_GET_SUB_INFO = "";
	public static String URL_API_PUSHPF_UPDATE_USERID_TYPE = "";
	
	/**
	 * Sent as subflag or subscribe; getUsersTopics maps "0" back to false and anything else to
	 * true.
	 */
	public static final String FLAG_SUBSCRIPTION_ON = "1";
	public static final String FLAG_SUBSCRIPTION_OFF = "0";

	/**
	 * scheme://host[:port] that replaces the colo's https host in every API URL, such as a server
	 * on this machine; null uses the colo's host.
	 */
	public static String apiBaseUrl = null;

	/**
	 * Base of the API URLs: apiBaseUrl when set, else https:// and the colo's domain.
	 */
	public String getApiBaseUrl() {
		return apiBaseUrl != null ? apiBaseUrl : "https://" + getColoDomain();
	}





	/**
	 * 接続先に応じたDomainを取得する。
	 * @return Domain文字列
	 */
	public String getColoDomain() {
		String selectedDomain;

		// The segment only picks between the miniy and regular host of the colo: MINIY gives the
		// miniy variant, any other segment the regular one. Colos not listed fall back to FIRST; a
		// null pushColo makes the switch throw NullPointerException.
		switch (pushColo) {
		case FIRST:
			if (pushSegment == PushConfig.SegmentType.MINIY) {
				selectedDomain = DOMAIN_API_PUSHPF_SUBSCRIPTION_FIRST_MINIY;
			} else {
				selectedDomain = DOMAIN_API_PUSHPF_SUBSCRIPTION_FIRST;
			}
			break;
		case TNG:
			if (pushSegment == PushConfig.SegmentType.MINIY) {
				selectedDomain = DOMAIN_API_PUSHPF_SUBSCRIPTION_TNG_MINIY;
			} else {
				selectedDomain = DOMAIN_API_PUSHPF_SUBSCRIPTION_TNG;
			}
			break;
		case GYAO:
			if (pushSegment == PushConfig.SegmentType.MINIY) {
				selectedDomain = DOMAIN_API_PUSHPF_SUBSCRIPTION_GYAO_MINIY;
			} else {
				selectedDomain = DOMAIN_API_PUSHPF_SUBSCRIPTION_GYAO;
			}
			break;
		default:
			if (pushSegment == PushConfig.SegmentType.MINIY) {
				selectedDomain = DOMAIN_API_PUSHPF_SUBSCRIPTION_FIRST_MINIY;
			} else {
				selectedDomain = DOMAIN_API_PUSHPF_SUBSCRIPTION_FIRST;
			}
		}

		return selectedDomain;
	}

	/**
	 * 接続先に応じたHeaderのDomainを取得する。
	 * @return Domain文字列
	 */
	public String getColoHeaderDomain() {
		String selectedDomain;

		// Unlike getColoDomain this ignores the segment, so under MINIY the value is still the
		// colo's regular domain.
		switch (pushColo) {
		case FIRST:
			selectedDomain = DOMAIN_API_PUSHPF_SUBSCRIPTION_FIRST;
			break;
		case TNG:
			selectedDomain = DOMAIN_API_PUSHPF_SUBSCRIPTION_TNG;
			break;
		case GYAO:
			selectedDomain = DOMAIN_API_PUSHPF_SUBSCRIPTION_GYAO;
			break;
		default:
			selectedDomain = DOMAIN_API_PUSHPF_SUBSCRIPTION_FIRST;
		}

		return selectedDomain;
	}

	/**
	 * Contextを保持し、API URLを初期化する
	 * @param context
	 */
	public PushSubscriptionClient(Context context) {
		this.context = context;
		// Sets the shared static tag, affecting every live instance.
		TAG = "PushSubscriptionClient";
		// Runs through virtual dispatch, so a subclass override of initApiUrl is what runs here.
		initApiUrl();
	}

	/**
	 * API URLを初期化する。
	 */
	public void initApiUrl() {
		// All seven endpoint fields are cleared together; a request made before they are assigned
		// again is built with an empty URL.
		URL_API_PUSHPF_SUBSCRIBE = "";
		URL_API_PUSHPF_UNSUBSCRIBE = "";
		URL_API_PUSHPF_UPDATE_TOKEN = "";
		URL_API_PUSHPF_GET_TOPICIDS = "";
		URL_API_PUSHPF_UPDATE_TOPICS = "";
		URL_API_PUSHPF_GET_SUB_INFO = "";
		URL_API_PUSHPF_UPDATE_USERID_TYPE = "";
	}

	/**
	 * リクエストのheaderを作成
	 * @return User-Agent, Host
	 */
	public Map<String, String> createHeaders() {
		Map<String, String> headers = new HashMap<String, String>();
		// Joins a fixed SDK token with prodId and appId after their labels, separated by "; "; an
		// unset appId leaves its label followed by nothing.
		String userAgent = new StringBuilder("YahooJAndroidPushPFSDK/5.2.0; prod_id: ").append(prodId).toString()
				+ "; " + new StringBuilder("Yahoo AppID: ").append(appId).toString();
		headers.put("User-Agent", userAgent);
		// The Host header comes from getColoHeaderDomain, so it ignores the segment even when the
		// connection host does not.
		headers.put("Host", getColoHeaderDomain());

		PushLogger.debug("headers: ", headers.toString());

		return headers;
	}

	/**
	 * PushSubscriptionClient使用時に、必ず共通で必要なprodIdを登録する。
	 */
	public void setProdId(String prodId) {
		this.prodId = prodId;
	}

	/**
	 * 接続先コロを設定する。
	 */
	public void setPushColo(PushConfig.ColoType pushColo) {
		this.pushColo = pushColo;
		// Re-initialising the endpoints here means URLs assigned before a colo change do not
		// survive it.
		initApiUrl();
	}

	/**
	 * 接続先セグメントを設定する。
	 */
	public void setPushSegment(PushConfig.SegmentType pushSegment) {
		this.pushSegment = pushSegment;
		// Same reset as setPushColo; when both setters are called, the later call is the one that
		// sees both new values.
		initApiUrl();
	}

	/**
	 * 利用するappIdを設定する。
	 * @param appId
	 */
	public void setAppId(String appId) {
		this.appId = appId;
	}

	/**
	 * AppTarget区別文字列をセットする
	 */
	public void setAppTarget(String appTarget) {
		this.appTarget = appTarget;
	}

	/**
	 * アクセストークンを設定する。
	 */
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	/**
	 * 登録対象のユーザIDを設定する。
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}


	/**
	 * 登録対象のユーザIDタイプを設定する。
	 */
	public void setUserIdType(String userIdType) {
		this.userIdType = userIdType;
	}

	public void setConsumeruri(String consumeruri) {
		this.consumeruri = consumeruri;
	}

	/**
	 * 取得上限個数を指定する（初期値100）。
	 * @param resultNumber 上限個数
	 */
	public void setResultNumber(int resultNumber) {
		// No range check here; the builder rejects 0, and getUsersTopics compares the server total
		// against this value.
		this.resultNumber = resultNumber;
	}

	/**
	 * 設定されたaccessTokenを取得する
	 * @return accessToken
	 */
	public String getAccessToken() {
		return accessToken;
	}

	/**
	 * 設定されたappIdを取得する
	 * @return appId
	 */
	public String getAppId() {
		return appId;
	}

	/**
	 * 設定されたappTargetを取得する
	 * @return appTarget
	 */
	public String getAppTarget() {
		return appTarget;
	}

	/**
	 * 設定されたprodIdを取得する
	 * @return prodId
	 */
	public String getProdId() {
		return prodId;
	}

	/**
	 * 利用するpushColoを取得する。
	 * @return pushColo
	 */
	public PushConfig.ColoType getPushColo() {
		return pushColo;
	}

	/**
	 * 取得上限個数を設定した数値を返す。
	 * @return resultNumber 取得上限個数
	 */
	public int getResultNumber() {
		return resultNumber;
	}

	/**
	 * 設定されたuserIdを取得する
	 * @return userId
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * 設定されたuserIdTypeを取得する
	 * @return userIdType
	 */
	public String getUserIdType() {
		return userIdType;
	}

	/**
	 * 設定されたconsumeruriを取得する
	 * @return consumeruri
	 */
	public String getConsumeruri() {
		return consumeruri;
	}

	/**
	 * レスポンスに応じた例外処理を行う
	 * @return response: PushResponse
	 */
	public final PushResponse checkResponse(PushHttpRequest request) throws PushException {
		// A status of 0 is treated as a transport failure with no HTTP response, and the exception
		// carries no PushResponse.
		int code = request.getStatusCode();
		PushLogger.debug(TAG, "code: " + code);
		if (code == 0) {
			PushLogger.info(TAG, "Http request Error occured.");
			throw new PushException("Http request Error occured.");
		}
		String responseString = request.getResponseString();
		PushLogger.debug(TAG, "response: " + responseString);

		// HttpのHeaderを取得
		Map<String, String> headers = request.getAllHeader();

		// Only exactly 200 counts as success; any other status, including other 2xx codes, goes to
		// the error handling and always ends in a throw.
		if (code != HttpURLConnection.HTTP_OK) {
			// Looked up by the exact lowercase key; a missing header becomes "" and falls to the
			// unknown-content-type branch.
			String contentType = headers.get(HEADER_CONTENT_TYPE);
			if (contentType == null) {
				contentType = "";
			}
			String errorMessage = "";
			int errorCode = 0;

			// contains() lets values with parameters, such as "application/xml; charset=UTF-8",
			// still match.
			if (contentType.contains(CONTENT_TYPE_XML)) {
				PushLogger.verbose(TAG, "xml parse.");

				StringBuilder error = new StringBuilder();
				error.append("StatusCode:").append(code).append("; ");

				StringReader xmlStringReader = null;
				String message = "";

				try {
					xmlStringReader = new StringReader(responseString);

					// パースの準備開始
					XmlPullParser parser = Xml.newPullParser();
					parser.setInput(xmlStringReader);

					int eventType = parser.getEventType();

					// Scans parse events until the first element named Message, reads its text and
					// stops; text events have no name, so equals() is false for them.
					while (eventType != XmlPullParser.END_DOCUMENT) {
						if ("Message".equals(parser.getName())) {
							message = parser.nextText();
							break;
						}
						eventType = parser.next();
					}

					// An absent or empty Message element yields the generic invalid-format text
					// instead.
					if (!message.equals("")) {
						errorMessage = "Message:" + message;
					} else {
						errorMessage = "Xml response string cannot parse. Parse format is invalid.";
					}
				} catch (Exception e) {
					errorMessage = "Xml parse error; Message: " + e.getMessage();
				} finally {
					PushLogger.verbose(TAG, "In finally.");
					if (xmlStringReader != null) {
						xmlStringReader.close();
					}
				}
				error.append(errorMessage);
				errorMessage = error.toString();
				PushLogger.debug(TAG, errorMessage);

				// The XML path throws without an error code in the response object.
				PushResponse response = new PushResponse(code, responseString, headers);
				throw new PushException(errorMessage, response);
			} else if (contentType.contains(CONTENT_TYPE_JSON)) {
				PushLogger.verbose(TAG, "json parse.");

				try {
					JSONObject json = new JSONObject(responseString);
					JSONObject result = (JSONObject) json.get("Error");

					// With a Code, e.g. {"Error":{"Code":-1006,"Message":"m","Detail":"d"}} and
					// status 409, the final text is "StatusCode:409; PushErrorCode:-1006;
					// Message:m; Detal:d".
					if (result.has("Code")) {
						errorCode = result.getInt("Code");
						StringBuilder error = new StringBuilder();
						error.append("PushErrorCode:").append(errorCode);
						error.append("; Message:").append(result.getString("Message"));
						error.append("; Detal:").append(result.getString("Detail"));
						errorMessage = error.toString();
					} else {
						StringBuilder error = new StringBuilder();
						error.append("Message:").append(result.getString("Message"));
						errorMessage = error.toString();
					}
				} catch (JSONException e) {
					// A body that does not parse leaves errorCode at 0.
					errorMessage = new StringBuilder("Json parse error occured; Message: ").append(e.getMessage()).toString();
				}
			} else {
				// Content types other than XML or JSON are not parsed; the raw body travels in the
				// exception's response.
				errorMessage = "Illegal Error occured.";
				PushLogger.error(TAG, errorMessage);
				PushResponse response = new PushResponse(code, responseString, headers);
				throw new PushException(errorMessage, response);
			}

			// errorCode goes into the map as text and comes straight back through parseInt, so its
			// value is unchanged.
			Map<String, String> data = new HashMap<String, String>();
			data.put("errorCode", String.valueOf(errorCode));
			data.put("errorMessage", errorMessage);

			errorCode = Integer.parseInt(data.get("errorCode"));

			StringBuilder error = new StringBuilder();
			error.append("StatusCode:").append(code).append("; ");
			error.append(data.get("errorMessage"));
			errorMessage = error.toString();
			PushLogger.debug(TAG, errorMessage);

			// Only the JSON path attaches an error code; it is 0 when the body had no Code or
			// failed to parse.
			PushResponse response = new PushResponse(code, errorCode, responseString, headers);
			throw new PushException(errorMessage, response);
		}

		// Success returns status, body and headers for callers such as getUsersTopics to parse.
		return new PushResponse(code, responseString, headers);
	}

	/**
	 * PushPF Subscription APIを利用してtopicIdの登録状態を設定する
	 *
	 * @param topicId 登録を行うtopicId
	 * @param data    登録する動作
	 *                true=登録
	 *                false=登録解除
	 */
	public void subscribe(String topicId, boolean data) throws PushException {
		// 登録フラグの設定
		String subFlag;
		// The boolean becomes "1" or "0" for the subflag parameter.
		if (data) {
			subFlag = FLAG_SUBSCRIPTION_ON;
		} else {
			subFlag = FLAG_SUBSCRIPTION_OFF;
		}

		PushLogger.verbose("url: ", URL_API_PUSHPF_SUBSCRIBE);

		Map<String, String> params = new HashMap<String, String>();
		params.put("prod_id", prodId);
		// target is sent only when non-empty; a null appTarget would throw here, which the
		// builder's null check prevents.
		if (!appTarget.equals("")) {
			params.put("target", appTarget);
		}
		params.put("topic_id", topicId);
		params.put("consumeruri", consumeruri);
		params.put("consumeruri_type", consumeruri_type);
		params.put("subflag", subFlag);
		params.put("output", output);
		// Only null is skipped; the default empty strings are still sent as empty parameters.
		if (userId != null) {
			params.put("userid", userId);
		}
		if (userIdType != null) {
			params.put("userid_type", userIdType);
		}

		PushLogger.debug("params: ", params.toString());

		Map<String, String> headers = createHeaders();

		// リクエストを構築
		PushHttpRequest request = new PushHttpRequest(context, URL_API_PUSHPF_SUBSCRIBE, headers);
		// POST; the returned response is not used, so success means only that checkResponse did
		// not throw.
		request.syncPost(params);
		checkResponse(request);
	}

	/**
	 * PushPF Subscription APIを利用してtopicIdの登録を解除する
	 *
	 * @param topicId 登録解除したいtopicIdの文字列
	 *                nullの場合にはtopic_idを送信しない
	 * @throws PushException Subscription APIの実行に失敗
	 */
	public void unsubscribe(String topicId) throws PushException {
		PushLogger.verbose("url: ", URL_API_PUSHPF_UNSUBSCRIBE);

		Map<String, String> params = new HashMap<String, String>();
		params.put("prod_id", prodId);
		// A null topicId omits topic_id, as the javadoc states.
		if (topicId != null) {
			params.put("topic_id", topicId);
		}
		params.put("consumeruri", consumeruri);
		params.put("consumeruri_type", consumeruri_type);
		params.put("output", output);
		if (!appTarget.equals("")) {
			params.put("target", appTarget);
		}
		if (userId != null) {
			params.put("userid", userId);
		}
		if (userIdType != null) {
			params.put("userid_type", userIdType);
		}

		PushLogger.debug("params: ", params.toString());

		Map<String, String> headers = createHeaders();

		// リクエストを構築
		PushHttpRequest request = new PushHttpRequest(context, URL_API_PUSHPF_UNSUBSCRIBE, headers);
		// DELETE with the same parameter map style as subscribe.
		request.syncDelete(params);
		checkResponse(request);
	}

	/**
	 * PushPF Subscription APIを利用してconsumeruriを更新する
	 *
	 * @throws PushException Subscription APIの実行に失敗
	 */
	public void updateToken(String consumerUri, String oldConsumerUri) throws PushException {
		PushLogger.verbose("url: ", URL_API_PUSHPF_UPDATE_TOKEN);

		Map<String, String> params = new HashMap<String, String>();
		params.put("prod_id", prodId);
		params.put("consumeruri", consumerUri);
		params.put("old_consumeruri", oldConsumerUri);
		params.put("consumeruri_type", consumeruri_type);
		params.put("output", output);
		// Unlike the other calls, target is sent even when appTarget is empty.
		params.put("target", appTarget);

		PushLogger.debug("params: ", params.toString());

		Map<String, String> headers = createHeaders();

		// リクエストを構築
		PushHttpRequest request = new PushHttpRequest(context, URL_API_PUSHPF_UPDATE_TOKEN, headers);
		// PUT; old_consumeruri lets the server match the registration being replaced.
		request.syncPut(params);
		checkResponse(request);
	}

	/**
	 * 指定されたconsumerUriにひもづくトピックIDを取得する
	 *
	 * @throws PushException
	 */
	public Map<String, Boolean> getUsersTopics() throws PushException {

		Map<String, String> queryString = new HashMap<String, String>();
		queryString.put("prod_id", prodId);
		queryString.put("consumeruri_type", consumeruri_type);
		queryString.put("consumeruri", consumeruri);
		queryString.put("output", output);
		if (userId != null) {
			queryString.put("userid", userId);
		}
		if (userIdType != null) {
			queryString.put("userid_type", userIdType);
		}
		// Always the first page, so at most resultNumber entries are requested.
		queryString.put("start", "1");
		queryString.put("results", String.valueOf(resultNumber));

		String queryStr = PushHttpRequest.toQueryString(queryString);

		StringBuilder urlTopicIds = new StringBuilder();
		// The URL field is used as the base, with the encoded query appended after "?".
		urlTopicIds.append(URL_API_PUSHPF_GET_TOPICIDS).append("?").append(queryStr);

		PushLogger.debug("url: ", urlTopicIds.toString());

		Map<String, String> headers = createHeaders();

		PushHttpRequest request = new PushHttpRequest(context, urlTopicIds.toString(), headers);
		request.syncGet();

		PushResponse responses = checkResponse(request);

		Map<String, Boolean> topicIds = new HashMap<String, Boolean>();
		try {
			JSONObject json = new JSONObject(responses.responseString);
			JSONObject resultSet = json.getJSONObject("ResultSet");
			// A total of 0 returns the empty map without reading the Result array.
			int totalResultsAvailable = resultSet.getInt("@totalResultsAvailable");
			if (totalResultsAvailable == 0) {
				return topicIds;
			}
			// For example, resultNumber 100 and a server total of 150 throws rather than returning
			// a partial list.
			if (totalResultsAvailable > resultNumber) {
				String error = "Result number of this class is allowed only " + resultNumber + " topicids.";
				PushLogger.error(TAG, error);
				throw new PushException(error, responses);
			}
			JSONArray result = json.getJSONArray("Result");
			// Iterates over the reported total, not the array length; fewer array entries raise
			// JSONException, which becomes a PushException.
			for (int i = 0; i < totalResultsAvailable; i++) {
				JSONObject j = result.getJSONObject(i);
				// Only the exact string "0" maps to false; any other subflag value maps to true.
				if (j.getString("subflag").equals("0")) {
					topicIds.put(j.getString("topic_id"), false);
				} else {
					topicIds.put(j.getString("topic_id"), true);
				}
			}
		} catch (JSONException e) {
			String error = new StringBuilder("Json parse error occured; Message: ").append(e.getMessage()).toString();
			PushLogger.error(TAG, error);
			throw new PushException(error, responses);
		}

		return topicIds;
	}



	/**
	 * 登録されたトピックを更新する
	 *
	 * @param data         登録フラグ（true=登録、false=登録解除）
	 * @param topicFlag    有効期限（送信しない場合はnull）
     * @param oldTopicId   旧トピックID（送信しない場合はnull）
     * @param topicId      新規紐付けをするトピックID（送信しない場合はnull）
	 */
	public void updateTopics(Boolean data, String topicFlag, String oldTopicId, String topicId) throws PushException {
		// 登録フラグの設定
		String subFlag;
		// data is a Boolean, so null throws NullPointerException when unboxed.
		if (data) {
			subFlag = FLAG_SUBSCRIPTION_ON;
		} else {
			subFlag = FLAG_SUBSCRIPTION_OFF;
		}

		PushLogger.verbose("url: ", URL_API_PUSHPF_UPDATE_TOPICS);

		Map<String, String> params = new HashMap<String, String>();
		params.put("prod_id", prodId);
		params.put("consumeruri", consumeruri);
		params.put("consumeruri_type", consumeruri_type);
		if (userId != null) {
			params.put("userid", userId);
		}
		if (userIdType != null) {
			params.put("userid_type", userIdType);
		}
		if (oldTopicId != null) {
			params.put("old_topic_id", oldTopicId);
		}
		if (topicId != null) {
			params.put("topic_id", topicId);
		}
		if (!appTarget.equals("")) {
			params.put("target", appTarget);
		}
		params.put("subflag", subFlag);
		if (topicFlag != null) {
			// topicFlag is sent under the expire parameter, not under subflag.
			params.put("expire", topicFlag);
		}
		params.put("output", output);

		Map<String, String> headers = createHeaders();
		PushLogger.debug("params: ", params.toString());

		// リクエストを構築
		PushHttpRequest request = new PushHttpRequest(context, URL_API_PUSHPF_UPDATE_TOPICS, headers);
		request.syncPut(params);

		checkResponse(request);
	}

    /**
     * Fetches the first page of subscription records filtered by subflag and an optional expire,
     * and returns each record as multi-line "key: value" text keyed by its position in the
     * response, starting at 0. A null subflag throws on unboxing; a reported total of 0 returns an
     * empty map, and JSON problems become a PushException carrying the response.
     */
    public Map<Integer, String> getSubInfo(Boolean subflag, String expire) throws PushException {

        String subFlag;
        if (subflag) {
            subFlag = FLAG_SUBSCRIPTION_ON;
        } else {
            subFlag = FLAG_SUBSCRIPTION_OFF;
        }

        Map<String, String> queryString = new HashMap<String, String>();
        queryString.put("prod_id", prodId);
        queryString.put("consumeruri", consumeruri);
        queryString.put("consumeruri_type", consumeruri_type);
        queryString.put("output", output);
        // This endpoint takes the flag under subscribe rather than subflag.
        queryString.put("subscribe", subFlag);
        if (expire != null) {
            queryString.put("expire", expire);
        }
        if (userId != null) {
            queryString.put("userid", userId);
        }
        if (userIdType != null) {
            queryString.put("userid_type", userIdType);
        }
        queryString.put("start", "1");
        queryString.put("results", String.valueOf(resultNumber));

        String queryStr = PushHttpRequest.toQueryString(queryString);

        StringBuilder urlSubInfo = new StringBuilder();
        urlSubInfo.append(URL_API_PUSHPF_GET_SUB_INFO).append("?").append(queryStr);

        PushLogger.debug("url: ", urlSubInfo.toString());

        Map<String, String> headers = createHeaders();

        PushHttpRequest request = new PushHttpRequest(context, urlSubInfo.toString(), headers);
        request.syncGet();

        PushResponse responses = checkResponse(request);

        Map<Integer, String> topicIdInfo = new HashMap<Integer, String>();
        JSONObject json;
        try {
            json = new JSONObject(responses.responseString);
            JSONObject resultSet = json.getJSONObject("ResultSet");
            // As in getUsersTopics, the loop bound is the reported total, so a Result array
            // shorter than that raises JSONException.
            int totalResultsAvailable = resultSet.getInt("@totalResultsAvailable");
            if (totalResultsAvailable == 0) {
                return topicIdInfo;
            }
            //totalResultsAvailableが１以上ある場合は繰り返しループさせて、それぞれの項目で確保する
            JSONArray resultArray = json.getJSONArray("Result");
            String infoSet;
            for (int i = 0; i < totalResultsAvailable; i++) {
                //ResultSetsの中身キーの取得
                JSONObject j = resultArray.getJSONObject(i);

                infoSet =  "prod_id: " + j.getString("prod_id") + "\n";
                infoSet += "topic_id: " + j.getString("topic_id") + "\n";
                infoSet += "userid: " + j.getString("userid") + "\n";
                infoSet += "userid_type: " + j.getString("userid_type") + "\n";
                infoSet += "consumeruri: " +j.getString("consumeruri") + "\n";
                infoSet += "consumeruri_type: " + j.getString("consumeruri_type") + "\n";

                String subFlagTmp;
                // "1" gives true and any other number false; a non-numeric value raises
                // NumberFormatException, which the JSONException handler does not catch.
                if (Integer.parseInt(j.getString("subflag")) == 1) {
                    subFlagTmp = "true";
                } else {
                    subFlagTmp = "false";
                }
                infoSet += "subflag: " + subFlagTmp + "\n";

                infoSet += "expire: " + j.getString("expire") + "\n";

                // Integer keys follow array order; the HashMap itself keeps no iteration order.
                topicIdInfo.put(i, infoSet);
            }
        } catch (JSONException e) {
            String error = new StringBuilder("Json parse error occured; Message: ").append(e.getMessage()).toString();
            PushLogger.error(TAG, error);
            throw new PushException(error, responses);
        }

        return topicIdInfo;
    }

    /**
     * userIdの紐付けを変更する
     * @param newUserId 新しいユーザID
     * @throws PushException Subscription APIの実行に失敗
     */
    public void updateUseridType(String newUserId) throws PushException {
        PushLogger.verbose("url: ", URL_API_PUSHPF_UPDATE_USERID_TYPE);

        Map<String, String> params = new HashMap<String, String>();
		params.put("prod_id", prodId);
		// old_userid and old_userid_type come from the current fields, which this method does not
		// change after the call succeeds.
		params.put("userid", newUserId);
		params.put("old_userid", getUserId());
		params.put("old_userid_type", getUserIdType());
		params.put("consumeruri", consumeruri);
		params.put("consumeruri_type", consumeruri_type);

		Map<String, String> headers = createHeaders();
		PushLogger.debug("params: ", params.toString());

		// リクエストを構築
		PushHttpRequest request = new PushHttpRequest(context, URL_API_PUSHPF_UPDATE_USERID_TYPE, headers);
		request.syncPut(params);

		checkResponse(request);
    }
}
