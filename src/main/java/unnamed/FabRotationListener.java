/*
 * Keeps a button's stored rotation p in step with the rotation of its w, calling v only when the
 * value changed since the last draw.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.d;

public class FabRotationListener implements ViewTreeObserver.OnPreDrawListener
{
    public final d button;

    public FabRotationListener(d button)
    {
        this.button = button;
    }

    @Override
    public boolean onPreDraw()
    {
        d button = this.button;

        float rot = button.w.getRotation();
        if(button.p != rot)
        {
            button.p = rot;
            button.v();
        }
        // Returning true lets the draw proceed.
        return true;
    }
}
