package unnamed;

import android.util.Pair;

import rx.functions.Func2;

// Pairs the previous user id with the current one.
public final class PreviousInfoCombiner implements Func2<String, String, Pair<String, String>> {
    public static PreviousInfoCombiner create() {
        return new PreviousInfoCombiner();
    }

    @Override
    public Pair<String, String> call(String previous, String current) {
        return new Pair<>(previous, current);
    }
}
