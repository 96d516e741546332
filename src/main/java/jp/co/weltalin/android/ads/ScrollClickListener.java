/*
 * Moves a carousel one item back or forward when an arrow button is tapped. It reads the current
 * position from the carousel's layout manager and smooth-scrolls its RecyclerView, and it briefly
 * disables the tapped button.
 */
package jp.co.weltalin.android.ads;

import android.os.Handler;
import android.view.View;

import jp.co.weltalin.android.ads.ui.carousel.FadeFrameLayout;

/**
 * アローボタンのタップイベントを処理するリスナー
 */
public class ScrollClickListener implements View.OnClickListener {

	public final YJCarouselView carouselView;
	public final FadeFrameLayout button;
	public final boolean backward;

	/**
	 * コンストラクタ
	 * @param parent スクロール対象のカルーセル
	 * @param base タップを受け取るアローボタン
	 * @param backward trueの場合は前の要素へスクロールする
	 */
	public ScrollClickListener(YJCarouselView parent, FadeFrameLayout base, boolean backward) {
		carouselView = parent;
		button = base;
		this.backward = backward;
	}

	/**
	 * アローボタンがタップされた場合の処理
	 * @param v タップされたView
	 */
	@Override
	public void onClick(View v) {
		// The button is re-enabled 350 ms later by a Handler on the calling thread's looper, so
		// extra taps within that window are ignored.
		button.setEnabled(false);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				button.setEnabled(true);
			}
		}, 350);
		int pos = carouselView.layoutManager.findLastCompletelyVisibleItemPosition();
		if (pos < 0) { //完全に表示されている要素がない場合は処理しない
			return;
		}
		if (backward) {//現在のポジションが0番目の場合には、処理を行わない
			if (pos >= 1) {
				carouselView.recyclerView.smoothScrollToPosition(pos - 1);
			}
		} else {//現在のポジションが要素数以上の場合には、処理を行わない
			if (pos < carouselView.adData.getCarouselItems().size()) {
				carouselView.recyclerView.smoothScrollToPosition(pos + 1);
			}
		}
	}
}
