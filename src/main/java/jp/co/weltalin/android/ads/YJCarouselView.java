/*
 * Renders a carousel native ad as a 16:9 frame that holds a horizontal RecyclerView of ad items, a
 * one-line title, an I-icon at the end edge and two arrow buttons. The constructor only stores the
 * data and resolves the palette. init() must be called next to validate the ad data and build the
 * views, and the arrow buttons are added on the first global layout, once the width is known.
 * Adapter, I-icon and scroll callbacks are routed to the YJCarouselListener. setColorPalette can
 * recolor the built views at any time.
 */
package jp.co.weltalin.android.ads;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.weltalin.android.ads.data.YJAdErrorCode;
import jp.co.weltalin.android.ads.data.YJNativeAdData;
import jp.co.weltalin.android.ads.factory.DefaultImages;
import jp.co.weltalin.android.ads.sharedlib.data.YJAdSdkErrorInfo;
import jp.co.weltalin.android.ads.sharedlib.util.DeviceInfo;
import jp.co.weltalin.android.ads.sharedlib.util.YJAdSdkLog;
import jp.co.weltalin.android.ads.ui.carousel.CarouselAdapter;
import jp.co.weltalin.android.ads.ui.carousel.CarouselLayoutManager;
import jp.co.weltalin.android.ads.ui.carousel.FadeFrameLayout;
import jp.co.weltalin.android.ads.ui.carousel.PositionSnapHelper;

public class YJCarouselView extends FrameLayout {

	/**
	 * 表示されているアローボタンの状態
	 */
	public enum ArrowSide {
		/**
		 * Right means only the next arrow is visible, Left only the previous arrow, and Both both
		 * arrows; the scroll listener moves between these states.
		 */
		Right,
		Left,
		Both
	}

	/**
	 * 表示対象の広告データ
	 */
	public YJNativeAdData adData;

	/**
	 * 横方向のスクロールとみなす移動量のしきい値
	 */
	public int touchSlop = 0;

	/**
	 * 広告エリアをTapした時のY方向座標
	 */
	public float downY = 0;

	/**
	 * 広告エリアをTapした時のX方向座標
	 */
	public float downX = 0;

	/**
	 * アクティビティのコンテキスト
	 */
	public Context context;
    
	/**
	 * 広告フレームのルートレイアウト
	 */
	public LinearLayout rootLayout;

	/**
	 * 広告テキストのコレクションを表示させるコンテナ兼スクロールView
	 */
	public RecyclerView recyclerView;

	
	/**
	 * 中心位置にある要素をScrollViewの中心に持ってくるHelper
	 */
	public PositionSnapHelper snapHelper;

	/**
	 * recyclerViewと関連づくLayoutManager
	 */
	public CarouselLayoutManager layoutManager;

	/**
	 * recyclerViewへデータを注入するアダプター
	 */
	public CarouselAdapter adapter;
	
	/**
	 * 広告タイトルを表示するText
	 */
	public TextView titleView;
	
	/**
	 * Iアイコン
	 */
	public YJRightIIconView rightIIconView;
	
	/**
	 * 左のアローボタン
	 */
	public FadeFrameLayout previousButton;
	
	/**
	 * 右のアローボタン
	 */
	public FadeFrameLayout nextButton;
	
	/**
	 * 表示されているアローボタンの状態
	 */
	public ArrowSide arrowSide;
	
	/**
	 * イベントを受け取るリスナー
	 */
	public YJCarouselListener listener;
	
	/**
	 * アダプターから受け取るコールバックリスナー
	 */
	public CarouselAdapter.CarouselListener adapterListener = new CarouselAdapter.CarouselListener() {
		
		@Override
		public void onImageLoaded(int index) {

			// After onLoaded has fired, later image loads are ignored, so the listener is notified
			// only once per view.
			if (loaded) {
				return;
			}
			// Only the first two items' images count; loads at index 2 or above set no flag.
			if ( index == 0 ) {
				scrollFlags |= 0b01; //0b01には最初の表示イメージの読み込み完了フラグ
			} else if (index == 1) {
				scrollFlags |= 0b10; //0b10には2番目の表示イメージの読み込み完了フラグ
			}
			// 0x01 and 0x02 are the same bits as 0b01 and 0b10. With one item, 0b01 alone
			// completes loading; with two or more, both bits are needed, e.g. flags 0b11 pass and
			// 0b01 returns.
			if (adData.getCarouselItems().size() == 1 && (scrollFlags & 0x01) != 0) {//有効広告が１件でかつ初期イメージの表示完了した場合
				//do nothing. 次のif文でloaded=trueにする
			} else if (adData.getCarouselItems().size() >= 2 && (scrollFlags & 0x01) != 0 && (scrollFlags & 0x02) != 0) {
				//do nothing. 次のif文でloaded=trueにする
			} else {
				return;
			}
			loaded = true;
			if (listener != null) {
				listener.onLoaded(carouselView);
			}
		}

		@Override
		public void onItemClick(int index) {
			// index is used directly as a position in getCarouselItems() to fetch the body text
			// passed to the listener.
			if (listener != null) {
				listener.onCellClicked(carouselView, index, adData.getCarouselItems().get(index).getBody());
			}
		}
	};
	
