/*
 * Holds one current value in a BehaviorSubject, which get reads synchronously and asObservable
 * lets callers watch.
 */
package jp.co.weltalin.gyao.foundation;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class ObservableProperty<T> {
    private BehaviorSubject<T> subject = BehaviorSubject.create();

    public ObservableProperty(T initialValue) {
        set(initialValue);
    }

    /**
     * The subject replays its latest value, so first returns the current value without waiting.
     */
    public T get() {
        return subject
                .toBlocking()
                .first();
    }

    public void set(T value) {
        subject.onNext(value);
    }

    /**
     * Subscribers get the current value first, then only values that differ from the previous
     * emission by equals.
     */
    public Observable<T> asObservable() {
        return subject
                .asObservable()
                .distinctUntilChanged();
    }
}
