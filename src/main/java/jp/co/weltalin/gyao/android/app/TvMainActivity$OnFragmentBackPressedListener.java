/*
 * Lets the current fragment veto back handling; returning false stops TvMainActivity popping.
 */
package jp.co.weltalin.gyao.android.app;

public interface TvMainActivity$OnFragmentBackPressedListener {
    boolean onFragmentBackPressed();
}
