/*
 * Holds the app's custom permission name as a string constant.
 */
package jp.co.weltalin.gyao.android.app;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="jp.co.weltalin.gyao.android.app.permission.C2D_MESSAGE";
  }
}
