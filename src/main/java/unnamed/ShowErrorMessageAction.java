/*
 * RxJava 1 action that gives each menu load error to the menu fragment's static
 * showErrorMessageFrom, together with the fragment. Instances come only from create.
 */
package unnamed;

import jp.co.weltalin.gyao.android.app.scene.menu.MenuFragment;
import jp.co.weltalin.gyao.foundation.network.DamClient;

import rx.functions.Action1;

// Puts a menu load error's message on the error view.
public final class ShowErrorMessageAction implements Action1<DamClient.DamException> {
    private final MenuFragment fragment;

    private ShowErrorMessageAction(MenuFragment fragment) {
        this.fragment = fragment;
    }

    public static ShowErrorMessageAction create(MenuFragment fragment) {
        return new ShowErrorMessageAction(fragment);
    }

    @Override
    public void call(DamClient.DamException value) {
        MenuFragment.showErrorMessageFrom(fragment, value);
    }
}
