/*
 * Static helpers for the player code: building and encoding URL query parameters, turning strings
 * into booleans and ints with a fallback instead of an exception, and a blocking HTTP GET that
 * returns the whole response body as one string. Most helpers treat null and the empty string
 * alike through isEmpty, and return the input or the default unchanged for them.
 */
package jp.co.zenneno.videoplayerlib.util;

import android.util.Base64;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class Util {

	public static String appendUrlParameter(
			String url, String paramKey, String paramVal) {
		// A null or empty url or key returns url unchanged. Otherwise a separator goes in first:
		// "?" when there is no query yet, or "&" when there is a query that does not already end
		// in "&". For example ("a?x=1", "b", "c d") gives "a?x=1&b=c+d".
		if (!isEmpty(url) && !isEmpty(paramKey)) {
			if (!url.contains("?")) {
				url += "?";
			} else if (!url.endsWith("&")) {
				url += "&";
			}

			try {
				url += URLEncoder.encode(paramKey, "UTF-8") +
						"=" + URLEncoder.encode(paramVal, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		return url;
	}

	public static void dlog(String msg) {
		dlog("BCVideoPlayer", msg, true);
	}

	static public void dlog(String tag, String msg, boolean showThreadId) {
	}

	public static String encodeForURL(String src) {
		String dest = src;
		if (!Util.isEmpty(src)) {
			try {
				dest = URLEncoder.encode(src, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return dest;
	}

	public static String httpGet(String src) throws IOException {
		return httpGet(src, null, null);
	}

    public static boolean isEmpty(String src) {
        return src == null || src.isEmpty();
    }

	public static boolean stringEquals(String src, String dest, boolean ignorecase) {
		// A null or empty src is never equal to anything, even when dest is also empty.
		if (isEmpty(src)) {
			return false;
		}
		return ignorecase ? src.equalsIgnoreCase(dest) : src.equals(dest);
	}

	public static boolean toBoolean(String src, boolean defaultVal) {
		boolean ret = defaultVal;
		if (!isEmpty(src)) {
			// Only "true" in any case, or "1", gives true. Any other non-empty text such as "yes"
			// gives false, not defaultVal; defaultVal applies only to null or empty input.
			ret = Boolean.parseBoolean(src) || src.equals("1");
		}
		return ret;
	}

	public static int toInt(String src, int defaultVal) {
		return toInt(src, 10, defaultVal);
	}

	public static Integer toInteger(String src, int radix) {
        try {
            // A malformed or null src ends in NumberFormatException, which is reported as null so
            // toInt can fall back to its default.
            return Integer.valueOf(src, radix);
        } catch (NumberFormatException e) {
            return null;
        }
	}

    public static String trim(String src) {
        if (isEmpty(src)) return src;
        return src.trim();
    }

	/**
	 * HTTP get
	 * Basic認証があれば，authorization, password が設定されるようにする
	 */
	public static String httpGet(String src, String authorization, String password) throws IOException {
		dlog("# http get : " + src);
		URL url = new URL(src);
		// The connection is wrapped by Firebase Performance Monitoring so the request is measured.
		// The cast below assumes an http or https URL.
		URLConnection conn = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
		HttpURLConnection httpConn = (HttpURLConnection)conn;
		httpConn.setRequestMethod("GET");
		httpConn.setConnectTimeout(20000);
		httpConn.setReadTimeout(20000);

		// A Basic Authorization header is sent only when both user and password are non-empty. The
		// "user:password" pair is Base64-encoded without line breaks.
		if (!isEmpty(authorization) && !isEmpty(password)) {
			String authorizedStr = authorization + ":" + password;
			String encodedStr = Base64.encodeToString(authorizedStr.getBytes(), Base64.NO_WRAP);
			httpConn.setRequestProperty("Authorization", "basic " + encodedStr);
		}
		httpConn.connect();

		StringBuffer sb = new StringBuffer();
		BufferedReader in = null;
		// The body is decoded with the platform default charset. On an error status getInputStream
		// throws IOException, which propagates after finally disconnects.
		try{
			in = new BufferedReader(new InputStreamReader(httpConn.getInputStream()));

			char[] buf = new char[4096];
			int readCount = -1;
			while ((readCount = in.read(buf)) != -1) {
				sb.append(buf, 0, readCount);
			}
		} finally {
			if (in != null) { in.close(); }
			httpConn.disconnect();
		}
		return sb.toString();
	}

	/**
	 * String型の第1引数から数値に変換したものを返す.
	 * 変換に失敗した場合は第3引数で指定した数値を返す.
	 * ex) toInt("123", 10, 0);
	 * ex) toInt("FF", 16, 0);
	 *
	 * @param src 変換元String
	 * @param radix 基数 (2進数なら 2, 8進数なら 8, 10進数なら 10, 16進数なら 16)
	 * @param defaultVal 変換失敗時のデフォルト値
	 * @return 変換結果
	 */
	public static int toInt(String src, int radix, int defaultVal) {
		// For example toInt("FF", 16, 0) returns 255, and toInt("1.5", 10, 7) returns 7.
		int ret = defaultVal;
		Integer tmp = toInteger(src, radix);
		if (tmp != null) {
			ret = tmp.intValue();
		}
		return ret;
	}
}
