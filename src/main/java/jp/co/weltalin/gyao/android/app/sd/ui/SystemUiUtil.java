/*
 * Static helpers that change a window's system bars; no state is kept, and each call acts only on
 * the Window passed in. hideSystemUi and resetSystemUi replace the decor view's visibility flags.
 * The transparent and non-transparent pair recolor both bars on API 23 and above.
 * changeStatusBarColor sets only the status bar.
 */
package jp.co.weltalin.gyao.android.app.sd.ui;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.annotation.ColorInt;

public class SystemUiUtil {

    public static void hideSystemUi(Window window) {
        View decorView = window.getDecorView();
        // Replaces the current flags with an immersive full-screen layout
        int newUiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(newUiOptions);
    }

    public static void resetSystemUi(Window window) {
        View decorView = window.getDecorView();
        // SYSTEM_UI_FLAG_VISIBLE is zero, so this clears every flag hideSystemUi set, including
        // the layout flags.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public static void makeSystemUiTransparent(Window window) {
        // Below API 23 this method and makeSystemUiNonTransparent do nothing, leaving the bar
        // colors unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    public static void makeSystemUiNonTransparent(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setStatusBarColor(Color.BLACK);
            window.setNavigationBarColor(Color.BLACK);
        }
    }

    public static void changeStatusBarColor(Window window, @ColorInt Integer color) {
        // A null window or color makes the call a no-op; the Integer is unboxed only after this
        // check.
        if (window == null || color == null) return;
        window.setStatusBarColor(color);
    }
}
