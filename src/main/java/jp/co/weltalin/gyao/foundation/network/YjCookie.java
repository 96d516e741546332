/*
 * Reads and writes cookies in the process-wide default CookieManager, which the queue manager
 * installs. Changes to the "B" cookie are also pushed through a BehaviorSubject, so an observer
 * gets the latest value as soon as it subscribes. The setters default the domain to yjDomain, and
 * getCookie looks cookies up by the yjUri resource; the generated subclass fills in both strings.
 */
package jp.co.weltalin.gyao.foundation.network;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.res.StringRes;

import rx.subjects.BehaviorSubject;

@EBean(scope = EBean.Scope.Singleton)
public class YjCookie {

    @StringRes
    String yjDomain;

    @StringRes
    String yjUri;

    /**
     * Starts with an empty string so every subscriber receives a value even before any B cookie is
     * set.
     */
    BehaviorSubject<String> bCookie = BehaviorSubject.create("");

    public BehaviorSubject<String> getBCookie() {
        return bCookie;
    }

    /**
     * Stores the cookie first and then emits, so an observer that reads the store on emission sees
     * the new value.
     */
    public void setBCookie(String value) {
        setCookie("B", value);
        bCookie.onNext(value);
    }

    public void setCookie(String name, String value) {
        setCookie(name, value, yjDomain);
    }

    public void setCookie(String name, String value, String domain) {
        // Throws ClassCastException if some other handler type has been installed as the default.
        CookieManager cookieManager = (CookieManager) CookieHandler.getDefault();
        CookieStore cookieStore = cookieManager.getCookieStore();
        HttpCookie cookie = new HttpCookie(name, value);
        cookie.setDomain(domain);
        cookie.setPath("/");
        // A null URI stores the cookie without tying it to a URI; later lookups match it by its
        // domain and path.
        cookieStore.add(null, cookie);
    }

    public String getCookie(String name) {
        CookieManager cookieManager = (CookieManager) CookieHandler.getDefault();
        List<HttpCookie> cookies = cookieManager.getCookieStore().get(URI.create(yjUri));
        // Returns an empty string when no cookie matches; among duplicates, the first one in the
        // store's list wins.
        String value = "";
        for (HttpCookie cookie : cookies) {
            if (cookie.getName().equals(name)) {
                value = cookie.getValue();
                break;
            }
        }
        return value;
    }

}
