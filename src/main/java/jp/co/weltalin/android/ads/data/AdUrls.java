/*
 * Mutable holder for an ad's click URL and landing URL. Both start as null until set, so readers
 * must check for null.
 */
package jp.co.weltalin.android.ads.data;

/**
 * クリック時のURL情報を保持するデータオブジェクトクラス
 *
 *
 */
public class AdUrls {

	public String clickUrl = null;
	public String landingUrl = null;
	public String getClickUrl() {
		return clickUrl;
	}
	public String getLandingUrl() {
		return landingUrl;
	}
	public void setClickUrl(final String clickUrl) {
		this.clickUrl = clickUrl;
	}
	public void setLandingUrl(final String landingUrl) {
		this.landingUrl = landingUrl;
	}
}
