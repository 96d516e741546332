package unnamed;

import android.view.View;

import jp.co.weltalin.android.voice.ui.internal.view.BeatingView;

/**
 * Kind 1: posted to the voice screen's BeatingView when recognition starts; starts its beat.
 */
public final class ViewPostRunnable implements Runnable {
    public final View view;
    public final int kind;

    public ViewPostRunnable(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((BeatingView) view).startBeat();
    }
}
