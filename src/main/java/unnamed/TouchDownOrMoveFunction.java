package unnamed;

import android.view.MotionEvent;

import io.reactivex.rxjava3.functions.Function;

public final class TouchDownOrMoveFunction implements Function {
    public static final TouchDownOrMoveFunction INSTANCE = new TouchDownOrMoveFunction();

    @Override
    public final Object apply(Object motionEvent) {
        int action = ((MotionEvent) motionEvent).getAction();
        // True only for ACTION_DOWN and ACTION_MOVE; UP, CANCEL and pointer actions give false. A
        // non-MotionEvent argument throws ClassCastException.
        return action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
    }
}
