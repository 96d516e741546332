/*
 * Holds a sec value with an ordered list of slk/pos pairs, each stored as an SlkPosData in the
 * order add is called.
 */
package jp.co.weltalin.yconnect.core.ult;

import java.util.ArrayList;
import java.util.List;

public class LinkData {

    public String sec;

    public List<SlkPosData> slkPosList;

    public LinkData(String sec) {
        this.sec = sec;
        this.slkPosList = new ArrayList<>();
    }

    /**
     * SeriesLink ParameterとPosition Parameterを追加します。
     * @param slk SeriesLinkParameter
     * @param pos PositionParameter
     */
    public void add(String slk, String pos) {
        // Duplicate pairs are kept; nothing is checked or merged.
        slkPosList.add(new SlkPosData(slk, pos));
    }

    public String getSec() {
        return this.sec;
    }

    /**
     * Returns the live list, so changes made by callers alter this object.
     */
    public List<SlkPosData> getSlkPosList() {
        return slkPosList;
    }


}
