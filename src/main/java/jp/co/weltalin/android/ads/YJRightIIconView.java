/*
 * Builds, in code, a small tappable ad marker: a box with one rounded corner holding an icon, with
 * a text panel to its left that starts hidden. The first tap slides the text panel in from the
 * right; when that animation ends, a task delayed by 2 seconds slides it back out, and
 * hideListener hides the panel and turns clicks off while it leaves. A tap while the panel is
 * showing passes the opt-out URL, kept as the view's tag, to the YJIIconListener. The darkTheme
 * flag picks the text color, the background tint and which bitmap of the AdBitmapPair is shown,
 * and changeDarkTheme reapplies all three.
 */
package jp.co.weltalin.android.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import jp.co.weltalin.android.ads.data.YJNativeAdData;
import jp.co.weltalin.android.ads.data.AdBitmapPair;
import jp.co.weltalin.android.ads.sharedlib.util.DpUtil;
import jp.co.weltalin.android.ads.sharedlib.util.ThreadUtil;

/**
 * 右側に表示するアドアイコンのビュー
 */
public class YJRightIIconView extends FrameLayout implements View.OnClickListener{

    /**
     * アイコン部分のレイアウト
     */
    public LinearLayout ad_icon_ll;

    /**
     * スライド部分のレイアウト
     */
    public LinearLayout ad_icon_slide_ll;

    /**
     * アイコン画像
     */
    public ImageView ad_icon_img;

    /**
     * イベントリスナー
     */
    public YJIIconListener iconListener;

    /**
     * テキストの表示部分
     */
    public TextView ad_icon_slide_tx;

    /**
     * アイコンセット
     */
    public AdBitmapPair iconSet;

    /**
     * ダークテーマか否か
     */
    public boolean darkTheme;

    /**
     * コンストラクタ
     * @param context コンテキスト
     */
    public YJRightIIconView(Context context) {
        // Resolves to the only five-argument constructor (String, String, listener, boolean),
        // giving no text, no URL, no listener and the light theme.
        this(context, null, null, null, false);
    }

    /**
     * コンストラクタ
     * @param context コンテキスト
     * @param attrs XMLレイアウトの属性
     */
    public YJRightIIconView(Context context, AttributeSet attrs) {
        // Views built from XML get no text, URL or listener; setupViews does not read attrs, and
        // darkTheme keeps its default of false.
        super(context, attrs);
        setupViews(context, null, null);
    }

