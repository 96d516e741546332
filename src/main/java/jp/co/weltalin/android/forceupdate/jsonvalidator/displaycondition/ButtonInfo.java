/*
 * Reads one button from JSON, with a required title and type and an optional url. A button of type
 * link needs a url, and in strict mode that url must match a scheme-based pattern. Failures are
 * thrown as JSONException without a throws clause.
 */
package jp.co.weltalin.android.forceupdate.jsonvalidator.displaycondition;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ButtonInfo {
    public static final String TYPE_LINK = "link";
    public static final String TYPE_DISMISS = "dismiss";

    public final String title;
    public final String url;
    public final String type;

    public ButtonInfo(String name, String url, String type) {
        this.title = name;
        this.url = url;
        this.type = type;
    }

    /**
     * @return ボタン情報。titleかtypeが無い場合はnull
     */
    public static ButtonInfo fromJson(JSONObject button, boolean strict) {
        try {
            // A null button returns null instead of throwing.
            if (button == null || button.isNull("title") || button.isNull("type")) {
                return null;
            }
            final String title = button.getString("title");
            final String type = button.getString("type");
            final String url = button.isNull("url") ? null : button.getString("url");

            if (type.equals("link")) {
                // An empty or missing url always enters this block and throws. A non-empty url is
                // checked against the pattern only when strict, so lenient mode accepts any
                // non-empty url for a link.
                if ( (url != null && !url.isEmpty()) ? strict : true ) {
                    // リンクボタンにはURLが必須
                    if ( url == null || url.isEmpty() ) {
                        throw new JSONException("You must set valid url link if you use type \"link\".");
                    }
                    final String regex = "^(https?|market|grpcs|ftp|file|gopher|telnet|whois|news)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";
                    final Pattern pattern = Pattern.compile(regex);
                    final Matcher matcher = pattern.matcher(url);
                    if ( !matcher.matches() ) {
                        throw new JSONException("You must set valid url link if you use type \"link\".");
                    }
                }
            }

            return new ButtonInfo(title, url, type);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 検査例外を宣言せずにそのまま投げ直す
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
