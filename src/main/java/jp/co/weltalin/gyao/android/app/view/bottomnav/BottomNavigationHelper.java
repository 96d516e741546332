/*
 * Controls how the bottom navigation bar appears when a screen is shown, and builds each tab's
 * root fragment. All visibility requests go through one reused Handler. Each request first clears
 * pending messages, then writes its settings into the handler's fields and posts message 0. As a
 * result, only the latest request runs, and handleMessage reads the fields as they are when it
 * runs.
 */
package jp.co.weltalin.gyao.android.app.view.bottomnav;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import jp.co.weltalin.gyao.android.app.scene.SceneFragmentFactory;
import jp.co.weltalin.gyao.android.app.scene.SceneParams;
import jp.co.weltalin.gyao.android.app.sd.ui.feature.FeatureParams;
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.MyListParams;
import jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.MyListViewModel;
import jp.co.weltalin.gyao.android.app.ui.calendar.CalendarParams;
import jp.co.weltalin.gyao.android.app.ui.other.OtherParams;
import jp.co.weltalin.gyao.android.app.ui.search.root.RootSearchParams;
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId;

public class BottomNavigationHelper {
    /**
     * Applies the stored settings on the handler's thread. It makes the bar VISIBLE and asks its
     * behavior to slide the bar in or out, or sets the bar GONE when visible is false.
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
     * The no-argument Handler constructor binds this handler to the looper of the thread that
     * creates the helper.
     */
    public final VisibilityHandler handler = new VisibilityHandler();

    /**
     * A bar that is already visible is slid in at once. Otherwise, after 300 ms, it is made
     * visible but kept slid out. Removing message 0 first means a quick second call replaces the
     * pending one instead of both running.
     */
    public void handleBottomNavigationVisibility(BottomNavigationView bottomNavigationView, Fragment fragment) {
        if (bottomNavigationView.getVisibility() == View.VISIBLE) {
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
            handler.sendEmptyMessageDelayed(0, 300);
        }
    }

    /**
     * The root screen of the tab with the given menu item id; the top screen for an unknown id.
     */
    public Fragment fragment(@IdRes int itemId) {
        SceneParams params;
        switch (BottomNavigationItem.of(itemId)) {
            case CALENDAR:
                params = new CalendarParams(null, null);
                break;
            case SEARCH:
                params = RootSearchParams.INSTANCE;
                break;
            case MY_LIST:
                params = new MyListParams(MyListViewModel.PageType.HISTORY_VIEW);
                break;
            case OTHER:
                params = OtherParams.INSTANCE;
                break;
            default:
                params = new FeatureParams(GenreId.ALL);
                break;
        }
        return SceneFragmentFactory.create(params);
    }
}
