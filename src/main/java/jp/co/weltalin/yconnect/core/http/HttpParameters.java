/*
 * Holds request parameters and joins them into a query string of key=value pairs separated by &.
 */
package jp.co.weltalin.yconnect.core.http;

import java.util.HashMap;
import java.util.Set;

import unnamed.StringBuilderHelper;

public class HttpParameters extends HashMap<String, String> {
    private static final long serialVersionUID = 1L;

    public String toQueryString() {
        StringBuilder queryString = new StringBuilder();
        Set<String> keys = this.keySet();
        String prefix = "";
        for(String k : keys) {
            StringBuilderHelper.appendAll(queryString, prefix, k, "=");
            // Values are appended as stored, so {a=1, b=2} yields "a=1&b=2" in HashMap iteration
            // order.
            queryString.append(this.get(k));
            prefix = "&";
        }
        return queryString.toString();
    }
}
