/*
 * Concatenates two lists into a new ArrayList, with list1's elements first; neither input is
 * modified.
 */
package jp.co.weltalin.gyao.foundation;

import java.util.ArrayList;
import java.util.List;

public class ListUtil {
    public static List merge(List list1, List list2) {
        List result = new ArrayList(list1);
        result.addAll(list2);
        return result;
    }
}
