/*
 * Builds new HashMaps by merging maps, by copying one map, or from a flat key/value argument list.
 */
package jp.co.weltalin.gyao.foundation;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class MapUtil {

    @SafeVarargs
    public static <K, V> Map<K, V> merge(Map<K, V>... maps) {
        Map<K, V> retval = new HashMap<>();

        for(Map<K, V> map : maps) {
            if(map != null) {
                retval.putAll(map);
            }
        }

        return retval;
    }

    public static <K, V> Map<K, V> create(Map<K, V> map) {
        Map<K, V> retval = new HashMap<>();

        if(map != null) {
            retval.putAll(map);
        }

        return retval;
    }

    @SafeVarargs
    public static <T> Map<T, T> create(T... pairs) {
        return Observable
                .from(pairs)
                .buffer(2)
                .filter(it -> it.get(0) != null && it.get(1) != null)
                .reduce((Map<T, T>)new HashMap<T, T>(), (it, it2) -> {
                    it.put(it2.get(0), it2.get(1));
                    return it;
                })
                .toBlocking()
                .single();
    }

}
