/*
 * Holds the state of one category screen: a title and category id read from a Bundle, a fetching
 * flag, the list of subcategories and an error stream. fetch loads the categories for the id
 * through DamClient into sectionList, raising fetching around the request and sending failures to
 * errorSubject. selectItem turns a tapped Category into a subcategory URL and routes to it.
 * setBundle must be called before fetch, since the id comes from the Bundle.
 */
package jp.co.weltalin.gyao.android.app.scene.tvcategory;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.smrtbeat.SmartBeat;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.gyao.android.app.Router;
import jp.co.weltalin.gyao.android.app.scene.ViewModel;
import jp.co.weltalin.gyao.foundation.MapUtil;
import jp.co.weltalin.gyao.foundation.ObservableProperty;
import jp.co.weltalin.gyao.foundation.network.DamClient;
import jp.co.weltalin.gyao.foundation.network.DamClient.DamException;
import jp.co.weltalin.gyao.foundation.network.UrlUtil;
import jp.co.weltalin.gyao.foundation.value.Category;
import jp.co.weltalin.gyao.foundation.value.HttpResponse;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import rx.Observable;
import rx.subjects.PublishSubject;

import unnamed.BundleKey;

@EBean
public class TvCategoryViewModel extends ViewModel {
    public static Bundle bundle(String title, String category) {
        // Uses the same BundleKey names that setBundle reads, so a Bundle built here carries title
        // and category through unchanged.
        Bundle b = new Bundle();
        b.putString(BundleKey.TITLE.name(), title);
        b.putString(BundleKey.CATEGORY.name(), category);
        return b;
    }

    @RootContext Context context;
    @Bean DamClient damClient;
    @Bean Router router;

    String title;
    private String categoryId;
    ObservableProperty<Boolean> fetching = new ObservableProperty<>(false);
    ObservableProperty<List<Category>> sectionList = new ObservableProperty<>(new ArrayList<Category>());
    private final PublishSubject<Throwable> errorSubject = PublishSubject.create();

    public String getTitle() {
        return title;
    }

    public ObservableProperty<Boolean> getFetching() {
        return fetching;
    }

    public ObservableProperty<List<Category>> getSectionList() {
        return sectionList;
    }

    public String getCategoryId() { return categoryId; }

    @Override
    public void setBundle(Bundle bundle) {
        super.setBundle(bundle);

        // A missing title becomes an empty string, while a missing category leaves categoryId
        // null, and then fetch makes no request.
        title = bundle.getString(BundleKey.TITLE.name(), "");
        categoryId = bundle.getString(BundleKey.CATEGORY.name());
    }

    @Override
    public void onAfterViews() {
        // ロガーにカテゴリのお知らせ
        SmartBeat.leaveBreadcrumbs("category");
    }

    public Observable<DamException> error() {
        return errorSubject.asObservable()
                .map(throwable -> (DamException) throwable);
    }

    public void selectItem(Category category) {
        Uri subcategory = router.buildAppSubcategoryUrl(category.getId());
        // The subcategory URL for the category's id is passed to UrlUtil.path with a map of title
        // to the category's title before it is routed.
        subcategory = UrlUtil.path(subcategory, MapUtil.create(
                "title", category.getTitle()
        ));
        router.route(subcategory);
    }

    public void fetch() {
        // With a null categoryId the filter drops the value, so no request is made, yet fetching
        // still goes true on subscribe and back to false on completion.
        Observable.just(categoryId)
                .filter(TvCategoryViewModel::nonNull)
                .flatMap(this::buildCategoryObservable)
                .doOnSubscribe(this::startFetching)
                .doOnTerminate(this::stopFetching)
                .subscribe(this::updateSections, errorSubject::onNext);
    }

    private static Boolean nonNull(String s) { return s != null; }
    private Observable<HttpResponse<List<Category>>> buildCategoryObservable(String categoryId) {
        String path = damClient.buildCategoryPath(categoryId, null);
        return damClient.getCategory(path);
    }

    private void stopFetching() {
        fetching.set(false);
    }

    private void startFetching() {
        fetching.set(true);
    }

    private void updateSections(HttpResponse<List<Category>> response) {
        // The response body replaces the whole list in one set.
        sectionList.set(response.getBody());
    }
}
