/*
 * Hosts the TV screens as fragments in one container and decides what to show at start. Once views
 * are bound, initAfterViews attaches the background, sets up yConnectManager and routes: a
 * recommendation URL goes through tvRouter, a searched video id opens the player, otherwise the
 * top page appears. In the URL and top-page cases the activity also subscribes to tvRouter's view
 * models and error flag. currentFragment tracks the top fragment and receives back, key and search
 * events. yConnectManager follows resume, pause and stop.
 */
package jp.co.weltalin.gyao.android.app;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.IntegerRes;
import androidx.leanback.app.BackgroundManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.RxActivity;

import jp.co.weltalin.gyao.android.app.scene.player.PlayerViewModel;
import jp.co.weltalin.gyao.android.app.scene.player.PlayerViewModel_;
import jp.co.weltalin.gyao.android.app.scene.player.TvPlayerControllerFragment;
import jp.co.weltalin.gyao.android.app.scene.search.TvSearchViewModel_;
import jp.co.weltalin.gyao.android.app.scene.tvsearch.TvSearchFragment;
import jp.co.weltalin.gyao.android.app.scene.tvsearch.TvSearchFragment_;
import jp.co.weltalin.gyao.android.app.scene.tvtop.TvTopFragment;
import jp.co.weltalin.gyao.android.app.scene.tvtop.TvTopFragment_;
import jp.co.weltalin.gyao.android.app.scene.tvtop.TvTopViewModel_;
import jp.co.weltalin.gyao.foundation.yconnect.YConnectManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

import rx.android.schedulers.AndroidSchedulers;

import unnamed.FragmentSetterAction;
import unnamed.ViewModelToFragmentFunc;

@EActivity(R.layout.activity_tv_main)
public class TvMainActivity extends RxActivity {

    @Bean
    TvRouter tvRouter;

    @Bean
    YConnectManager yConnectManager;

    @ViewById
    ViewGroup fragmentContainer;

    @ViewById
    FrameLayout loadingView;

    @StringRes
    String yConnectClientId;

    @StringRes
    String yConnectRedirectUri;

    @StringRes
    String permissionRationale;

    @IntegerRes
    int recordPermissionRequestCode;

    /**
     * Both extras are filled from the intent by TvMainActivity_.injectExtras_ and stay null when
     * absent.
     */
    @Extra(TvMainActivity_.RECOMMENDATION_URL_KEY_EXTRA)
    String recommendationUrl;

    @Extra(TvMainActivity_.GLOBAL_SEARCHED_VIDEO_EXTRA)
    String globalSearchedVideo;

    /**
     * Top fragment in the container: null before the first setNextFragment and again after onStop,
     * and while null the next fragment replaces rather than adds.
     */
    private Fragment currentFragment = null;

    public ViewGroup getFragment() {
        return fragmentContainer;
    }

    @AfterViews
    void initAfterViews() {
        attachBackground();
        initYConnect();
        routeStartup();
    }

    private void attachBackground() {
        BackgroundManager backgroundManager = BackgroundManager.getInstance(this);
        backgroundManager.attach(getWindow());
    }

    private void initYConnect() {
        yConnectManager.init(this, yConnectClientId, yConnectRedirectUri, null);
    }

    private void routeStartup() {
        // A recommendation URL wins over a searched video. TextUtils.isEmpty treats null and ""
        // alike, so an absent extra falls through to the next case.
        if(!TextUtils.isEmpty(recommendationUrl)) {
            routeUrl(recommendationUrl);
        } else if (!TextUtils.isEmpty(globalSearchedVideo)){
            // This path does not subscribe to tvRouter.viewModel(), so view models the router
            // emits later are not turned into fragments here.
            showPlayerFor(globalSearchedVideo);
        } else {
            observeViewModel();
            showTopPage();
        }
    }

    private void routeUrl(String url) {
        observeViewModel();
        // The subscription exists before route is called, so it is in place when the router
        // produces the view model for this URL.
        tvRouter.route(url);
    }

    private void showPlayerFor(String videoId) {
        PlayerViewModel viewModel = PlayerViewModel_.getInstance_(this);
        Fragment fragment = tvRouter.createFragment(viewModel);
        viewModel.setBundle(PlayerViewModel.bundle(videoId));
        setNextFragment(fragment);
    }

