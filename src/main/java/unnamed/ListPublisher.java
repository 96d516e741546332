/*
 * An RxJava 1 action that forwards each list it receives to the subject fixed at creation by
 * calling onNext, so that subject's subscribers get the list unchanged.
 */
package unnamed;

import java.util.List;

import rx.functions.Action1;
import rx.subjects.Subject;

// Publishes a finished list on the given subject.
public final class ListPublisher implements Action1<List> {
    private final Subject subject;

    private ListPublisher(Subject subject) {
        this.subject = subject;
    }

    public static ListPublisher create(Subject subject) {
        return new ListPublisher(subject);
    }

    @Override
    public void call(List list) {
        subject.onNext(list);
    }
}