	/**
	 * Iアイコンのタップを受け取るリスナー
	 */
	public YJIIconListener iiconListener = new YJIIconListener() {
		
		@Override
		public void onIIconClick(String url) {
			if (listener != null) {
				listener.onIiconClicked(carouselView, url);
			}
		}
	};
	
	/**
	 * スクローリングイベントを受け取るリスナー
	 */
	public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
			// A settling scroll, after a fling or a snap, makes the adapter reload its images.
			if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
				if (adapter != null) {
					adapter.reloadImages();
				}
			}
			YJCarouselView carousel = carouselView;
			// pos is the item reported by the snap helper. The chain below acts only while
			// arrowSide is Right, Left or Both, so before the first layout sets it nothing
			// changes.
			int pos = carousel.snapHelper.getPosition();
			// With 5 items: from Both, pos 0 hides previous and pos 4 hides next; from Left, any
			// pos below 4 shows next; from Right, any pos above 0 shows previous. At most one
			// button changes per call.
			if (carousel.arrowSide == ArrowSide.Both && pos == 0) {//一番左にスクロールした場合は、leftボタンを非表示にする
				carousel.previousButton.setVisibilityAnimated(View.INVISIBLE);
				carousel.arrowSide = ArrowSide.Right;
			} else if (carousel.arrowSide == ArrowSide.Both && pos == carousel.adData.getCarouselItems().size() - 1) {//一番右にスクロールした場合は、rightボタンを非表示にする
				carousel.nextButton.setVisibilityAnimated(View.INVISIBLE);
				carousel.arrowSide = ArrowSide.Left;
			} else if (carousel.arrowSide == ArrowSide.Left && pos < carousel.adData.getCarouselItems().size() - 1) {//右端にスクロールしていない場合は、rightボタンを表示する
				carousel.nextButton.setVisibilityAnimated(View.VISIBLE);
				carousel.arrowSide = ArrowSide.Both;
			} else if (carousel.arrowSide == ArrowSide.Right && pos > 0 ) {//左端にスクロールしていない場合は、leftボタンを表示する
				carousel.previousButton.setVisibilityAnimated(View.VISIBLE);
				carousel.arrowSide = ArrowSide.Both;
			}
		}
	};
	
	/**
	 * Set once onLoaded has been sent; only the constructor resets it.
	 */
	public boolean loaded;
	
	/**
	 * 各読み込みフラグ
	 * 0b00:
	 * 0b01: 最初の表示イメージの読み込み完了
	 * 0b10: 2番目の表示イメージの読み込み完了
	 */
	public int scrollFlags;
	
	/**
	 * Lets the anonymous listeners refer to this view, since "this" inside them names the listener
	 * object.
	 */
	public YJCarouselView carouselView = this;

	/**
	 * Reads parent.context and parent.colorPalette, so it needs a constructed carousel. The gray
	 * background has alpha 127, about half opacity.
	 */
	public static FadeFrameLayout createArrowButton(final YJCarouselView parent, boolean backward) {
		FadeFrameLayout button = new FadeFrameLayout(parent.context, parent.colorPalette);
		button.setBackgroundColor(Color.argb(127, 128, 128, 128));
		button.setBitmap(DefaultImages.createBitmap(backward));
		button.setOnClickListener(new ScrollClickListener(parent, button, backward));
		return button;
	}

	/**
	 * RGB値にアルファ(透明度)を考慮して、ARGBの枠組みを作る
	 *
	 * @param rgb 色を表す@ColorInt形式のRGB値
	 * @param alpha アルファ(不透明度の比率:0.0~1.0)
	 * @return {@code rgb}に対して、{@code alpha}が加味された@ColorInt形式のARGB値
	 */
	public static @ColorInt int applyAlpha(@ColorInt int rgb, float alpha) {
		// Scales the existing alpha rather than replacing it, e.g. opaque black with 0.10 gives
		// round(25.5) = 26, and opaque white with 0.24 gives round(61.2) = 61.
		int intAlpha = Math.round(Color.alpha(rgb) * alpha);
		int intRed   = Color.red(rgb);
		int intGreen = Color.green(rgb);
		int intBlue  = Color.blue(rgb);
		return Color.argb(intAlpha, intRed, intGreen,intBlue);
	}

	/**
	 * 指示されたパレットから、実際の表示に用いるパレットを返す
	 * 実際の表示に用いるパレットにnullはない
	 * 
	 * @param palette 建前の表示時に用いるパレット
	 * @return 実際の広告描画に使われるパレット
	 */
	public final YJAdColorPalette resolvePalette(YJAdColorPalette palette) {

		YJAdColorPalette result;

		// A null palette gets the same colors as DefaultLight. Every branch builds a new palette
		// with the six-argument constructor, so the result's colorType is always Custom and later
		// changes to the caller's palette do not reach this view.
		if (palette == null) {
			result = new YJAdColorPalette(Color.parseColor("#444444"),
					Color.parseColor("#999999"), Color.parseColor("#ffffff"),
					applyAlpha(Color.parseColor("#000000"), 0.10f),
					Color.parseColor("#e0e0e0"),
					false);
		} else {
			switch (palette.getColorType()) {
				case Custom:
					result = new YJAdColorPalette(
							palette.getTitle(),
							palette.getPrincipal(), palette.getBackground(),
							palette.getHighLight(), palette.getBorder(),
							palette.isDarkIIcon());
					break;
				case DefaultDark:
					result = new YJAdColorPalette(Color.parseColor("#e6e6e6"),
							Color.parseColor("#898989"), Color.parseColor("#222222"),
							applyAlpha(Color.parseColor("#ffffff"), 0.24f),
							Color.parseColor("#4b4b4b"),
							true);
					break;
				case DefaultLight:
				default:
					result = new YJAdColorPalette(Color.parseColor("#444444"),
							Color.parseColor("#999999"), Color.parseColor("#ffffff"),
							applyAlpha(Color.parseColor("#000000"), 0.10f),
							Color.parseColor("#e0e0e0"),
							false);
					break;
			}
		}
		return result;
	}

	/**
	 * コンストラクタ
	 *
	 * @param context アクティビティのコンテキスト
	 * @param adData 表示対象の広告データ
	 * @param listener イベントを受け取るリスナー
	 */
	public YJCarouselView(Context context, YJNativeAdData adData, YJCarouselListener listener) {
		// Passing a null palette selects the light default colors.
		this(context, adData, null, listener);
	}

	/**
	 * コンストラクタ
	 *
	 * @param context アクティビティのコンテキスト
	 * @param adData 表示対象の広告データ
	 *@param palette 広告を表示する際に、広告要素に適用する色
	 * @param listener イベントを受け取るリスナー
	 */
	public YJCarouselView(Context context, YJNativeAdData adData, YJAdColorPalette palette, YJCarouselListener listener) {
		super(context);
		this.context = context;
		this.adData = adData;
		// Resolved here, before init(), so that init and createArrowButton can read colorPalette
		// directly.
		this.colorPalette = resolvePalette(palette);
		this.listener = listener;
		// Loading starts with no images counted and onLoaded not yet sent.
		loaded = false;
		scrollFlags = 0;
	}
	
	/**
	 * 広告データを検証し、Viewを構築する
	 */
	public void init() {
		// If either is null, the method only logs and returns: no views are built and onFailed is
		// not called.
		if (context == null || listener == null) {
			YJAdSdkLog.error("Failed to create CarouselView. Because\u00a0the supplied argument include null.");
			return;
		}
		// Checks run in order and stop at the first failure: data present, ad type and template
		// code, I-mark text and opt-out URL, then at least one carousel item. Any failure is
		// reported once through onFailed with AD_DATA_ERROR.
		boolean isCarousel = true;
		if (adData == null) {
			YJAdSdkLog.error("The supplied AD data is null.");
			isCarousel = false;
		} else if (!"native_infeed".equals(adData.getAdType()) || !"randf_carousel".equals(adData.getTemplateCode())) {
			YJAdSdkLog.error("The supplied AD data is not for carousel AD.");
			isCarousel = false;
		} else if (TextUtils.isEmpty(adData.getImarkText()) || TextUtils.isEmpty(adData.getImarkOptoutUrl())) {
			YJAdSdkLog.error("The supplied AD data does not have iicon data.");
			isCarousel = false;
		} else if (	adData.getCarouselItems() == null ||
					adData.getCarouselItems().size() == 0) {
			YJAdSdkLog.error("The supplied AD data does not have a data of carousel items.");
			isCarousel = false;
		}
		if (!isCarousel) {
			listener.onFailed(this, new YJAdSdkErrorInfo(
					YJAdErrorCode.AD_DATA_ERROR,
					"Failed to create CarouselView.Because\u00a0the supplied YJNativeAdData is invalid."));
			return;
		}
		// On Android 10 and above, force dark is turned off so the system does not recolor the
		// view away from the palette.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			this.setForceDarkAllowed(false);
		}
		rootLayout = new LinearLayout(context);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutParams(linearLayoutParams);
		rootLayout.setBackgroundColor(colorPalette.getBackground());

		//RecyclerViewの初期化
		Context appContext = context;
		final int displayWidth = DeviceInfo.getDisplayWidthPx(appContext);
		YJAdColorPalette palette = colorPalette;

		layoutManager = new CarouselLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, false, displayWidth);

		recyclerView = new RecyclerView(appContext);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setBackgroundColor(palette.getBackground());
		
		recyclerView.addOnScrollListener(scrollListener);

		snapHelper = new PositionSnapHelper();
		snapHelper.attachToRecyclerView(recyclerView);

		ActivityManager am = (ActivityManager)appContext.getSystemService(Context.ACTIVITY_SERVICE);
		// The image cache gets 6.5% of the app's memory class in bytes, e.g. 256 MB gives
		// round(268435456 × 0.065) = 17448305. Without an ActivityManager it stays at 1,536,000.
		int maxCacheSize = 1536 * 1000; //default cache size 1.5M byte
		if (am != null) {
			double chcheRatio = 0.065; //6.5% of memory
			maxCacheSize = (int)Math.round(am.getMemoryClass() * 1024 * 1024 * chcheRatio);
		}
		adapter = new CarouselAdapter(appContext, adData.getCarouselItems(), palette, maxCacheSize);
		adapter.setListener(adapterListener);
		recyclerView.setAdapter(adapter);

		LinearLayout.LayoutParams rvLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		rootLayout.addView(recyclerView, rvLayoutParams);
		
		titleView = new TextView(context);
		String title = adData.getPrincipal();
		// Titles longer than 20 characters keep only their first 20; the layout callback also
		// limits the view to one line.
		if (title.length() > 20) {
			titleView.setText(title.substring(0, 20));
		} else {
			titleView.setText(title);
		}
		rootLayout.addView(titleView);
		
		addView(rootLayout);
		
		/**
		 * Iアイコン画像の追加
		 */
		rightIIconView = new YJRightIIconView(context, adData.getImarkText(), adData.getImarkOptoutUrl(), iiconListener, colorPalette != null ? colorPalette.isDarkIIcon() : false);
		LayoutParams iiconViewLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		iiconViewLayoutParams.gravity = Gravity.END;
		addView(rightIIconView, iiconViewLayoutParams);
		
		// Sizes depend on getWidth(), which is known only after layout. The listener removes
		// itself first, so this block runs a single time.
		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				getViewTreeObserver().removeOnGlobalLayoutListener(this);
				// All sizes scale from a 320-wide design, e.g. width 1080 gives scale 3.375 and a
				// RecyclerView height of ceil(163 × 3.375) = 551.
				float scale = getWidth() / 320f;
				recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)Math.ceil(163 * scale)));
				LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(288, LinearLayout.LayoutParams.WRAP_CONTENT);
				// setScaleX/Y scale around the view's centre, so the text also grows upward. The
				// top margin moves it down by half the added height: with scale 3.375, (38 − 11) /
				// 2 = 13.
				titleParams.setMargins(0, (((int)Math.ceil(11 * scale)) - 11) / 2, 0, 0);
				titleView.setLayoutParams(titleParams);
				titleView.setLineSpacing(11, 0);
				titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 11);
				titleView.setTypeface(Typeface.SANS_SERIF);
				titleView.setTextColor(colorPalette.getPrincipal());
				titleView.setMaxLines(1);
				titleView.setIncludeFontPadding(false);
				titleView.setScaleX(scale);
				titleView.setScaleY(scale);
				previousButton = YJCarouselView.createArrowButton(carouselView, true);
				LayoutParams layoutParams = new LayoutParams((int)(24 * scale), (int)(32 * scale));
				layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
				carouselView.addView(previousButton, layoutParams);
				nextButton = YJCarouselView.createArrowButton(carouselView, false);
				layoutParams = new LayoutParams((int)(24 * scale), (int)(32 * scale));
				layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
				carouselView.addView(nextButton, layoutParams);
				// The previous arrow starts hidden and arrowSide starts as Right, matching a list
				// that begins at item 0.
				carouselView.previousButton.setVisibility(View.GONE);
				arrowSide = ArrowSide.Right;
			}
		});
		
		// Until init reaches this line touchSlop is 0, so any movement passes the distance check.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}
	
	/**
	 * 自分のViewに接触したイベントを親Viewとの間で取捨選択を行う
	 *
	 * @param ev タップした際のイベント
	 * @return true: 親Viewに再度イベントを送る処理を行わない。
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				{
					float x = ev.getX();
					float y = ev.getY();
					double moveDistance = Math.sqrt((x - downX) * (x - downX) + (y - downY) * (y - downY));
					double radian = Math.atan2(y - downY, x - downX);
					// degree is the absolute angle from the down point, from 0 to 180. A move
					// counts as horizontal within 45 degrees of the x axis either way, e.g. dx 10
					// and dy 3 gives about 16.7 degrees.
					double degree = Math.abs(Math.toDegrees(radian));
					if (moveDistance >= touchSlop) {
						boolean horizontalMove = (degree < 45 || 135 < degree);
						if (horizontalMove) {//横移動量がスレスホールドを超えた場合
							// Keeps ancestors such as a vertical list from taking the gesture
							// during a horizontal swipe. The event still goes through the normal
							// FrameLayout handling below.
							requestDisallowInterceptTouchEvent(true);//親Viewにイベントを横取りさせない
						}
					}
				}
				break;
			default:
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Height is always 9/16 of the width, whatever the parent offers, e.g. 1080 gives
		// round(607.5) = 608. Children are then measured against exactly that size.
		int height = (int)Math.round(width * 0.5625);
		setMeasuredDimension(width, height);
		super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}
	
	/**
	 * 現在の配色パレットを外部から指定する
	 * @param palette 変更後の配色パレット
	 */
	public void setColorPalette(YJAdColorPalette palette) {

		// A null palette is rejected here, unlike the constructor, which treats null as the light
		// defaults.
		if (palette == null) {
			YJAdSdkLog.error("Failed to set palette. Because\u00a0the supplied argument is null.");
			return;
		}

		YJAdColorPalette resolvedPalette = resolvePalette(palette);
		this.colorPalette = resolvedPalette;

		// These exist only after a successful init(); before that, only the stored palette
		// changes.
		if (this.recyclerView != null && this.adapter != null && this.snapHelper != null && this.layoutManager != null) {
			// The snapped position and view are captured before setAdapter rebinds the items with
			// the new colors, so the same item can be brought back afterwards.
			final int pos = this.snapHelper.getPosition();

			final View snapView = snapHelper.findSnapView(this.layoutManager);

			this.recyclerView.setBackgroundColor(resolvedPalette.getBackground());

			adapter.setPalette(resolvedPalette);
			recyclerView.setAdapter(adapter);

			if (snapView != null) {
				recyclerView.scrollToPosition(pos);
				// The offset is half the spare width, e.g. a list 1080 wide with an item 800 wide
				// gives scrollBy(-140, 0).
				recyclerView.scrollBy(-((recyclerView.getWidth() - snapView.getWidth()) / 2), 0);
			}

			// The old snap helper is detached before a new one is attached to the same
			// RecyclerView.
			snapHelper.attachToRecyclerView(null);
			snapHelper = new PositionSnapHelper();
			snapHelper.attachToRecyclerView(recyclerView);
		}

		if (titleView != null) {
			titleView.setTextColor(resolvedPalette.getPrincipal());
			titleView.setBackgroundColor(resolvedPalette.getBackground());
		}

		if (rootLayout != null) {
			rootLayout.setBackgroundColor(resolvedPalette.getBackground());
		}

		// The I-icon only switches between its dark and light themes; it takes no other palette
		// colors.
		if (rightIIconView != null) {
			rightIIconView.changeDarkTheme(resolvedPalette.isDarkIIcon());
		}
	}

	/**
	 * フォアグランドに戻った際に行う処理を定義する
	 */
	public void resume() {
		if (adapter != null) {//前面に戻ったらViewを再描画しにいく
			adapter.reloadImages();
		}
	}
	
	/**
	 * Holds a resolved copy, never the caller's object; set in the constructor and replaced by
	 * setColorPalette.
	 */
	public YJAdColorPalette colorPalette;
}
