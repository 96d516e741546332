/*
 * Supplies the UDWrap to poll and receives its state changes.
 */
package jp.co.weltalin.android.yjvoice;

public abstract interface UserDicCallback {
  public abstract UDWrap getUserDicWrapper();

  public abstract void stateChanged(int event, int value);
}
