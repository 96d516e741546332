package unnamed;

import org.javatuples.Pair;

import rx.functions.Func2;

// Pairs the selected menu URL with the current section list.
public final class SectionPairCombiner implements Func2<String, SectionList, Pair> {
    public static SectionPairCombiner create() {
        return new SectionPairCombiner();
    }

    @Override
    public Pair call(String selection, SectionList sectionList) {
        return Pair.with(selection, sectionList);
    }
}
