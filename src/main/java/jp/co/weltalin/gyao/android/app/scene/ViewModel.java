package jp.co.weltalin.gyao.android.app.scene;

import android.os.Bundle;

/**
 * Base of the scene view models. A scene is described by its bundle: a fragment keeps the bundle
 * as instance state and hands it back through setBundle when the view model is rebuilt. The
 * fragment forwards its lifecycle through the on* hooks, which do nothing here.
 */
public class ViewModel {

    private Bundle bundle = new Bundle();

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void onAfterInject() {
    }

    public void onAfterViews() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }
}
