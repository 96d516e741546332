package unnamed;

import android.view.MotionEvent;

import io.reactivex.rxjava3.functions.Function;

public final class TouchDownOrMoveFunction implements Function {
    public static final TouchDownOrMoveFunction INSTANCE = new TouchDownOrMoveFunction();

    @Override
    public final Object apply(Object motionEvent) {
        int action = ((MotionEvent) motionEvent).getAction();
        // True only for ACTION_DOWN (0) and ACTION_MOVE (2); UP, CANCEL and pointer actions give
        // false. A non-MotionEvent argument throws ClassCastException.
        return action == 0 || action == 2;
    }
}
