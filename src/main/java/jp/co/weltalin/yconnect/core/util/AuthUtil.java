/*
 * Parses a WWW-Authenticate style header into a name-to-value map. A regex picks out each
 * word="quoted" pair, so unquoted parameters and the leading scheme token are ignored.
 */
package jp.co.weltalin.yconnect.core.util;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AuthUtil {
    public static Map<String,String> extractWWWAuthHeader(final String wwwAuth) {
        final HashMap<String, String> map = new HashMap<>();
        final Pattern pattern = Pattern.compile("\\w+=\"[^\"]*\"");
        final Matcher matcher = pattern.matcher(wwwAuth);
        while(matcher.find()) {
            final String[] pair = 
                matcher.group().replaceAll("\"","").split("=");
            // An empty value such as a="" splits to one part, and a value containing '=' splits to
            // more than two, so both are dropped.
            if(pair.length==2) {
                map.put(pair[0].trim(),pair[1].trim());
            }
        }
        return map;
    }
}
