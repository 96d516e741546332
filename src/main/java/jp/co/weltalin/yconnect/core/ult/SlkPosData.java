/*
 * Plain holder for one slk/pos string pair, as stored in LinkData's list.
 */
package jp.co.weltalin.yconnect.core.ult;

public class SlkPosData {

    public String slk;

    public String pos;

    public SlkPosData(String slk, String pos) {
        this.slk = slk;
        this.pos = pos;
    }

    public String getPos() {
        return pos;
    }

    public String getSlk() {
        return slk;
    }
}
