/*
 * Declares a single no-argument callback, onActiveItemClicked, for implementing types to handle.
 */
package jp.co.weltalin.gyao.android.app.scene;

public interface BottomNavigationFragment {
    void onActiveItemClicked();
}
