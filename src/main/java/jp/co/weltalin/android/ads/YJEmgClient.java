/*
 * Defines a public client, built from an Android Context and an ad unit id, in which every method
 * overrides a superclass method only to call it and return its result unchanged. The class holds
 * no fields and adds no logic. Any required call order, shared state or behaviour therefore comes
 * from the superclass. To change what a call does, change the superclass, not these overrides.
 */
package jp.co.weltalin.android.ads;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import jp.co.weltalin.android.ads.a.b;

public class YJEmgClient extends b {

    /**
     * Both arguments go straight to the superclass constructor, with no checks or defaults applied
     * here.
     */
    public YJEmgClient(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    @Override
    public void loadAd() {
        // Loading is entirely the superclass's work; this override adds nothing before or after
        // it.
        super.loadAd();
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    /**
     * Each view getter below is paired with an HTML-string getter of the same name, and both
     * halves of every pair forward directly to the superclass.
     */
    @Override
    public FrameLayout getMem() {
        return super.getMem();
    }

    @Override
    public String getMemHTML() {
        return super.getMemHTML();
    }

    @Override
    public FrameLayout getMem2() {
        return super.getMem2();
    }

    @Override
    public String getMem2HTML() {
        return super.getMem2HTML();
    }

    @Override
    public FrameLayout getMem3() {
        return super.getMem3();
    }

    @Override
    public String getMem3HTML() {
        return super.getMem3HTML();
    }

    @Override
    public FrameLayout getEarth() {
        return super.getEarth();
    }

    @Override
    public String getEarthHTML() {
        return super.getEarthHTML();
    }

    @Override
    public FrameLayout getTsunami() {
        return super.getTsunami();
    }

    @Override
    public String getTsunamiHTML() {
        return super.getTsunamiHTML();
    }

    @Override
    public FrameLayout getEmergency() {
        return super.getEmergency();
    }

    @Override
    public String getEmergencyHTML() {
        return super.getEmergencyHTML();
    }

    /**
     * These three checks return exactly what the superclass reports.
     */
    @Override
    public boolean hasMem() {
        return super.hasMem();
    }

    @Override
    public boolean hasMem2() {
        return super.hasMem2();
    }

    @Override
    public boolean hasMem3() {
        return super.hasMem3();
    }

    @Override
    public String getAdUnitId() {
        return super.getAdUnitId();
    }

    /**
     * Getters and setters from here on forward in both directions, so this class keeps no copy of
     * any configured value.
     */
    @Override
    public void setAdUnitId(String adUnitId) {
        super.setAdUnitId(adUnitId);
    }

    @Override
    public String getAccessToken() {
        return super.getAccessToken();
    }

    @Override
    public void setAccessToken(String accessToken) {
        super.setAccessToken(accessToken);
    }

    @Override
    public void clearAccessToken() {
        super.clearAccessToken();
    }

    @Override
    public boolean isDebug() {
        return super.isDebug();
    }

    @Override
    public void setDebug(boolean debug) {
        super.setDebug(debug);
    }

    @Override
    public YJAdRequestListener getYJAdRequestListener() {
        return super.getYJAdRequestListener();
    }

    @Override
    public void setYJAdRequestListener(YJAdRequestListener yjAdRequestListener) {
        super.setYJAdRequestListener(yjAdRequestListener);
    }

    @Override
    public String getTargetEntryPoint() {
        return super.getTargetEntryPoint();
    }

    @Override
    public void setTargetEntryPoint(String targetEntryPoint) {
        super.setTargetEntryPoint(targetEntryPoint);
    }

    @Override
    public boolean getNeedWebViewResumeTimers() {
        return super.getNeedWebViewResumeTimers();
    }

    @Override
    public void setNeedWebViewResumeTimers(boolean needWebViewResumeTimers) {
        super.setNeedWebViewResumeTimers(needWebViewResumeTimers);
    }

    /**
     * This overload forwards straight to the one-argument superclass method, not to the
     * two-argument overload below.
     */
    @Override
    public void setInAppBrowser(Intent yahooBrowser) {
        super.setInAppBrowser(yahooBrowser);
    }

    @Override
    public void setInAppBrowser(Intent yahooBrowser, String keyExtraName) {
        super.setInAppBrowser(yahooBrowser, keyExtraName);
    }

    /**
     * Adding and clearing parameters both go to the superclass, so any accumulation or reset
     * happens there.
     */
    @Override
    public void addAppParameter(String name, String value) {
        super.addAppParameter(name, value);
    }

    @Override
    public void clearAppParameter() {
        super.clearAppParameter();
    }
}
