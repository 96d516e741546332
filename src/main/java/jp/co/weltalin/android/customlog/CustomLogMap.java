package jp.co.weltalin.android.customlog;

import java.util.HashMap;

/**
 * Key-value data of a view log (pageData, linkData, modules and their params).
 */
public class CustomLogMap extends HashMap<String, Object> {
}
