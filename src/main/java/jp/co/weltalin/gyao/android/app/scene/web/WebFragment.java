/*
 * Shows a page in a WebView inside a fragment. The URL is held by a WebViewModel whose Bundle
 * survives recreation. initViewModel creates the view model and a WebViewClient that passes URLs
 * to handleUrl and asks getExtraHeader for request headers. setupViews then wires the back key,
 * the progress bar, the fullscreen video container and the settings, and loads the URL. The
 * WebView is resumed and paused with the fragment and destroyed in onDestroy.
 */
package jp.co.weltalin.gyao.android.app.scene.web;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.jakewharton.rxbinding.view.RxView;

import java.util.HashMap;
import java.util.Map;

import jp.co.weltalin.gyao.android.app.GyaoApplication;
import jp.co.weltalin.gyao.android.app.GyaoApplication_;
import jp.co.weltalin.gyao.android.app.MainActivity;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.TvMainActivity;
import jp.co.weltalin.gyao.android.app.scene.ViewModel;
import jp.co.weltalin.gyao.android.app.scene.ViewModelHolder;
import jp.co.weltalin.gyao.foundation.MapUtil;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

import rx.Observable;

import unnamed.WebFragmentChromeClient;
import unnamed.WebFragmentWebViewClient;

@EFragment(R.layout.fragment_web)
public class WebFragment extends Fragment implements ViewModelHolder {

    @ViewById
    WebView webView;

    @ViewById(R.id.progress_bar)
    ProgressBar progressBar;

    @App
    GyaoApplication app;

    @StringRes
    String ckey;

    /**
     * Saved across recreation. setViewModel and initViewModel keep it in step with the view
     * model's Bundle.
     */
    @InstanceState
    Bundle viewModelBundle;

    private WebViewModel viewModel;
    private WebFragmentWebViewClient webClient;

    public WebFragment() {
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        // Fails with ClassCastException for any ViewModel that is not a WebViewModel.
        this.viewModel = (WebViewModel)viewModel;
        viewModelBundle = this.viewModel.getBundle();
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }

    @AfterInject
    void initViewModel() {
        // A view model is built only when none was supplied through setViewModel, and it is
        // restored from the saved Bundle.
        if (viewModel == null) {
            viewModel = WebViewModel_.getInstance_(getActivity());
            viewModel.setBundle(viewModelBundle);
        }
        viewModel.onAfterInject();

        // The client is created before any views exist, so setupViews can read its back-stack and
        // redirect state.
        webClient = new WebFragmentWebViewClient();
        webClient.setUrlHandler(viewModel::handleUrl);
        webClient.setExtraHeaderProvider(this::getExtraHeader);
    }

    @AfterViews
    void setupViews() {
        viewModel.onAfterViews();

        ViewGroup containerLayout;
        // The fullscreen host depends on the device type. The casts assume the activity matches
        // GyaoApplication_.isTv(app).
        if (GyaoApplication_.isTv(app)) {
            containerLayout = ((TvMainActivity)getActivity()).getFragment();
            applyTvMargins();
        } else {
            containerLayout = ((MainActivity)getActivity()).getFullscreen();
        }

        // ブラウザのように基本の機能は有効化
        webView.setVerticalScrollBarEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            // On API levels 11 through 17 only, the named JavaScript interface is removed before
            // any page loads.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }

        // バックキーを処理
        bindKeyListener();

        // A fresh chrome client is made on each setupViews; its progress and custom-view streams
        // feed the bindings below.
        final WebFragmentChromeClient client = new WebFragmentChromeClient();

        // 進捗率
        bindProgress(client.progress());

        // フルスクリーン表示
        bindVisibility(client.customViewShown(), client.customViewHidden(), containerLayout);

        // WebSettingsの設定
        configureWebSettings();

        // Popping does not end this method, so the WebView is still configured and the load still
        // runs.
        if (WebFragmentWebViewClient.shouldPopBackStack(webClient)) {
            getActivity().getFragmentManager().popBackStack();
        }

        // クライアントが保持するURLをbundleに引き継ぐ
        if (!TextUtils.isEmpty(WebFragmentWebViewClient.getRedirectUrl(webClient))) {
            // Replacing the Bundle changes viewModel.getUrl(), so the load below opens the
            // redirect URL instead of the original one.
            viewModel.setBundle(WebViewModel.bundle(WebFragmentWebViewClient.getRedirectUrl(webClient)));
        }

        webView.setWebViewClient(webClient);
        webView.setWebChromeClient(client);

        // ヘッダを付けて読み込み
        webView.loadUrl(viewModel.getUrl(), this.getExtraHeader(viewModel.getUrl()));
    }

