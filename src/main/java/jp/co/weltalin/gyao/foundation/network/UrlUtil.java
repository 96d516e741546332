/*
 * Static helpers that build or trim URL strings with android.net.Uri: remove one query key, append
 * parameters, read parameters into a map, keep only chosen keys, or join a base URL, a path and
 * parameters.
 */
package jp.co.weltalin.gyao.foundation.network;

import android.net.Uri;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UrlUtil {
    public static String deleteUrlParam(String url, String key) {
        Uri uri = Uri.parse(url);
        Set<String> params = uri.getQueryParameterNames();
        if (!params.contains(key)) {
            return url;
        }
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(uri.getScheme());
        builder.authority(uri.getAuthority());
        builder.path(uri.getPath());
        for (String param : params) {
            if (!param.equals(key)) {
                builder.appendQueryParameter(param, uri.getQueryParameter(param));
            }
        }
        return builder.build().toString();
    }

    public static String path(String baseUrl, Map<String, String> queryParams) {
        Uri base = Uri.parse(baseUrl);
        Uri.Builder uriBuilder = base.buildUpon();
        if (queryParams == null) {
            return uriBuilder.build().toString();
        }
        for (Map.Entry<String, String> entry : queryParams.entrySet()) {
            uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
        }

        return uriBuilder.build().toString();
    }

    public static Uri path(Uri base, Map<String, String> queryParams) {
        return Uri.parse(path(base.toString(), queryParams));
    }

    /**
     * A null URL gives an empty mutable map; for a repeated key only the first value is kept.
     */
    public static Map<String, String> queryMap(String baseUrl) {
        if (baseUrl == null) {
            return new HashMap<>();
        }
        Uri uri = Uri.parse(baseUrl);
        Set<String> paramNames = uri.getQueryParameterNames();

        Map<String, String> param = new HashMap<>();
        for (String p : paramNames) {
            param.put(p, uri.getQueryParameter(p));
        }
        return param;
    }

    public static Uri uri(String source, List<String> keys) {
        Uri uri= Uri.parse(source);

        Uri.Builder builder = new Uri.Builder();
        builder.scheme(uri.getScheme());
        builder.authority(uri.getAuthority());
        builder.path(uri.getPath());

        for (String key : keys) {
            String value = uri.getQueryParameter(key);
            if (value != null) {
                builder.appendQueryParameter(key, value);
            }
        }
        return builder.build();
    }

    public static String url(String base, String path, Map<String, String> queryParams) {
        Uri rootUri = Uri.parse(base);
        Uri.Builder uriBuilder = rootUri.buildUpon();

        String encodedPath = path.startsWith("/") ? path.substring(1) : path;
        uriBuilder.appendEncodedPath(encodedPath);

        if (queryParams == null) {
            return uriBuilder.build().toString();
        }
        for (Map.Entry<String, String> param : queryParams.entrySet()) {
            // Null values become empty strings, so the key still appears in the query.
            String value = param.getValue() != null ? param.getValue() : "";
            uriBuilder.appendQueryParameter(param.getKey(), value);
        }
        return uriBuilder.build().toString();
    }
}
