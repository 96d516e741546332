/*
 * Phone layout of the playback page. It places the shared player container inside playerView and
 * sizes that view to the full screen in landscape, or to a 16:9 strip of the screen width in
 * portrait. The related list is shown in recyclerView. The size is recomputed once the views are
 * bound, whenever the player is shown or hidden, and after each rotation. The scale button only
 * requests the opposite orientation, and the rotation that follows resizes the player. When the
 * page pauses, the orientation goes back to the user's setting.
 */
package jp.co.weltalin.gyao.android.app.scene.player;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.FragmentEvent;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.view.ErrorView;
import jp.co.weltalin.gyao.foundation.DeviceUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 端末用の動画再生ページのFragmentです。
 */
@EFragment(R.layout.fragment_player_phone)
public class PhonePlayerFragment extends PlayerFragment {

    @ViewById ViewGroup playerView;
    @ViewById ErrorView pageErrorView;
    @ViewById RecyclerView recyclerView;
    @ViewById(R.id.progress_bar_stub) ViewStub progressBarStub;

    @Override
    protected void initProgressBar() {
        // The stub can be inflated only once, so this must run once per view. Its visibility then
        // follows the fetching stream until the view is destroyed. The stream is switched to the
        // main thread because views can only be changed there.
        progressBarStub.inflate();
        viewModel.fetching()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(RxView.visibility(progressBarStub));
    }

    @Override
    protected ViewGroup getPlayerView() {
        return playerView;
    }

    @Override
    protected ErrorView getPageErrorView() {
        return pageErrorView;
    }

    @AfterViews
    void endAppIndexing() {
        // The player container is attached first, so the size set by changeFullscreenLayout
        // applies to the view that already holds it.
        playerView.addView(playerContainer);
        changeFullscreenLayout(isLandscape());
        setListLayout(recyclerView);
    }

    @Override
    protected void setPlayerViewVisibility(boolean isVisible) {
        // Visibility is set before changeFullscreenLayout because that method reads it. If
        // playerView were still GONE, a landscape call would return early and keep the small
        // layout.
        playerView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (!isVisible) {
            changeFullscreenLayout(false);
        } else {
            if (isLandscape()) {
                changeFullscreenLayout(true);
            }
        }
    }

    @Override
    protected void changeFullscreenLayout(boolean isLandscape) {
        DeviceUtil.Size screenSize = DeviceUtil.getDeviceSize(getActivity());
        // A GONE player view is taken as the error state.
        boolean isErrorView = getPlayerView().getVisibility() == View.GONE;

        if (isLandscape && isErrorView) {
            // プレイヤー非表示中は全画面レイアウトにしない
            return;
        }

        // In portrait the height is width*9/16 with integer division. For example, a 1080 px wide
        // screen gives 1080*9/16 = 607 px.
        if (isLandscape) {
            // 横表示
            playerView.setLayoutParams(new RelativeLayout.LayoutParams(screenSize.getWidth(), screenSize.getHeight()));
        } else {
            // 16:9のプレイヤーを表示
            playerView.setLayoutParams(new RelativeLayout.LayoutParams(screenSize.getWidth(), screenSize.getWidth() * 9 / 16));
        }

        setPlayerViewFullscreen(isLandscape);
    }

    @Override
    protected void onScaleButtonClicks() {
        // Flips the requested orientation. The resulting rotation reaches onConfigurationChanged,
        // which resizes the player.
        int orientation = isLandscape() ?
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        getActivity().setRequestedOrientation(orientation);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 再生ページから離れたら画面の向きをユーザ設定に戻す
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Resizes after each rotation, including rotations requested by the scale button.
        changeFullscreenLayout(isLandscape());
    }

}
