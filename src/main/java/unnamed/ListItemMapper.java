package unnamed;

import jp.co.weltalin.gyao.foundation.value.Program;

import rx.functions.Func1;

// Takes the link ULT of a ranked program, which is what an impression reports.
public final class ListItemMapper implements Func1<Object, Object> {
    public static ListItemMapper a() {
        return new ListItemMapper();
    }

    @Override
    public Object call(Object program) {
        return ((Program) program).getUlt();
    }
}
