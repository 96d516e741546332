package unnamed;

import androidx.mediarouter.app.MediaRouteButton;

import jp.co.weltalin.gyao.android.app.MainActivity_;

// Shows the cast introduction for a media route button; posted to the UI thread.
public final class ShowCastIntroductionTask implements Runnable {
    private final MainActivity_ activity;
    private final MediaRouteButton button;

    public ShowCastIntroductionTask(MainActivity_ activity, MediaRouteButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void run() {
        MainActivity_.callSuperShowCastIntroduction(activity, button);
    }
}
