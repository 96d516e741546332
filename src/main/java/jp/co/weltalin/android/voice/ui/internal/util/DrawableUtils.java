/*
 * Tints a drawable in place with one color through the compat library.
 */
package jp.co.weltalin.android.voice.ui.internal.util;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Drawable操作ヘルパークラス
 */
public class DrawableUtils {
    // Drawableの色変更
    public static void setTint(@NonNull final Drawable drawable, @ColorInt final int tint) {
        // mutate() keeps the tint from spreading to other drawables that share the same constant
        // state.
        DrawableCompat.setTint(DrawableCompat.wrap(drawable).mutate(), tint);
    }
}
