/*
 * Scope annotation kept at runtime, so reflection can still read it on annotated elements.
 */
package jp.co.weltalin.gyao.android.app.sd.ui;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerFragment {
}
