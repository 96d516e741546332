/*
 * A stateless RxJava 1 predicate over menu URL strings; the test itself is done by
 * MenuFragment.isNotEmptyText.
 */
package unnamed;

import jp.co.weltalin.gyao.android.app.scene.menu.MenuFragment;

import rx.functions.Func1;

// Passes only non-empty menu URLs.
public final class NonEmptyUriFilter implements Func1<String, Boolean> {
    public static NonEmptyUriFilter create() {
        return new NonEmptyUriFilter();
    }

    @Override
    public Boolean call(String uri) {
        return MenuFragment.isNotEmptyText(uri);
    }
}
