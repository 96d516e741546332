/*
 * Layout that turns configuration changes into a portrait-or-landscape callback for a single
 * registered RotateListener; setting a new listener replaces the old one, and removing it silences
 * the callbacks.
 */
package jp.co.weltalin.yconnect.sso;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Catch screen's rotating event by using original class.
 */

public class LinearLayoutWithListener extends LinearLayout {

    public RotateListener rotateListener;

    public interface RotateListener {
        /**
         * isVertical is true for portrait and false for landscape.
         */
        void onStateChange(boolean isVertical);
    }

    public LinearLayoutWithListener(Context context) {
        super(context);
    }

    public LinearLayoutWithListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // With no listener the change is only passed to the superclass.
        if (rotateListener == null) return;
        switch (newConfig.orientation){
            case Configuration.ORIENTATION_PORTRAIT:
                rotateListener.onStateChange(true);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                rotateListener.onStateChange(false);
                break;
            // Orientations other than portrait and landscape, such as undefined, produce no
            // callback.
            default:
                break;
        }
    }

    /**
     * Set RotateListener.
     * @param listener RotateListener
     */
    public void setRotateListener(RotateListener listener){
        rotateListener = listener;
    }

    /**
     * Remove RotateListener.
     */
    public void removeRotateListener(){
        rotateListener = null;
    }

}
