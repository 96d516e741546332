/*
 * Empty Dagger module: it declares no bindings, so including it contributes none.
 */
package jp.co.weltalin.gyao.android.app.sd.ui;

import dagger.Module;

@Module
public class FragmentModule {
}
