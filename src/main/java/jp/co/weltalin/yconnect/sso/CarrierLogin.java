/*
 * Carrier login switch whose values map to the strings 0 (OFF) and 1 (ON), returned by getParam.
 */
package jp.co.weltalin.yconnect.sso;

public enum CarrierLogin {

    /**
     * 携帯キャリアログインOFF
     */
    OFF("0"),

    /**
     * 携帯キャリアログインON
     */
    ON("1");


    private final String param;

    private CarrierLogin(String param) {
        this.param = param;
    }

    public String getParam() {
        return param;
    }
}
