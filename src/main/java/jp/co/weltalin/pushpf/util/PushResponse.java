package jp.co.weltalin.pushpf.util;

import java.util.Collections;
import java.util.Map;

/**
 * Status codes differ, depending on whether or not server response success or failure
 * Data inside the response differs too
 * Determine from the status code:
 * success or failure
 */
public class PushResponse {

    /**
     * Such as the status code 200 (success) and 4xx(client error)
     */
    public final int statusCode;

    /**
     * Error code of the response
     * Normally it gives a value is -1 if there is no error
     */
    public final int errorCode;

    /**
     * The string sent from the server
     */
    public final String responseString;

    /**
     * HTTP response header
     */
    public final Map<String, String> headers;

    public PushResponse(final int statusCode, final int errorCode, final String responseString,
                           final Map<String, String> headers) {
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.responseString = responseString;
        // The map is stored as given, so later changes by the caller show through.
        this.headers = headers;
    }

    /**
     * Uses errorCode -1, meaning no error code.
     */
    public PushResponse(final int statusCode, final String responseString, final Map<String, String> headers) {
        this.statusCode = statusCode;
        this.errorCode = -1;
        this.responseString = responseString;
        this.headers = headers;
    }

    public PushResponse(final String responseString) {
        // Treated as a 200 response with no error code and an empty header map.
        this(200, -1, responseString, Collections.<String, String>emptyMap());
    }

    public PushResponse(final String responseString, final Map<String, String> headers) {
        // Treated as a 200 response with no error code.
        this(200, -1, responseString, headers);
    }

}
