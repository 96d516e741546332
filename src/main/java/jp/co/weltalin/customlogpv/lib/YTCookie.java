/*
 * Holds a Y and T cookie pair for one request; exist is true only when both are non-null, and run
 * checks it before adding them to the beacon Cookie header.
 */
package jp.co.weltalin.customlogpv.lib;

public class YTCookie {
    public String yCookie = null;
    public String tCookie = null;

    public void setYTCookie(String yCookie, String tCookie) {
        this.yCookie = yCookie;
        this.tCookie = tCookie;
    }

    public boolean exist() {
        if (yCookie != null && tCookie != null) {
            return true;
        }
        return false;
    }

    public String getTCookie() {
        return tCookie;
    }

    public String getYCookie() {
        return yCookie;
    }
}
