package unnamed;

import jp.co.weltalin.gyao.android.app.scene.menu.MenuFragment;
import jp.co.weltalin.gyao.foundation.network.DamClient;

import rx.functions.Func1;

// Maps a menu load error to whether reloading can fix it.
public final class RecoverableErrorMapper implements Func1<DamClient.DamException, Boolean> {
    public static RecoverableErrorMapper create() {
        return new RecoverableErrorMapper();
    }

    @Override
    public Boolean call(DamClient.DamException error) {
        return MenuFragment.isRecoverableError(error);
    }
}