    private void observeViewModel() {
        // Each view model the router emits becomes a fragment through ViewModelToFragmentFunc and
        // is set by FragmentSetterAction on the main thread. bindUntilEvent ends the subscription
        // at STOP.
        tvRouter
                .viewModel()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.STOP))
                .map(ViewModelToFragmentFunc.create(tvRouter))
                .subscribe(FragmentSetterAction.create(this));

        // A true error value shows loadingView and false hides it; onBackPressed sends false, so
        // the view is hidden on every back press.
        tvRouter.getError().asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Boolean>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(error -> setLoadingVisible((Boolean) error));
    }

    private void setLoadingVisible(Boolean error) {
        loadingView.setVisibility(error ? View.VISIBLE: View.GONE);
    }

    public void setNextFragment(Fragment fragment) {
        // Retained fragments keep their instance across configuration changes instead of being
        // recreated.
        fragment.setRetainInstance(true);

        String fragmentName = fragment.getClass().getSimpleName();

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // With a fragment already shown, the new one is added and the old one only hidden, so the
        // old keeps its views and state for when a pop brings it back.
        if (currentFragment != null) {
            //現在のフラグメントがnullでなかったら新しいフラグメントは足しとして使う
            transaction.add(R.id.content_fragment, fragment, fragmentName)
                    .hide(currentFragment);

        } else {
            transaction.replace(R.id.content_fragment, fragment, fragmentName);
        }

        // A back stack entry is recorded only when the class changes. For example, TvTopFragment_
        // then TvSearchFragment_ adds one entry; a second TvSearchFragment_ on top of the first
        // adds and hides but records none. The very first fragment never records one.
        if (currentFragment != null && !fragmentName.equals(currentFragment.getClass().getSimpleName())) {
            transaction.addToBackStack(fragmentName);
        }

        transaction.commit();
        // commit runs later, so the fragment manager may not yet list the new fragment;
        // currentFragment is set directly instead of being read back.
        currentFragment = fragment;
    }

    public void backFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.popBackStackImmediate();
        // The pop runs at once, so findFragmentById already sees the fragment left in the
        // container; with an empty back stack nothing is popped.
        currentFragment = fragmentManager.findFragmentById(R.id.content_fragment);
    }

    private void showTopPage() {
        TvTopViewModel_ viewModel = TvTopViewModel_.getInstance_(this);
        TvTopFragment fragment = new TvTopFragment_();
        fragment.setViewModel(viewModel);
        setNextFragment(fragment);
    }

    @Override
    public void onBackPressed() {
        // Clears the error flag first, even when the fragment then consumes the back press.
        tvRouter.getError().onNext(false);

        if(currentFragment instanceof TvMainActivity$OnFragmentBackPressedListener) {
            TvMainActivity$OnFragmentBackPressedListener backPressedListener
                    = (TvMainActivity$OnFragmentBackPressedListener) currentFragment;
            if(!backPressedListener.onFragmentBackPressed()) {
                return;
            }
        }
        FragmentManager fragmentManager = getFragmentManager();
        // With no back stack entries the default back handling runs and the activity finishes.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate();
        } else {
            super.onBackPressed();
        }
        // Re-reads the top fragment, since the pop may have changed it.
        currentFragment = fragmentManager.findFragmentById(R.id.content_fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only a fragment implementing OnPlayPauseClickedListener gets media keys. Fast forward or
        // R1, rewind or L1, and play/pause each call one callback and return false. Any other key,
        // or any other fragment, goes to the default handling.
        if (currentFragment instanceof TvPlayerControllerFragment.OnPlayPauseClickedListener) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                case KeyEvent.KEYCODE_BUTTON_R1:
                    ((TvPlayerControllerFragment.OnPlayPauseClickedListener) currentFragment)
                            .onFastForward();
                    return false;
                case KeyEvent.KEYCODE_MEDIA_REWIND:
                case KeyEvent.KEYCODE_BUTTON_L1:
                    ((TvPlayerControllerFragment.OnPlayPauseClickedListener) currentFragment)
                            .onRewind();
                    return false;
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    ((TvPlayerControllerFragment.OnPlayPauseClickedListener) currentFragment)
                            .onPlayPause();
                    return false;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onSearchRequested() {
        // Compares simple class names, so only a fragment whose class is exactly TvSearchFragment_
        // matches. A match restarts voice recognition instead of stacking another search screen.
        if (currentFragment != null && TvSearchFragment_.class.getSimpleName()
                .equals(currentFragment.getClass().getSimpleName())) {
            TvSearchFragment tvSearchFragment = (TvSearchFragment) currentFragment;
            tvSearchFragment.startRecognition();

        } else {
            // Below Android M there are no runtime permissions, so the check is skipped. On M and
            // later without RECORD_AUDIO, the rationale dialog comes first, and search opens only
            // after a grant in onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {

                showRequestPermissionDialog();

            } else {
                // TvSearchFragmentを表示する
                showSearchFragment();
            }
        }

        // Every path reports the search request as handled.
        return true;
    }

    public void showRequestPermissionDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The dialog has only an OK button; dismissing it another way sends no permission
            // request.
            builder.setMessage(permissionRationale)
                    .setPositiveButton("OK", this::onPermissionDialogClick)
                    .create()
                    .show();
        }
    }

    private void onPermissionDialogClick(DialogInterface dialog, int id) {
        this.requestPermissions(new String[]{
                Manifest.permission.RECORD_AUDIO},
                recordPermissionRequestCode);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        // Opens search only for this request code with a first result of PERMISSION_GRANTED; a
        // denial or an empty result array, as from a cancelled request, does nothing.
        if (requestCode == recordPermissionRequestCode
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showSearchFragment();
        }
    }

    private void showSearchFragment() {
        TvSearchViewModel_ viewModel = TvSearchViewModel_.getInstance_(this.getApplicationContext());
        Fragment fragment = tvRouter.createFragment(viewModel);
        setNextFragment(fragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        yConnectManager.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        yConnectManager.stop();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // After release the current fragment is dropped and the activity finishes, so every stop
        // ends this instance.
        yConnectManager.release();
        currentFragment = null;
        finish();
    }
}
