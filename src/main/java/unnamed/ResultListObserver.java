/*
 * Hands each result list from an RxJava 1 stream to the TV search fragment. Instances come only
 * from create, and each one keeps the fragment it was made for.
 */
package unnamed;

import java.util.List;

import jp.co.weltalin.gyao.android.app.scene.tvsearch.TvSearchFragment;

import rx.functions.Action1;

// Shows each new TV search result list on the main thread.
public final class ResultListObserver implements Action1<List> {
    private final TvSearchFragment fragment;

    private ResultListObserver(TvSearchFragment fragment) {
        this.fragment = fragment;
    }

    public static ResultListObserver create(TvSearchFragment fragment) {
        return new ResultListObserver(fragment);
    }

    @Override
    public void call(List results) {
        // The list is handled later on the fragment's handler, so the destroyed check runs at that
        // later time, not when the list arrives.
        fragment.handler.post(() -> {
            if (!TvSearchFragment.isDestroyed(fragment)) {
                TvSearchFragment.handleResults(fragment, results);
            }
        });
    }
}