    void bindKeyListener() {
        webView.setOnKeyListener(this::handleBackKey);
    }

    /**
     * Acts only on ACTION_UP of the back key, and key-down is never consumed. If the WebView has
     * history it goes back and consumes the event. Otherwise it pauses the WebView and returns
     * false so the activity handles back.
     */
    private boolean handleBackKey(View v, int keyCode, KeyEvent event) {

        // バックボタンの処理
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            webView.onPause();
            return false;
        }
        return false;
    }

    void bindProgress(Observable<Integer> progress) {
        progress.map(WebFragment::normalizeProgress).subscribe(progressBar::setProgress);
    }

    /**
     * Maps 100 to 0 so a finished load empties the bar; for example 40 stays 40.
     */
    private static Integer normalizeProgress(Integer p) { return (p == 100) ? 0 : p; }

    /**
     * The container is shown on each show event and hidden on each hide event, and each shown view
     * is added at full size. sample(hide) emits the latest shown view only if a new show has
     * arrived since the previous hide, so a repeated hide removes nothing.
     */
    void bindVisibility(Observable<View> show, Observable<View> hide, ViewGroup containerLayout) {
        Observable.merge(
                show.map(WebFragment::alwaysTrue),
                hide.map(WebFragment::alwaysFalse))
                .subscribe(RxView.visibility(containerLayout));

        show.subscribe(v -> addFullscreenView(containerLayout, v));


        Observable<View> skip = show.sample(hide);
        skip.subscribe(containerLayout::removeView);
    }

    private static Boolean alwaysTrue(View ignore) {
        return true;
    }

    private static Boolean alwaysFalse(View ignore) {
        return false;
    }

    private static void addFullscreenView(ViewGroup layout, View child) {
        layout.addView(child, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Turns on JavaScript and DOM storage, allows media to play without a user gesture on API 17
     * and above, and uses the app's web user agent.
     */
    @SuppressLint("SetJavaScriptEnabled")
    void configureWebSettings() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }

        settings.setUserAgentString(app.getWebUserAgent());
    }

    /**
     * Assumes the WebView's parent has FrameLayout.LayoutParams; any other type fails the cast.
     */
    void applyTvMargins() {

        ViewGroup view = (ViewGroup)webView.getParent();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)view.getLayoutParams();

        params.setMargins(
                getResources().getDimensionPixelSize(R.dimen.tv_padding_left),
                getResources().getDimensionPixelSize(R.dimen.tv_padding_top),
                getResources().getDimensionPixelSize(R.dimen.tv_padding_right),
                getResources().getDimensionPixelSize(R.dimen.tv_padding_bottom));
        view.setLayoutParams(params);
    }

    /**
     * Only URLs containing either of the two host strings get the in-app header, whose value packs
     * ckey, the app version and a smart-login flag. Every other URL gets an empty map. A null url
     * throws.
     */
    public Map getExtraHeader(String url){

        if (url.contains("login.weltalin.co.jp") || url.contains("edit.weltalin.co.jp")){

            return MapUtil.create("X-YahooJ-InApp-WebView-Access",
                    "os 'android'; " +
                            "ckey '"+ckey+"'; " +
                            "version '" + app.getVersion() + "'; " +
                            "allow-smartlogin 'true'"
            );

        }
        return new HashMap<String,String>();
    }
    @Override
    public void onResume() {
        super.onResume();

        webView.onResume();

        // On phones only, asks MainActivity to show its home state; on TV nothing extra happens.
        if (!GyaoApplication_.isTv(app)) {
            ((MainActivity)getActivity()).showHome();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        webView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // webView may already be null here, and the check skips cleanup in that case.
        if (webView != null) {
            webView.stopLoading();
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.destroy();
            webView = null;
        }
    }
}
