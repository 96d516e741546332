/*
 * Supplies the DCWrap to poll and receives each state event.
 */
package jp.co.weltalin.android.yjvoice;

public interface DataClientCallback {
    DCWrap getDataClientWrapper();
    void stateChanged(int event, int value);
}
