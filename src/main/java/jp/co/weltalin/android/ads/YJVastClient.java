/*
 * Subclass of VastAdLoader that adds no state and no logic of its own, so any change to loading,
 * listener calls or parameter handling has to be made in VastAdLoader.
 */
package jp.co.weltalin.android.ads;

import android.content.Context;

import jp.co.weltalin.android.ads.base.VastAdLoader;

/**
 * Thin public wrapper: every override passes its arguments straight to VastAdLoader and returns its
 * result unchanged. Behaviour, defaults and null handling all come from the base class.
 */
public class YJVastClient extends VastAdLoader {
    /**
     * Hands the Context and ad unit ID to the VastAdLoader constructor and does no other setup.
     */
    public YJVastClient(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    @Override
    public void addAppParameter(String key, String value) {
        super.addAppParameter(key, value);
    }

    @Override
    public void clearAccessToken() {
        super.clearAccessToken();
    }

    @Override
    public void clearAppParameter() {
        super.clearAppParameter();
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public String getAccessToken() {
        return super.getAccessToken();
    }

    @Override
    public String getAdType() {
        return super.getAdType();
    }

    @Override
    public String getAdUnitId() {
        return super.getAdUnitId();
    }

    @Override
    public String getBucketId() {
        return super.getBucketId();
    }

    @Override
    public String getTargetEndPoint() {
        return super.getTargetEndPoint();
    }

    /**
     * Deprecated accessor that returns whatever VastAdLoader.getTargetEntryPoint returns, with no
     * change.
     */
    @Override
    @Deprecated
    public String getTargetEntryPoint() {
        return super.getTargetEntryPoint();
    }

    @Override
    public String getVastXml() {
        return super.getVastXml();
    }

    @Override
    public YJAdRequestListener getYJAdRequestListener() {
        return super.getYJAdRequestListener();
    }

    @Override
    public boolean isDebug() {
        return super.isDebug();
    }

    @Override
    public void loadAd() {
        super.loadAd();
    }

    @Override
    public void setAccessToken(String accessToken) {
        super.setAccessToken(accessToken);
    }

    @Override
    public void setAdUnitId(String adUnitId) {
        super.setAdUnitId(adUnitId);
    }

    @Override
    public void setBucketId(String bucketId) {
        super.setBucketId(bucketId);
    }

    @Override
    public void setDebug(boolean debug) {
        super.setDebug(debug);
    }

    @Override
    public void setTargetEndPoint(String targetEndPoint) {
        super.setTargetEndPoint(targetEndPoint);
    }

    /**
     * Deprecated setter whose parameter is named targetEndPoint; the value is passed unchanged to
     * VastAdLoader.setTargetEntryPoint.
     */
    @Override
    @Deprecated
    public void setTargetEntryPoint(String targetEndPoint) {
        super.setTargetEntryPoint(targetEndPoint);
    }

    @Override
    public void setYJAdRequestListener(YJAdRequestListener listener) {
        super.setYJAdRequestListener(listener);
    }
}
