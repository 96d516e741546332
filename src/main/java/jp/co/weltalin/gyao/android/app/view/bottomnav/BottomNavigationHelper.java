package jp.co.weltalin.gyao.android.app.view.bottomnav;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationHelper {
    /**
     * Every message reads these shared fields when it runs, so it acts on the values from the most
     * recent request.
     */
    public static class VisibilityHandler extends Handler {

        public BottomNavigationView bottomNavigationView;
        public boolean visible;
        public boolean showChild;

        @Override
        public void handleMessage(Message msg) {
            if (visible) {
                bottomNavigationView.setVisibility(View.VISIBLE);
                if (showChild) {
                    BottomNavigationBehavior.findBehavior(bottomNavigationView).showChildIfNeeded(bottomNavigationView);
                } else {
                    BottomNavigationBehavior.findBehavior(bottomNavigationView).hideChildIfNeeded(bottomNavigationView);
                }
                return;
            }
            bottomNavigationView.setVisibility(View.GONE);
        }
    }

    /**
     * Handler() binds to the constructing thread's Looper, so the helper must be created on a
     * Looper thread, and messages run there.
     */
    public final VisibilityHandler handler = new VisibilityHandler();

    public void handleBottomNavigationVisibility(BottomNavigationView bottomNavigationView, Fragment fragment) {
        if (bottomNavigationView.getVisibility() == View.VISIBLE) {
            // Dropping any pending message means only the latest request takes effect.
            handler.removeMessages(0);
            handler.bottomNavigationView = bottomNavigationView;
            handler.visible = true;
            handler.showChild = true;
            handler.sendEmptyMessage(0);
        } else {
            handler.removeMessages(0);
            handler.bottomNavigationView = bottomNavigationView;
            handler.visible = true;
            handler.showChild = false;
            // An already visible bar is slid in at once. Otherwise the bar is made visible after
            // 300 ms but kept slid out.
            handler.sendEmptyMessageDelayed(0, 300);
        }
    }
}
