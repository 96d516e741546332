package jp.co.weltalin.android.ads;

import android.content.Context;

import jp.co.weltalin.android.ads.base.VastAdLoader;

/**
 * Thin public wrapper: every override passes its arguments straight to VastAdLoader and returns its
 * result unchanged. Behaviour, defaults and null handling all come from the base class.
 */
public class YJVastClient extends VastAdLoader {
    public YJVastClient(Context context, String str) {
        super(context, str);
    }

    @Override
    public void addAppParameter(String str, String value) {
        super.addAppParameter(str, value);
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
     * Deprecated alias kept for callers. It forwards to the base entry-point accessor, not to
     * getTargetEndPoint.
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
    public void setAccessToken(String str) {
        super.setAccessToken(str);
    }

    @Override
    public void setAdUnitId(String str) {
        super.setAdUnitId(str);
    }

    @Override
    public void setBucketId(String str) {
        super.setBucketId(str);
    }

    @Override
    public void setDebug(boolean z) {
        super.setDebug(z);
    }

    @Override
    public void setTargetEndPoint(String str) {
        super.setTargetEndPoint(str);
    }

    /**
     * Deprecated setter, forwarded to the base entry-point setter.
     */
    @Override
    @Deprecated
    public void setTargetEntryPoint(String str) {
        super.setTargetEntryPoint(str);
    }

    @Override
    public void setYJAdRequestListener(YJAdRequestListener yJAdRequestListener) {
        super.setYJAdRequestListener(yJAdRequestListener);
    }
}
