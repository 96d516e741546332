/*
 * Holds the data for one native ad, filled in by setters and read back by getters, most of which
 * are plain field access. The logo, standard and low image values live in helper objects created
 * with the instance, so their accessors forward to those objects without null checks. Friendly
 * obstructions used for impression measurement are kept in a set that can be replaced, merged into
 * or pruned by view; replacing and merging warn about duplicates in the argument. toString builds
 * a one-line dump with the ad unit id masked.
 */
package jp.co.weltalin.android.ads.data;

import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.co.weltalin.android.ads.sharedlib.omsdk.Session;
import jp.co.weltalin.android.ads.sharedlib.omsdk.VerificationScript;
import jp.co.weltalin.android.ads.sharedlib.omsdk.YJFriendlyObstruction;
import jp.co.weltalin.android.ads.sharedlib.util.TextMaskUtil;
import jp.co.weltalin.android.ads.sharedlib.util.YJAdSdkLog;

/**
 * ネイティブ広告データを入れる箱.
 */
public class YJNativeAdData {

	public String adUnitId = null;

	public String adType = null;

	public String title = null;

	public String description = null;

	/**
	 * Created with the instance, so getLogoImageUrl and setLogoImageUrl never meet a null holder.
	 */
	public NativeAdLogoImageData logoImage = new NativeAdLogoImageData();

	/**
	 * The standard and low images keep their URL in the AdSizeInfo tracking-id slot, next to width
	 * and height.
	 */
	public AdSizeInfo standardImage = new AdSizeInfo();

	public AdSizeInfo lowImage = new AdSizeInfo();

	public String imarkText = null;

	/**
	 * Null until setAdvertisingIconData runs. getImarkImage and getImarkDarkImage dereference it,
	 * so it has to be set before they are called.
	 */
	public AdBitmapPair advertisingIconData = null;

	public String imarkOptoutUrl = null;

	public String displayUrl = null;

	public String lpUrl = null;

	/**
	 * rank, appRating, transitionCode and itemShownRatio start at -1 until a setter writes them.
	 */
	public int rank = -1;

	public double appRating = -1.0;

	public String packageName = null;

	public String impsUrl = null;

	public String principal = null;

	public String designCode = null;

	public String templateCode = null;

	public String vastXml = null;

	public String lpButtonText = null;

	public String ydnAdId = null;

	public String requestId = null;

	public String price = null;

	public String badgeText = null;

	public String badgeType = null;

	public String ratingStars = null;

	public String ratingText = null;

	public InBannerSurveyData inBannerSurveyData = null;

	/**
	 * The lists and the obstruction set start empty rather than null, so getters return an empty
	 * collection until something is stored.
	 */
	public List<AdTexts> carouselItems = new ArrayList<>();

	public int transitionCode = -1;

	public String bCookie = null;

	public String aCookie = null;

	public String yCookie = null;

	public String tCookie = null;

	public Session omsdkSession = null;

	public String omsdkJs = null;

	public List<VerificationScript> verificationScripts = new ArrayList<>();

	public View inlineVideoAdView = null;

	/**
	 * Replaced as a whole by setFriendlyObstructions, and changed in place by
	 * addFriendlyObstructions and removeFriendlyObstructions.
	 */
	public Set<YJFriendlyObstruction> friendlyObstructions = new HashSet<>();

	public List<String> exImpsUrl = new ArrayList<>();

	public boolean isLogTarget = false;

	public double itemShownRatio = -1.0;

	public String getACookie() {
		return aCookie;
	}

