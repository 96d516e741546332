/*
 * When an animation ends, sets the checked state of helper.c_3 from helper.m and then calls start
 * on helper.s. The checked state is therefore applied before the next animation starts.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class TextFieldAnimatorListener extends AnimatorListenerAdapter {
    public final com.google.android.material.textfield.b helper;
    public TextFieldAnimatorListener(com.google.android.material.textfield.b helper) {
        this.helper = helper;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        com.google.android.material.textfield.b helper = this.helper;
        helper.c_3.setChecked(helper.m);
        this.helper.s.start();
    }
}
