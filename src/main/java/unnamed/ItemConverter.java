package unnamed;

import jp.co.weltalin.gyao.foundation.value.Video;

import rx.functions.Func1;

// Takes the link ULT of a listed video, which is what an impression reports.
public final class ItemConverter implements Func1<Object, Object> {
    public static ItemConverter create() {
        return new ItemConverter();
    }

    @Override
    public Object call(Object video) {
        return ((Video) video).getUlt();
    }
}
