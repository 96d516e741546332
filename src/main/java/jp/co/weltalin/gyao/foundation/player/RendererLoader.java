/*
 * Contract for loaders that produce track renderers through an observable and accept cancellation.
 */
package jp.co.weltalin.gyao.foundation.player;

import rx.Observable;

public interface RendererLoader {
    Observable load();
    void cancel();
}
