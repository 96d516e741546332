package unnamed;

import rx.functions.Action1;
import rx.subjects.Subject;

// Feeds a page's current filter id back into the shared filter subject.
public final class FilterSubjectBinder implements Action1<String> {
    private final Subject subject;

    private FilterSubjectBinder(Subject subject) {
        this.subject = subject;
    }

    public static FilterSubjectBinder create(Subject subject) {
        return new FilterSubjectBinder(subject);
    }

    @Override
    public void call(String filterId) {
        subject.onNext(filterId);
    }
}
