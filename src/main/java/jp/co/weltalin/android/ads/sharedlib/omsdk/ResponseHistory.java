/*
 * Wraps private SharedPreferences access for the OM SDK cache in static helpers that tolerate a
 * null context or preferences object: reads then return null and writes return false.
 */
package jp.co.weltalin.android.ads.sharedlib.omsdk;

import android.content.Context;
import android.content.SharedPreferences;

public class ResponseHistory {

     /** SharedPreferences name */
     public static final String RS_PREF_NAME = "jp.co.weltalin.android.ads.sharedlib.omsdk.response_history";

     /** OMSDK Response */
     public static final String OMSDK_JS = "om_sdk_js";

     /** OMSDK Last-Modified */
     public static final String OMSDK_LAST_MODIFIED = "om_sdk_last_modified";

     /** OMSDK Response Expires */
     public static final String OMSDK_EXPIRES = "om_sdk_expires";

     /**
      * Key for the URL the stored script was downloaded from.
      */
     public static final String OMSDK_JS_URL = "om_sdk_js_url";

     /**
      * Not to be instantiated.
      *
      * @throws UnsupportedOperationException If you try to use the constructor.
      */
     public ResponseHistory() {
         // Always throws, so the class is used only through its static methods.
         throw new UnsupportedOperationException("Protected constructor");
     }

     /**
      * A null or empty preference name also yields null.
      */
     static public SharedPreferences getPref(Context context, String pref) {
       if (context == null || pref == null || pref.isEmpty()) {
           return null;
       }
       return context.getSharedPreferences(pref, Context.MODE_PRIVATE);
     }

     static public String getStrFromPref(SharedPreferences pref, String key) {
       if (pref == null) {
           return null;
       }
       return pref.getString(key, null);
     }

     static public boolean setStrToPref(SharedPreferences pref, String key, String str) {
       if (pref == null) {
           return false;
       }
       final SharedPreferences.Editor editor = pref.edit();
       editor.putString(key, str);
       // apply updates memory at once and writes to disk asynchronously, so a following read
       // already sees the new value.
       editor.apply();
       return true;
     }

     static public boolean removeFromPref(SharedPreferences pref, String key) {
       if (pref == null) {
           return false;
       }
       final SharedPreferences.Editor edit = pref.edit();
       // Removal is applied the same way, and a later getStrFromPref then returns null.
       edit.remove(key);
       edit.apply();
       return true;
     }
}
