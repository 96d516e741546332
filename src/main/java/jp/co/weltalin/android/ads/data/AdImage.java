/*
 * Mutable holder for one ad bitmap and its text. The image starts as null and the text as an empty
 * string until they are set.
 */
package jp.co.weltalin.android.ads.data;

import android.graphics.Bitmap;

/**
 * 広告画像情報のデータオブジェクトクラス
 *
 *
 */
public class AdImage {
	public Bitmap image = null;
	public String text = "";

	public Bitmap getImage() {
		return image;
	}
	public String getText() {
		return text;
	}

	public void setImage(final Bitmap image) {
		this.image = image;
	}
	public void setText(final String text) {
		this.text = text;
	}
}
