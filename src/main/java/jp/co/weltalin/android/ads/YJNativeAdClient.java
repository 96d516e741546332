/*
 * Exposes AdLoader's ad-loading API under this class's name. Every override forwards to the same
 * AdLoader method with its arguments unchanged, so behavior, state and call order are AdLoader's.
 * Beyond that forwarding, next is declared synchronized here. setAdRequestListener and
 * setAddParams are extra entry points built from the inherited listener setter and from
 * addAppParameter.
 */
package jp.co.weltalin.android.ads;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Map;

import jp.co.weltalin.android.ads.base.AdLoader;
import jp.co.weltalin.android.ads.data.YJNativeAdData;

public class YJNativeAdClient extends AdLoader {

  public YJNativeAdClient(Context context, String adUnitId) {
    super(context, adUnitId);
  }

  /**
   * synchronized locks on this client, so concurrent next calls from different threads run one at
   * a time.
   */
  @Override
  public synchronized YJNativeAdData next() {
    return super.next();
  }

  @Override
  public boolean hasNext() {
    return super.hasNext();
  }

  @Override
  public void setYJAdRequestListener(YJAdRequestListener listener) {
    super.setYJAdRequestListener(listener);
  }

  /**
   * The same as setYJAdRequestListener.
   */
  public void setAdRequestListener(YJAdRequestListener listener) {
    super.setYJAdRequestListener(listener);
  }

  /**
   * Adds every entry as an ad request parameter, as addAppParameter does one at a time.
   */
  public void setAddParams(Map<String, String> params) {
    // Parameters already added are kept, so call clearAppParameter first to replace rather than
    // extend them. Entries go in the map's iteration order, and a null map throws
    // NullPointerException at entrySet.
    for (Map.Entry<String, String> param : params.entrySet()) {
      super.addAppParameter(param.getKey(), param.getValue());
    }
  }

  @Override
  public YJAdRequestListener getYJAdRequestListener() {
    return super.getYJAdRequestListener();
  }

  @Override
  public void clearAppParameter() {
    super.clearAppParameter();
  }

  /**
   * setAddParams passes each entry's key as adId and its value as thId.
   */
  @Override
  public void addAppParameter(String adId, String thId) {
    super.addAppParameter(adId, thId);
  }

  @Override
  public void clearDarkModeParameter() {
    super.clearDarkModeParameter();
  }

  @Override
  public void addDarkModeParameter(boolean isDarkMode) {
    super.addDarkModeParameter(isDarkMode);
  }

  @Override
  public void setAccessToken(String accessToken) {
    super.setAccessToken(accessToken);
  }

  @Override
  public String getAccessToken() {
    return super.getAccessToken();
  }

  @Override
  public void clearAccessToken() {
    super.clearAccessToken();
  }

  @Override
  public void loadAd() {
    super.loadAd();
  }

  /**
   * This overload takes Google Play services' advertising ID info and passes it to AdLoader as is.
   */
  @Override
  public void loadAd(AdvertisingIdClient.Info advertisingIdClientInfo) {
    super.loadAd(advertisingIdClientInfo);
  }

  @Override
  public void destroy() {
    super.destroy();
  }

  @Override
  public String getAdType() {
    return super.getAdType();
  }

  @Override
  public void setAdUnitId(String id) {
    super.setAdUnitId(id);
  }

  @Override
  public String getAdUnitId() {
    return super.getAdUnitId();
  }

  @Override
  public void setBucketId(String id) {
    super.setBucketId(id);
  }

  @Override
  public String getBucketId() {
    return super.getBucketId();
  }

  @Override
  public void setDebug(boolean debug) {
    super.setDebug(debug);
  }

  @Override
  public boolean isDebug() {
    return super.isDebug();
  }

  /**
   * Deprecated together with getTargetEntryPoint; setTargetEndPoint and getTargetEndPoint are the
   * pair that is not deprecated.
   */
  @Override
  @Deprecated
  public void setTargetEntryPoint(String entryPoint) {
    super.setTargetEntryPoint(entryPoint);
  }

  @Override
  @Deprecated
  public String getTargetEntryPoint() {
    return super.getTargetEntryPoint();
  }

  @Override
  public void setTargetEndPoint(String endPoint) {
    super.setTargetEndPoint(endPoint);
  }

  @Override
  public String getTargetEndPoint() {
    return super.getTargetEndPoint();
  }

  @Override
  public String getStatus() {
    return super.getStatus();
  }

}