	public String getAdType() {
		return adType;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public double getAppRating() {
		return appRating;
	}

	public String getBCookie() {
		return bCookie;
	}

	public String getBadgeText() {
		return badgeText;
	}

	public String getBadgeType() {
		return badgeType;
	}

	public List<AdTexts> getCarouselItems() {
		return carouselItems;
	}

	public String getDescription() {
		return description;
	}

	public String getDesignCode() {
		return designCode;
	}

	public String getDisplayUrl() {
		return displayUrl;
	}

	public List<String> getExImpsUrl() {
		return exImpsUrl;
	}

	/**
	 * ネイティブのインプレッション測定で使うために、フレンドリー・オブストラクションを取得する。
	 *
	 * @return フレンドリー・オブストラクション配列
	 */
	public YJFriendlyObstruction[] getFriendlyObstructions() {
		// Returns a new array, so changing it leaves the set alone. The order follows HashSet
		// iteration and is not fixed.
		return friendlyObstructions.toArray(new YJFriendlyObstruction[0]);
	}

	/**
	 * The dark variant is the second bitmap of the pair; getImarkImage returns the first.
	 */
	public Bitmap getImarkDarkImage() {
		return advertisingIconData.getSecondBitmap();
	}

	public Bitmap getImarkImage() {
		return advertisingIconData.getFirstBitmap();
	}

	public String getImarkOptoutUrl() {
		return imarkOptoutUrl;
	}

	public String getImarkText() {
		return imarkText;
	}

	public String getImpsUrl() {
		return impsUrl;
	}

	public InBannerSurveyData getInBannerSurveyData() {
		return inBannerSurveyData;
	}

	/**
	 * インライン型動画広告表示用View取得.
	 *
	 * @return インライン型動画広告表示用View
	 */
	public View getInlineVideoAdView() {
		return inlineVideoAdView;
	}

	public boolean getIsLogTarget() {
		return this.isLogTarget;
	}

	public double getItemShownRatio() {
		return itemShownRatio;
	}

	public String getLogoImageUrl() {
		return logoImage.getUrl();
	}

	public int getLowImageHeight() {
		return lowImage.getHeight();
	}

	/**
	 * Returns the URL from the tracking-id slot of lowImage, the same slot setLowImageUrl writes;
	 * the standard image accessors work the same way on standardImage.
	 */
	public String getLowImageUrl() {
		return lowImage.getTrackingId();
	}

	public int getLowImageWidth() {
		return lowImage.getWidth();
	}

	public String getLpButtonText() {
		return lpButtonText;
	}

	public String getLpUrl() {
		return lpUrl;
	}

	public String getOmsdkJs() {
		return omsdkJs;
	}

	public Session getOmsdkSession() {
		return omsdkSession;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getPrice() {
		return price;
	}

	public String getPrincipal() {
		return principal;
	}

	public int getRank() {
		return rank;
	}

	public String getRatingStars() {
		return ratingStars;
	}

	public String getRatingText() {
		return ratingText;
	}

	public String getRequestId() {
		return requestId;
	}

	public int getStandardImageHeight() {
		return standardImage.getHeight();
	}

	public String getStandardImageUrl() {
		return standardImage.getTrackingId();
	}

	public int getStandardImageWidth() {
		return standardImage.getWidth();
	}

	public String getTCookie() {
		return tCookie;
	}

	public String getTemplateCode() {
		return templateCode;
	}

	public String getTitle() {
		return title;
	}

	public int getTransitionCode() {
		return transitionCode;
	}

	public String getVastXml() {
		return vastXml;
	}

	public List<VerificationScript> getVerificationScript() {
		return verificationScripts;
	}

	public String getYCookie() {
		return yCookie;
	}

	public String getYdnAdId() {
		return ydnAdId;
	}

	/**
	 * ネイティブのインプレッション測定用のフレンドリー・オブストラクションを追加する。
	 *
	 * @param friendlyObstructions フレンドリー・オブストラクション配列
	 */
	public void addFriendlyObstructions(YJFriendlyObstruction[] friendlyObstructions) {
		// Null or empty input leaves the set untouched.
		if (friendlyObstructions == null || friendlyObstructions.length == 0) return;
		// Collects the argument into a fresh set first, so a repeat within this one call can be
		// detected and warned about. For example, [a, a, null] skips the null, warns once and
		// merges a single a.
		HashSet<YJFriendlyObstruction> set = new HashSet<>();
		for (YJFriendlyObstruction friendlyObstruction : friendlyObstructions) {
			// Null entries and entries whose view is null are both skipped.
			if (friendlyObstruction == null || friendlyObstruction.getObstructionView() == null) continue;
			if (!set.add(friendlyObstruction)) {
				YJAdSdkLog.warn("You should not add the same view as friendlyObstruction twice");
			}
		}
		// Merging drops any entry equal to one already held, with no warning. Equality follows
		// YJFriendlyObstruction's equals and hashCode.
		this.friendlyObstructions.addAll(set);
	}

	/**
	 * ネイティブのインプレッション測定用のフレンドリー・オブストラクションを削除する。
	 *
	 * @param friendlyObstructionViews 必要ないフレンドリー・オブストラクションが持つView配列
	 */
	public void removeFriendlyObstructions(View[] friendlyObstructionViews) {
		// Null or empty input returns with no change.
		if (friendlyObstructionViews == null || friendlyObstructionViews.length == 0) return;
		// Duplicate views in the argument are collapsed, so each view is looked up once.
		HashSet<View> set = new HashSet<>(Arrays.asList(friendlyObstructionViews));
		for (View view : set) {
			for (YJFriendlyObstruction friendlyObstruction : friendlyObstructions) {
				// Matches the obstruction's view by reference, not by equals, and removes only the
				// first match for each view.
				if (friendlyObstruction.getObstructionView() == view) {
					friendlyObstructions.remove(friendlyObstruction);
					// Leaving the inner loop right after the remove also keeps the loop from
					// advancing an iterator over the set it has just changed, which a HashSet
					// iterator rejects.
					break;    //次のviewに移る
				}
			}
		}
	}

	public void setACookie(String aCookie) {
		this.aCookie = aCookie;
	}

	public void setAdType(String adType) {
		this.adType = adType;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdvertisingIconData(AdBitmapPair advertisingIconData) {
		this.advertisingIconData = advertisingIconData;
	}

	public void setAppRating(double appRating) {
		this.appRating = appRating;
	}

	public void setBCookie(String bCookie) {
		this.bCookie = bCookie;
	}

	public void setBadgeText(String badgeText) {
		this.badgeText = badgeText;
	}

	public void setBadgeType(String badgeType) {
		this.badgeType = badgeType;
	}

	/**
	 * Stores the given list itself, so later changes to that list show through getCarouselItems,
	 * and a null argument replaces the empty default.
	 */
	public void setCarouselItems(List<AdTexts> carouselItems) {
		this.carouselItems = carouselItems;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDesignCode(String designCode) {
		this.designCode = designCode;
	}

	public void setDisplayUrl(String displayUrl) {
		this.displayUrl = displayUrl;
	}

	public void setExImpsUrl(List<String> exImpsUrl) {
		this.exImpsUrl = exImpsUrl;
	}

	/**
	 * ネイティブのインプレッション測定用にフレンドリー・オブストラクションをセットする。
	 * 既存のフレンドリー・オブストラクションは全て置き換える。
	 *
	 * @param friendlyObstructions フレンドリー・オブストラクション配列
	 */
	public void setFriendlyObstructions(YJFriendlyObstruction[] friendlyObstructions) {
		// Null or empty input installs a new empty set, so every earlier obstruction is dropped.
		if (friendlyObstructions == null || friendlyObstructions.length == 0) {
			this.friendlyObstructions = new HashSet<YJFriendlyObstruction>();
			return;
		}
		HashSet<YJFriendlyObstruction> set = new HashSet<>();
		for (YJFriendlyObstruction friendlyObstruction : friendlyObstructions) {
			// Only null entries are skipped here. Unlike addFriendlyObstructions, an entry whose
			// view is null is kept.
			if (friendlyObstruction == null) continue;
			if (!set.add(friendlyObstruction)) {
				YJAdSdkLog.warn("You should not add the same view as friendlyObstruction twice");
			}
		}
		// The old set is discarded, not merged with the new one.
		this.friendlyObstructions = set;
	}

	public void setImarkOptoutUrl(String imarkOptoutUrl) {
		this.imarkOptoutUrl = imarkOptoutUrl;
	}

	public void setImarkText(String imarkText) {
		this.imarkText = imarkText;
	}

	public void setImpsUrl(String impsUrl) {
		this.impsUrl = impsUrl;
	}

	public void setInBannerSurveyData(InBannerSurveyData inBannerSurveyData) {
		this.inBannerSurveyData = inBannerSurveyData;
	}

	/**
	 * インライン型動画広告表示用View設定.
	 */
	public void setInlineVideoAdView(View view) {
		this.inlineVideoAdView = view;
	}

	public void setIsLogTarget(boolean isLogTarget) {
		this.isLogTarget = isLogTarget;
	}

	public void setItemShownRatio(double itemShownRatio) {
		this.itemShownRatio = itemShownRatio;
	}

	public void setLogoImageUrl(String logoImageUrl) {
		logoImage.setUrl(logoImageUrl);
	}

	public void setLowImageHeight(int lowImageHeight) {
		lowImage.setHeight(lowImageHeight);
	}

    public void setLowImageUrl(String lowImageUrl) {
        lowImage.setTrackingId(lowImageUrl);
    }

	public void setLowImageWidth(int lowImageWidth) {
		lowImage.setWidth(lowImageWidth);
	}

	public void setLpButtonText(String lpButtonText) {
		this.lpButtonText = lpButtonText;
	}

	public void setLpUrl(String lpUrl) {
		this.lpUrl = lpUrl;
	}

	public void setOmsdkJs(String omsdkJs) {
		this.omsdkJs = omsdkJs;
	}

	public void setOmsdkSession(Session omsdkSession) {
		this.omsdkSession = omsdkSession;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setPrincipal(String principal) {
		this.principal = principal;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setRatingStars(String ratingStars) {
		this.ratingStars = ratingStars;
	}

	public void setRatingText(String ratingText) {
		this.ratingText = ratingText;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public void setStandardImageHeight(int standardImageHeight) {
		standardImage.setHeight(standardImageHeight);
	}

	public void setStandardImageUrl(String standardImageUrl) {
		standardImage.setTrackingId(standardImageUrl);
	}

	public void setStandardImageWidth(int standardImageWidth) {
		standardImage.setWidth(standardImageWidth);
	}

	public void setTCookie(String tCookie) {
		this.tCookie = tCookie;
	}

	public void setTemplateCode(String templateCode) {
		this.templateCode = templateCode;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTransitionCode(int transitionCode) {
		this.transitionCode = transitionCode;
	}

	public void setVastXml(String vastXml) {
		this.vastXml = vastXml;
	}

	public void setVerificationScript(List<VerificationScript> verificationScript) {
		this.verificationScripts = verificationScript;
	}

	public void setYCookie(String yCookie) {
		this.yCookie = yCookie;
	}

	public void setYdnAdId(String ydnAdId) {
		this.ydnAdId = ydnAdId;
	}

	@Override
	public String toString() {
		// The icon bitmaps are printed through their own toString, and only when the icon pair is
		// set; otherwise both print as null.
		final boolean hasIcon = (advertisingIconData != null);
		String imarkImageUrl = hasIcon ? advertisingIconData.getFirstBitmap().toString() : null;
		String imarkDarkModeImageUrl = hasIcon ? advertisingIconData.getSecondBitmap().toString() : null;
		// The ad unit id goes through TextMaskUtil.mask. Cookies, template code, transition code,
		// OMSDK data, views, obstructions, carousel items and survey data are left out of the
		// string.
		return "YJNativeAdData{" +
				"AdUnitId='" + TextMaskUtil.mask(adUnitId) + '\'' +
				", AdType='" + adType + '\'' +
				", Title='" + title + '\'' +
				", Description='" + description + '\'' +
				", LogoImageUrl='" + logoImage.getUrl() + '\'' +
				", StandardImageUrl=" + standardImage.getTrackingId() + '\'' +
				", StandardImageWidth=" + standardImage.getWidth() + '\'' +
				", StandardImageHeight=" + standardImage.getHeight() +
				", LowImageUrl=" + lowImage.getTrackingId() + '\'' +
				", LowImageWidth=" + lowImage.getWidth() + '\'' +
				", LowImageHeight=" + lowImage.getHeight() +
				", ImarkText='" + imarkText + '\'' +
				", ImarkImage='" + imarkImageUrl + '\'' +
				", ImarkDarkImage='" + imarkDarkModeImageUrl + '\'' +
				", ImarkOptoutUrl='" + imarkOptoutUrl + '\'' +
				", DisplayUrl='" + displayUrl + '\'' +
				", LpUrl='" + lpUrl + '\'' +
				", Rank=" + rank +
				", AppRating=" + appRating +
				", PackageName='" + packageName + '\'' +
				", ImpsUrl='" + impsUrl + '\'' +
				", Principal='" + principal + '\'' +
				", DesignCode='" + designCode + '\'' +
				", VastXml='" + vastXml + '\'' +
				", LpButtonText='" + lpButtonText + '\'' +
				", YdnAdId='" + ydnAdId + '\'' +
				", RequestId='" + requestId + '\'' +
				", Price='" + price + '\'' +
				", BadgeText='" + badgeText + '\'' +
				", BadgeType='" + badgeType + '\'' +
				", RatingStars='" + ratingStars + '\'' +
				", RatingText='" + ratingText + '\'' +
				", IsLogTarget=" + isLogTarget +
				", ItemShownRatio=" + itemShownRatio +
				'}';
	}
}
