/*
 * Rx error callback that passes each throwable to the subject through onNext, as an ordinary item,
 * so the subject keeps emitting after a failed batch instead of terminating.
 */
package unnamed;

import rx.functions.Action1;
import rx.subjects.Subject;

// Forwards a failed batch request to the given error subject.
public final class BatchErrorHandler implements Action1<Throwable> {
    private final Subject errorSubject;

    private BatchErrorHandler(Subject errorSubject) {
        this.errorSubject = errorSubject;
    }

    public static BatchErrorHandler create(Subject errorSubject) {
        return new BatchErrorHandler(errorSubject);
    }

    @Override
    public void call(Throwable throwable) {
        errorSubject.onNext(throwable);
    }
}