    /**
     * コンストラクタ
     * @param context コンテキスト
     * @param attrs XMLレイアウトの属性
     * @param defStyleAttr デフォルトのスタイル
     */
    public YJRightIIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context, null, null);
    }

    /**
     * コンストラクタ
     * @param context コンテキスト
     * @param attrs XMLレイアウトの属性
     * @param defStyleAttr デフォルトのスタイル
     * @param defStyleRes リソースのスタイル(Api21以上)
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public YJRightIIconView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Available only from API 21, matching the four-argument FrameLayout constructor it calls.
        super(context, attrs, defStyleAttr, defStyleRes);
        setupViews(context, null, null);
    }

    /**
     * コンストラクタ
     * @param context コンテキスト
     * @param nativeAdData YJNativeAdData
     * @param iconListener イベントリスナーの登録
     */
    public YJRightIIconView(@NonNull Context context, final YJNativeAdData nativeAdData, final YJIIconListener iconListener) {
        this(context, nativeAdData, iconListener, false);
    }


    /**
     * コンストラクタ
     * @param context コンテキスト
     * @param nativeAdData YJNativeAdData
     * @param iconListener イベントリスナーの登録
     * @param darkTheme ダークテーマか否か
     */
    public YJRightIIconView(@NonNull Context context, @Nullable final YJNativeAdData nativeAdData, final YJIIconListener iconListener, boolean darkTheme) {
        super(context);

        // Both fields are set before setupViews because setupViews reads darkTheme to choose
        // colors and the bitmap; the listener may be null.
        this.iconListener = iconListener;
        this.darkTheme = darkTheme;

        // A null nativeAdData gives a view with no text and no URL; otherwise the imark text and
        // opt-out URL come from the data.
        if (nativeAdData == null) {
            setupViews(context, null, null);
        } else {
            setupViews(context, nativeAdData.getImarkText(), nativeAdData.getImarkOptoutUrl());
        }
    }

    /**
     * コンストラクタ
     * @param context コンテキスト
     * @param adIconText アドアイコンのテキスト
     * @param optOutUrl URL
     * @param iconListener イベントリスナーの登録
     */
    public YJRightIIconView(Context context, String adIconText, String optOutUrl, YJIIconListener iconListener) {
        this(context, adIconText, optOutUrl, iconListener, false);
    }

    /**
     * コンストラクタ
     * @param context コンテキスト
     * @param adIconText アドアイコンのテキスト
     * @param optOutUrl URL
     * @param darkTheme ダークテーマか否か
     * @param iconListener イベントリスナーの登録
     */
    public YJRightIIconView(Context context, String adIconText, String optOutUrl, YJIIconListener iconListener, boolean darkTheme) {
        super(context);

        // Same ordering as the other constructor: darkTheme must be set before setupViews runs.
        this.iconListener = iconListener;
        this.darkTheme = darkTheme;

        setupViews(context, adIconText, optOutUrl);
    }

    /**
     *
     * @param context コンテキスト
     * @param adIconText アドアイコンのテキスト
     * @param optOutUrl URL
     */
    public final void setupViews(@NonNull Context context, String adIconText, String optOutUrl) {

        //ForegroundのDrawableを生成
        StateListDrawable drawable = new StateListDrawable();
        // Color.parseColor throws IllegalArgumentException on a malformed string; it is caught so
        // the view is still built, just without the pressed tint.
        try {
            drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor("#401987E5")));
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }

        //ForegroundDrawableを設定 APIレベルに関係なく設定可能
        setForeground(drawable);
        // The whole frame is the only click target, and the opt-out URL is held as its tag for
        // onClick to read back.
        setOnClickListener(this);
        setTag(optOutUrl);

        // Views are added, not replaced, so each call appends another full set of children to this
        // frame.
        LinearLayout startLinearLayout = new LinearLayout(context);
        LayoutParams startParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        startLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.addView(startLinearLayout, startParams);

        LinearLayout contentsLinearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams contentsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        startLinearLayout.addView(contentsLinearLayout, contentsParams);

        //スライドアイコンのレイアウト
        ad_icon_slide_ll = new LinearLayout(context);
        LinearLayout.LayoutParams slideParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ad_icon_slide_ll.setOrientation(LinearLayout.VERTICAL);
        // Hidden at first; its GONE state is what onClick tests to choose between sliding the text
        // in and calling the listener.
        ad_icon_slide_ll.setVisibility(View.GONE);

        //Padding 4dp 2dp
        int leftPad = DpUtil.convertDp2Pixel(context, 4);
        int rightPad = DpUtil.convertDp2Pixel(context, 2);
        ad_icon_slide_ll.setPadding(leftPad, 0, rightPad, 0);
        ad_icon_slide_ll.setGravity(Gravity.CENTER_VERTICAL);
        contentsLinearLayout.addView(ad_icon_slide_ll, slideParams);

        //スライド部分のテキスト
        ad_icon_slide_tx = new TextView(context);
        LinearLayout.LayoutParams coverdParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ad_icon_slide_ll.addView(ad_icon_slide_tx, coverdParams);

        //フォントカスタマイズ
        ad_icon_slide_tx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        if (darkTheme) {
            ad_icon_slide_tx.setTextColor(Color.WHITE);
        } else {
            ad_icon_slide_tx.setTextColor(Color.BLACK);
        }
        ad_icon_slide_tx.setText(adIconText);

        // A new pair is created on every setup, so the bitmaps shown are whatever AdBitmapPair's
        // no-argument constructor provides.
        iconSet = new AdBitmapPair();
        //アイコンのレイアウト
        ad_icon_ll = new LinearLayout(context);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ad_icon_ll.setOrientation(LinearLayout.VERTICAL);
        ad_icon_ll.setGravity(Gravity.CENTER_VERTICAL);

        //Padding 2, 1, 2, 1
        leftPad = DpUtil.convertDp2Pixel(context, 2);
        int topPad = DpUtil.convertDp2Pixel(context, 1);
        rightPad = DpUtil.convertDp2Pixel(context, 2);
        int bottomPad = DpUtil.convertDp2Pixel(context, 1);
        ad_icon_ll.setPadding(leftPad, topPad, rightPad, bottomPad);

        //角丸背景の設定
        ad_icon_ll.setBackgroundDrawable(createBackground());
        startLinearLayout.addView(ad_icon_ll, iconParams);

        //アイコンのセット
        ad_icon_img = new ImageView(context);
        //13, 13
        int width = DpUtil.convertDp2Pixel(context, 13);
        // The same width is used for both dimensions, so the image box is square.
        LinearLayout.LayoutParams coverdImgParams = new LinearLayout.LayoutParams(width, width);

        // Dark theme shows the second bitmap and light theme the first; changeDarkTheme uses the
        // same mapping.
        if(darkTheme){
            ad_icon_img.setImageBitmap(iconSet.getSecondBitmap());
        }else{
            ad_icon_img.setImageBitmap(iconSet.getFirstBitmap());
        }

        ad_icon_ll.addView(ad_icon_img, coverdImgParams);

    }

    /**
     * 角丸背景を作成
     */
    public final GradientDrawable createBackground(){
        // A new drawable on each call, so it always reflects darkTheme at the time it is built.
        GradientDrawable cover = new GradientDrawable();
        //角丸部分だけ設定
        cover.setCornerRadii(new float[] {0, 0, 0, 0, 0, 0, 10, 10});
        // On a parse failure the drawable keeps its default fill and is still returned.
        try {
            if (darkTheme) {
                //ダークテーマ
                cover.setColor(Color.parseColor("#CC000000"));
            } else {
                //ライトテーマ
                cover.setColor(Color.parseColor("#CCFFFFFF"));
            }
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }
        return cover;
    }
    /**
     * テーマを変更する
     * @param darkTheme ダークテーマか否か
     */
    public void changeDarkTheme(boolean darkTheme) {
        // Each part is updated only if it exists, so the flag is recorded even when the child
        // views are missing.
        this.darkTheme = darkTheme;
        if (ad_icon_slide_tx != null) {
            if (darkTheme) {
                ad_icon_slide_tx.setTextColor(Color.WHITE);
            } else {
                ad_icon_slide_tx.setTextColor(Color.BLACK);
            }
        }
        if (ad_icon_ll != null) {
            // Rebuilt rather than recolored, because createBackground reads darkTheme when it
            // builds the drawable.
            ad_icon_ll.setBackgroundDrawable(createBackground());
        }
        if (iconSet != null && ad_icon_img != null) {
            if (darkTheme) {
                ad_icon_img.setImageBitmap(iconSet.getSecondBitmap());
            } else {
                ad_icon_img.setImageBitmap(iconSet.getFirstBitmap());
            }
        }
    }

    /**
     * クリックリスナー
     * @param view YJRightIIconView
     */
    @Override
    public void onClick(View view) {

        // Panel visibility is the only state here: GONE means this tap opens the panel; otherwise
        // the tap goes to the listener, and with no listener it does nothing.
        if (ad_icon_slide_ll.getVisibility() == View.GONE) {

            //スライド部分が表示されていないなら表示
            TranslateAnimation slide = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 1.0f, Animation.ABSOLUTE, 0.0f,
                    Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
            // A 300 ms decelerating slide that starts one panel width to the right and ends in
            // place; its end schedules the automatic close.
            slide.setDuration(300);
            slide.setInterpolator(new DecelerateInterpolator());
            slide.setAnimationListener(slideInListener);
            // setAnimation followed by making the panel visible runs the slide on the next draw
            // instead of calling startAnimation.
            ad_icon_slide_ll.setAnimation(slide);
            ad_icon_slide_ll.setVisibility(View.VISIBLE);

        } else if (iconListener != null) {

            // Only this frame has the click listener, so the tag read here is the URL set by
            // setupViews or updateOptOutUrl.
            String optOutUrl = (String)view.getTag();
            iconListener.onIIconClick(optOutUrl);

        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // If the view is detached while the panel is open, a zero-length animation is attached
        // whose end handler queues a near-instant slide-out, which leads to hideListener restoring
        // the closed state.
        if (ad_icon_slide_ll.getVisibility() == View.VISIBLE) {

            // スライドが開いた状態であれば、スライドビューを元に戻す
            TranslateAnimation slide = new TranslateAnimation(0.0f, 0.0f, 0.0f, 0.0f);
            slide.setDuration(0);
            slide.setAnimationListener(detachListener);
            ad_icon_slide_ll.setAnimation(slide);

        }

    }

    /**
     * スライドを表示するアニメーション
     */
    public AnimationListener slideInListener = new AnimationListener() {
        @Override
            public void onAnimationEnd(Animation animation) {
            //2秒後にしまわれる
            ThreadUtil.delayedExecOnMain(new Runnable() {
                @Override
                public void run() {
                    TranslateAnimation slide = new TranslateAnimation(
                            Animation.ABSOLUTE, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                            Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
                    slide.setDuration(300);
                    slide.setInterpolator(new DecelerateInterpolator());
                    // hideListener makes the panel GONE when this slide ends, which brings back
                    // the open-on-tap branch in onClick.
                    slide.setAnimationListener(hideListener);
                    ad_icon_slide_ll.startAnimation(slide);
                }
            }, 2000);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {

            // While the panel is shown, the icon box gets a flat tint and the panel takes the
            // rounded background, so the rounded corner moves to the panel's bottom-left;
            // hideListener gives it back to the icon box.
            try {
                if (darkTheme) {
                    ad_icon_ll.setBackgroundColor(Color.parseColor("#CC000000"));
                } else {
                    ad_icon_ll.setBackgroundColor(Color.parseColor("#CCFFFFFF"));
                }
                ad_icon_slide_ll.setBackgroundDrawable(createBackground());
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }

        }
    };

    /**
     * 隠すアニメーション
     */
    public AnimationListener hideListener = new AnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            // Restores the closed state: the panel is GONE and the rounded background is back on
            // the icon box.
            ad_icon_slide_ll.setVisibility(View.GONE);
            ad_icon_ll.setBackgroundDrawable(createBackground());

            setFocusable(true);
            setClickable(true);

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {

            // Focus and clicks are off for the length of the slide-out, so a tap during it is
            // ignored until onAnimationEnd turns them back on.
            setFocusable(false);
            setClickable(false);

        }
    };
    /**
     * 隠すアニメーション(detach用)
     */
    public AnimationListener detachListener = new AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }
        @Override
        public void onAnimationEnd(Animation animation) {

            TranslateAnimation slide = new TranslateAnimation(
                    Animation.ABSOLUTE, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
            // A 1 ms slide-out that reuses hideListener, so the panel returns to GONE almost at
            // once.
            slide.setDuration(1);
            slide.setInterpolator(new DecelerateInterpolator());
            slide.setAnimationListener(hideListener);
            ad_icon_slide_ll.setAnimation(slide);

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

    };

    /**
     * URLを更新する
     *
     * @param optOutUrl URL
     */
    public void updateOptOutUrl(String optOutUrl) {

        // ad_icon_ll is null only before setupViews has run, so it serves as the check that the
        // views exist.
        if (ad_icon_ll == null) {
            return;
        }

        setTag(optOutUrl);
    }

    /**
     * アドアイコンのテキストを更新する
     *
     * @param adIconText アドアイコンのテキスト
     */
    public void updateIIconText(String adIconText) {

        if (ad_icon_ll == null) {
            return;
        }
        // The text goes straight into the existing TextView; the panel's visibility is not
        // changed.
        ad_icon_slide_tx.setText(adIconText);
    }
    /**
     * リスナーを登録する
     *
     * @param iconListener イベントリスナーの登録
     */
    public void updateYJIIconListener(YJIIconListener iconListener) {

        if (ad_icon_ll == null) {
            return;
        }
        // Replaces the listener for later taps on the open panel; null makes those taps do
        // nothing.
        this.iconListener = iconListener;
    }
}
