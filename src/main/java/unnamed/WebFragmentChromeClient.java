/*
 * Turns WebChromeClient callbacks into three RxJava 1 streams the fragment subscribes to. The
 * custom view and its callback are kept between show and hide, so hide can report the same view
 * and tell the WebView it is gone. All three are PublishSubjects, so a subscriber sees only events
 * emitted after it subscribes.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import rx.Observable;
import rx.subjects.PublishSubject;

// Chrome client of the old web scene: reports the loading progress and the full-screen custom
// views a page shows and hides.
public final class WebFragmentChromeClient extends WebChromeClient {
    private final PublishSubject<Integer> progressSubject = PublishSubject.create();
    private final PublishSubject<View> shownSubject = PublishSubject.create();
    private final PublishSubject<View> hiddenSubject = PublishSubject.create();
    private View customView;
    private CustomViewCallback customViewCallback;

    /**
     * asObservable hides the subject, so callers can subscribe but cannot emit.
     */
    public Observable<Integer> progress() {
        return progressSubject.asObservable();
    }

    public Observable<View> customViewShown() {
        return shownSubject.asObservable();
    }

    public Observable<View> customViewHidden() {
        return hiddenSubject.asObservable();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        progressSubject.onNext(newProgress);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        customView = view;
        customViewCallback = callback;
        shownSubject.onNext(view);
    }

    @Override
    public void onHideCustomView() {
        // A hide without an earlier show is ignored; both fields are cleared after the callback
        // runs, so a second hide does nothing.
        if (customView != null) {
            hiddenSubject.onNext(customView);
            customViewCallback.onCustomViewHidden();
            customView = null;
            customViewCallback = null;
        }
    }
}
