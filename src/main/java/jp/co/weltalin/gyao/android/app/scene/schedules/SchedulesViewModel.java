package jp.co.weltalin.gyao.android.app.scene.schedules;

import android.os.Bundle;

import java.util.Collections;
import java.util.List;

import jp.co.weltalin.gyao.android.app.Router;
import jp.co.weltalin.gyao.android.app.scene.ViewModel;
import jp.co.weltalin.gyao.foundation.network.DamClient;
import jp.co.weltalin.gyao.foundation.value.Id;
import jp.co.weltalin.gyao.foundation.value.Schedule;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import rx.Observable;
import rx.Subscription;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * The old schedule screen: the schedule categories for the toolbar spinner, and the day-of-week
 * sections of the chosen category, one pager page each. The bundle names the category and the
 * day to open on; without them the first category and its first day are shown.
 */
@EBean
public class SchedulesViewModel extends ViewModel {

    static final String CATEGORY_KEY = "CATEGORY";
    static final String DAY_OF_WEEK_KEY = "DAY_OF_WEEK";

    @Bean
    DamClient damClient;

    @Bean
    Router router;

    private String categoryId;
    private String dayOfWeek;

    private final BehaviorSubject<CategoryInfo> categoryInfoSubject = BehaviorSubject.create((CategoryInfo) null);
    private final BehaviorSubject<List<Schedule.Section>> sectionListSubject =
            BehaviorSubject.create(Collections.<Schedule.Section>emptyList());
    private final BehaviorSubject<Boolean> fetchingSubject = BehaviorSubject.create(false);
    private final PublishSubject<DamClient.DamException> errorSubject = PublishSubject.create();
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private Subscription categorySubscription;

    /** The schedule categories and the position of the shown one. */
    public static class CategoryInfo {
        private final List<Id> list;
        private final int currentIndex;

        public CategoryInfo(List<Id> list, int currentIndex) {
            this.list = list;
            this.currentIndex = currentIndex;
        }

        public List<Id> getList() {
            return list;
        }

        public int getCurrentIndex() {
            return currentIndex;
        }
    }

    public static Bundle bundle(String categoryId, String dayOfWeek) {
        Bundle bundle = new Bundle();
        bundle.putString(CATEGORY_KEY, categoryId);
        bundle.putString(DAY_OF_WEEK_KEY, dayOfWeek);
        return bundle;
    }

    @Override
    public void setBundle(Bundle bundle) {
        super.setBundle(bundle == null ? new Bundle() : bundle);
        categoryId = getBundle().getString(CATEGORY_KEY);
        dayOfWeek = getBundle().getString(DAY_OF_WEEK_KEY);
    }

    public Observable<CategoryInfo> categoryInfo() {
        return categoryInfoSubject.asObservable();
    }

    public Observable<List<Schedule.Section>> sectionList() {
        return sectionListSubject.asObservable();
    }

    public Observable<Boolean> fetching() {
        return fetchingSubject.asObservable();
    }

    public Observable<DamClient.DamException> error() {
        return errorSubject.asObservable();
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    /** Loads the categories, then the sections of the bundle's category or of the first one. */
    @Override
    public void onAfterInject() {
        subscriptions.add(damClient.getScheduleIdList(damClient.buildScheduleIdListPath(null))
                .subscribe(this::applyCategories, this::notifyError));
    }

    private void applyCategories(List<Id> categories) {
        int index = 0;
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getId().equals(categoryId)) {
                index = i;
            }
        }
        categoryInfoSubject.onNext(new CategoryInfo(categories, index));
        if (!categories.isEmpty()) {
            selectCategory(categories.get(index).getId());
        }
    }

    public void selectCategory(String categoryId) {
        this.categoryId = categoryId;
        if (categorySubscription != null) {
            subscriptions.remove(categorySubscription);
        }
        fetchingSubject.onNext(true);
        categorySubscription = damClient.getSchedule(damClient.buildSchedulePath(categoryId, null))
                .doOnTerminate(() -> fetchingSubject.onNext(false))
                .subscribe(sectionListSubject::onNext, this::notifyError);
        subscriptions.add(categorySubscription);
    }

    public void selectDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    /** The id of the day shown on a pager page. */
    public String getSectionIdByIndex(int index) {
        return sectionListSubject.getValue().get(index).getId();
    }

    /** The pager page of a day; the first page when the day is not listed. */
    public int getSectionIndexById(String id) {
        List<Schedule.Section> sections = sectionListSubject.getValue();
        for (int i = 0; i < sections.size(); i++) {
            if (sections.get(i).getId().equals(id)) {
                return i;
            }
        }
        return 0;
    }

    /** Opens the item at the position on the page. */
    public void selectItem(int page, int position) {
        router.route(sectionListSubject.getValue().get(page).getItemList().get(position).getUrl());
    }

    private void notifyError(Throwable throwable) {
        errorSubject.onNext(DamClient.DamException.from(throwable));
    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
    }
}
