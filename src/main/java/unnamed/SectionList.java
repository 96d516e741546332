/*
 * Wraps the menu's sections so an adapter can count, locate and read rows by one flat position
 * running across all sections.
 */
package unnamed;

import java.util.List;

import org.javatuples.Pair;

import jp.co.weltalin.gyao.foundation.value.Menu;

// The drawer menu's sections seen as one flat list of rows.
public final class SectionList {
    /**
     * Each element must be a Menu.Section; any other element throws ClassCastException.
     */
    public final List sections;

    public SectionList(List sections) {
        this.sections = sections;
    }

    /**
     * Sums the item counts of all sections.
     */
    public int count() {
        int count = 0;
        for (Object section : sections) {
            count += ((Menu.Section) section).getItemList().size();
        }
        return count;
    }

    // (section index, index within that section) of a flat row.
    public Pair<Integer, Integer> positionAt(int position) {
        // Example with section sizes 3 and 2: position 4 is not below 3, so rest becomes 1; then 1
        // < 2 returns (1, 1). Empty sections are never matched.
        int rest = position;
        for (int i = 0; i < sections.size(); i++) {
            int size = ((Menu.Section) sections.get(i)).getItemList().size();
            if (rest < size) {
                return Pair.with(i, rest);
            }
            rest -= size;
        }
        // Reached only when the position is at or past the total row count.
        throw new IndexOutOfBoundsException("position " + position + " of " + count());
    }

    public Menu.Item itemAt(int section, int index) {
        return ((Menu.Section) sections.get(section)).getItemList().get(index);
    }
}
