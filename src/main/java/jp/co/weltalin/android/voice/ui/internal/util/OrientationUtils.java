/*
 * Pins an activity to whatever rotation the screen has at call time, so later device turns no
 * longer rotate it.
 */
package jp.co.weltalin.android.voice.ui.internal.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import androidx.annotation.NonNull;

/**
 * Activityの向きを操作するヘルパークラス
 */
public class OrientationUtils {
    /**
     * Activityの向きを画面の向きにロックする
     *
     * @param activity ロック対象のActivity
     */
    public static void lockScreenOrientation(@NonNull final Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }
}
