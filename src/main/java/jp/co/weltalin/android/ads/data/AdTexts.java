/*
 * Mutable holder for an ad's caption, title and body. Each starts as an empty string, not null,
 * and can be changed through its setter or the public field.
 */
package jp.co.weltalin.android.ads.data;

/**
 * 広告テキストのデータオブジェクトクラス
 *
 *
 */
public class AdTexts {

	public String caption = "";
	public String title = "";
	public String body = "";

	public String getTitle() {
		return title;
	}
	public String getBody() {
		return body;
	}
	public String getCaption() {
		return caption;
	}
	public void setTitle(final String title) {
		this.title = title;
	}
	public void setBody(final String body) {
		this.body = body;
	}
	public void setCaption(final String caption) {
		this.caption = caption;
	}
}
