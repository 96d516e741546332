/*
 * Unlike the singleton beans, getInstance_ builds a new XML client on every call. Injection is
 * empty, and rebind only swaps the stored context.
 */
package jp.co.weltalin.gyao.foundation.network;

import android.content.Context;

public final class XmlHttpClient_ extends VolleyXmlHttpClient {

    private Context context;

    private XmlHttpClient_(Context context) {
        super(context);
        this.context = context;
        injectFields();
    }

    public static XmlHttpClient_ getInstance_(Context context) {
        return new XmlHttpClient_(context);
    }

    // The queue manager is looked up by VolleyXmlHttpClient's constructor.
    private void injectFields() {
    }

    /**
     * Updates only this subclass's context field and reruns the empty injection step; the
     * superclass constructor does not run again.
     */
    public void rebind(Context context) {
        this.context = context;
        injectFields();
    }

}
