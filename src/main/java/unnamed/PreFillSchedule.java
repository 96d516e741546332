/*
 * Keeps a target count per pre-fill type, a list of those types to walk through, and the sum of
 * all counts; index is a cursor that starts at zero.
 */
package unnamed;

import com.bumptech.glide.load.engine.prefill.PreFillType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 各{@code 大きさと設定(PreFillType)}と全体の限界数の保持
 */
public final class PreFillSchedule {
    public final Map<PreFillType, Integer> targetSizes;
    public final List<PreFillType> toPrefill;
    public int total;
    public int index;

    public PreFillSchedule(Map<PreFillType, Integer> map) {
        targetSizes = map;
        toPrefill = new ArrayList<>(targetSizes.keySet());
        for (Integer maxSize : map.values()) {
            // For example, counts 3 and 5 give a total of 8; a null count would throw when
            // unboxed.
            total = maxSize + total;
        }
    }
}
