package unnamed;

import android.app.Fragment;

import jp.co.weltalin.gyao.android.app.scene.menu.CurrentUri;

import rx.functions.Func1;

// Maps the fragment shown in the drawer shell to the menu URL it stands for.
public final class CurrentUriMapper implements Func1<Fragment, String> {
    private final CurrentUri currentUri;

    private CurrentUriMapper(CurrentUri currentUri) {
        this.currentUri = currentUri;
    }

    public static CurrentUriMapper create(CurrentUri currentUri) {
        return new CurrentUriMapper(currentUri);
    }

    @Override
    public String call(Fragment fragment) {
        return currentUri.currentUri(fragment);
    }
}
