package jp.co.weltalin.android.ads.data;

import java.util.List;

/**
 * アセットデータ
 */
public class AdAssetData {
	/**
	 * 画像URL
	 */
	public String imageUrl = null;
	/**
	 * 画像の代替テキスト
	 */
	public String altText = null;
	/**
	 * 画像のキャプション
	 */
	public String caption = null;
	/**
	 * 画像の幅
	 */
	public int width = -1;
	/**
	 * 画像の高さ
	 */
	public int height = -1;
	/**
	 * シーケンス
	 */
	public int sequence = -1;
	/**
	 * 画像の表示イベントURL
	 */
	public List<String> trackingUrls = null;
	/**
	 * プレビューURL
	 */
	public String previewUrl = null;
	/**
	 * 追加URL
	 */
	public String extraUrl = null;
	/**
	 * リンク先URL
	 */
	public String linkUrl = null;
	/**
	 * CTAテキスト
	 */
	public String ctaText = null;
	/**
	 * バッジラベル
	 */
	public String badgeLabel = null;
	/**
	 * 動画URL
	 */
	public String videoUrl = null;

	/**
	 * All fields are public with defaults: text fields and trackingUrls start null, while width,
	 * height and sequence start at -1 to mean not set. Instances are filled through the setters or
	 * the fields directly.
	 */
	public AdAssetData() {
	}

	/**
	 * 画像の幅を設定<br>
	 *
	 * @param width
	 *            画像の幅
	 */
	public void setWidth(int width) {
		// No range check is made, so any int, including -1 or a negative value, is stored as
		// given.
		this.width = width;
	}

	/**
	 * 画像のキャプションを取得
	 *
	 * @return 画像のキャプション
	 */
	public String getCaption() {
		return caption;
	}

	/**
	 * 画像のキャプションを設定
	 *
	 * @param caption
	 *            画像のキャプション
	 */
	public void setCaption(String caption) {
		this.caption = caption;
	}

	/**
	 * 画像の高さを取得
	 *
	 * @return 画像の高さ
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * 画像の代替テキストを設定
	 *
	 * @param altText
	 *            画像の代替テキスト
	 */
	public void setAltText(String altText) {
		this.altText = altText;
	}

	/**
	 * 画像URLを設定
	 *
	 * @param imageUrl
	 *            画像URL
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * シーケンスを取得
	 *
	 * @return シーケンス
	 */
	public int getSequence() {
		return sequence;
	}

	/**
	 * 画像URLを取得
	 *
	 * @return 画像URL
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * 画像の表示イベントURLを設定
	 *
	 * @param trackingUrls
	 *            画像の表示イベントURL
	 */
	public void setTrackingUrls(List<String> trackingUrls) {
		// Stores the caller's list itself, so later changes to it show through getTrackingUrls.
		// null is accepted and is also the default.
		this.trackingUrls = trackingUrls;
	}

	/**
	 * 画像の高さを設定<br>
	 *
	 * @param height 画像の高さ
	 */
	public void setHeight(int height) {
		this.height = height;
	}

	/**
	 * 画像の幅を取得
	 *
	 * @return 画像の幅
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * リンク先URLをセットします
	 *
	 * @param linkUrl リンク先URL
	 */
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	/**
	 * 画像の表示イベントURLを取得
	 *
	 * @return 画像の表示イベントURL
	 */
	public List<String> getTrackingUrls() {
		return trackingUrls;
	}

	/**
	 * 画像の代替テキストを取得
	 *
	 * @return 画像の代替テキスト
	 */
	public String getAltText() {
		return altText;
	}

	/**
	 * 動画URLをセットします
	 *
	 * @param videoUrl 動画URL
	 */
	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	/**
	 * バッジラベルをセットします
	 *
	 * @param badgeLabel バッジラベル
	 */
	public void setBadgeLabel(String badgeLabel) {
		this.badgeLabel = badgeLabel;
	}

	/**
	 * プレビューURLを取得
	 *
	 * @return プレビューURL
	 */
	public String getPreviewUrl() {
		return previewUrl;
	}

	/**
	 * プレビューURLを設定
	 *
	 * @param previewUrl
	 *            プレビューURL
	 */
	public void setPreviewUrl(String previewUrl) {
		this.previewUrl = previewUrl;
	}

	/**
	 * シーケンスを設定
	 *
	 * @param sequence
	 *            シーケンス
	 */
	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	/**
	 * CTAテキストを設定
	 *
	 * @param ctaText
	 *            CTAテキスト
	 */
	public void setCtaText(String ctaText) {
		this.ctaText = ctaText;
	}
}
