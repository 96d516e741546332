package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Data sent with every custom log: the values set through CustomLogger.setValueToCommonData and
 * the login access token.
 */
public class CommonDataStore {
    public static final Object valuesLock = new Object();
    public static Map<String, String> values = new LinkedHashMap<>();

    public String accessToken;
}
