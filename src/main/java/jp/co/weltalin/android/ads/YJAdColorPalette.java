package jp.co.weltalin.android.ads;

import androidx.annotation.ColorInt;

/**
 * 広告の配色を管理するクラス
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class YJAdColorPalette {

	/**
	 * コンストラクタ
	 */
	public YJAdColorPalette() {
		// Only the type is set here; every color stays at the Java default of 0 and darkIIcon
		// stays false until the public fields are assigned.
		this.colorType = ColorType.Custom;
	}

	/**
	 * コンストラクタ
	 *
	 * @param title タイトルの色
	 * @param principal 本文の文字色
	 * @param background 広告の背景色
	 * @param highLight クリック時のエフェクト色
	 * @param border 区切り線の色
	 * @param darkIIcon アイコンの色
	 */
	public YJAdColorPalette(@ColorInt int title, @ColorInt int principal, @ColorInt int background,
			@ColorInt int highLight, @ColorInt int border, boolean darkIIcon) {
		this.colorType = ColorType.Custom;
		this.title = title;
		this.principal = principal;
		this.background = background;
		this.highLight = highLight;
		this.border = border;
		this.darkIIcon = darkIIcon;
	}

	/**
	 * ライトモード用の色を設定する
	 */
	public void applyLightColors() {
		// This changes only the type and the icon flag. The stored colors are kept, but
		// YJCarouselView.resolvePalette ignores them for DefaultLight and DefaultDark.
		colorType = ColorType.DefaultLight;
		darkIIcon = false;
	}

	/**
	 * ダークモード用の色を設定する
	 */
	public void applyDarkColors() {
		colorType = ColorType.DefaultDark;
		darkIIcon = true;
	}

	/**
	 * 広告タイトル（YJNativeAdData#getTitle()）の文字色を取得する
	 *
	 * @return タイトルの色
	 */
	@ColorInt
	public int getTitle() {
		return title;
	}

	/**
	 * 広告本文（YJNativeAdData#getBody()）の文字色を取得する
	 *
	 * @return 本文の文字色
	 */
	@ColorInt
	public int getPrincipal() {
		return principal;
	}

	/**
	 * 広告の背景色を取得する
	 *
	 * @return 広告の背景色
	 */
	@ColorInt
	public int getBackground() {
		return background;
	}

	/**
	 * クリック時のエフェクト色を取得する
	 *
	 * @return クリック時のエフェクト色
	 */
	@ColorInt
	public int getHighLight() {
		return highLight;
	}

	/**
	 * 広告ユニット内で区切り線の色を取得する
	 *
	 * @return 区切り線の色
	 */
	@ColorInt
	public int getBorder() {
		return border;
	}

	/**
	 * 広告に配置されているIアイコンのテーマがダークモード用かを取得する
	 *
	 * @return アイコンの色
	 */
	public boolean isDarkIIcon() {
		return darkIIcon;
	}

	/**
	 * この設定がどの程度の配色であるかを取得する
	 * 
	 * @return ColorType型
	 */
	public ColorType getColorType() {
		return colorType;
	}

	@ColorInt
	public int title;
	@ColorInt
	public int principal;
	@ColorInt
	public int background;
	@ColorInt
	public int highLight;
	@ColorInt
	public int border;
	public boolean darkIIcon;

	// This is public and can be changed directly. getColorType returns it as is, and
	// resolvePalette switches on it.
	public ColorType colorType;
	public enum ColorType {
		DefaultLight,
		DefaultDark,
		Custom,
	}
}
