/*
 * Runnable that assigns transition names to two parallel lists of views, pairing each view with
 * the name at the same index in its matching list.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransitionImpl;

import java.util.ArrayList;

public class TransitionNameSetter implements Runnable {
    public final int count;
    public final ArrayList sharedNames;
    public final ArrayList sharedViews;
    public final ArrayList targetNames;
    public final ArrayList targetViews;

    public TransitionNameSetter(FragmentTransitionImpl fragmentTransitionImpl, int i, ArrayList sharedViews, ArrayList sharedNames, ArrayList targetViews, ArrayList targetNames) {
        this.count = i;
        this.sharedViews = sharedViews;
        this.sharedNames = sharedNames;
        this.targetViews = targetViews;
        this.targetNames = targetNames;
    }

    @Override // java.lang.Runnable
    public void run() {
        int i;
        // Count must not exceed any of the four list sizes, or get throws
        // IndexOutOfBoundsException. With count 2, views 0 and 1 of both lists are named; with
        // count 0 nothing changes.
        for (i = 0; i < this.count; i++) {
            ViewCompat.setTransitionName((View) this.sharedViews.get(i), (String) this.sharedNames.get(i));
            ViewCompat.setTransitionName((View) this.targetViews.get(i), (String) this.targetNames.get(i));
        }
    }
}
