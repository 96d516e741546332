/*
 * Collects authorization request parameters by name and turns them into the query of the endpoint
 * URL, which is first passed through YHttpClient.resolveUrl so that a configured login server
 * replaces its scheme, host and port. The setters may be called in any order before
 * generateAuthorizationUri.
 */
package jp.co.weltalin.yconnect.core.oauth2;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.weltalin.yconnect.core.http.YHttpClient;

/**
 * Builds an OAuth 2.0 / OpenID Connect authorization request URI.
 */
public class AuthorizationRequestClient {

    private final String endpointUrl;
    /**
     * Insertion order is kept, so client_id, put by the constructor, comes first when it is not
     * null; setting a name again replaces its value but keeps its first position.
     */
    private final Map<String, String> parameters = new LinkedHashMap<>();

    public AuthorizationRequestClient(@NonNull String endpointUrl, String clientId) {
        this.endpointUrl = endpointUrl;
        parameters.put("client_id", clientId);
    }

    public void setResponseType(String responseType) {
        parameters.put("response_type", responseType);
    }

    public void setRedirectUri(String redirectUri) {
        parameters.put("redirect_uri", redirectUri);
    }

    public void setState(String state) {
        parameters.put("state", state);
    }

    public void setParameter(String name, String value) {
        parameters.put(name, value);
    }

    /**
     * Parameters are appended in the order they were first set; a null value is left out.
     */
    public Uri generateAuthorizationUri() {
        Uri.Builder builder = Uri.parse(YHttpClient.resolveUrl(endpointUrl)).buildUpon();
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            if (entry.getValue() != null) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }
}
