/*
 * Turns feature sections into a flat list of CatalogItem rows for a RecyclerView. setList builds
 * the rows: each section gives a header row, one row per item, and for some sections a trailing
 * link row. An item's type is chosen from its section id, its position, the device and the
 * category. Creating, binding and view types are handed to delegateManager, which keys them by the
 * type's ordinal. Clicks on any holder are pushed through selectionSubject, and onDestroyView
 * completes that stream and drops the click subscriptions.
 */
package jp.co.weltalin.gyao.android.app.scene.feature;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.weltalin.gyao.android.app.GyaoApplication;
import jp.co.weltalin.gyao.android.app.value.CatalogItem;
import jp.co.weltalin.gyao.foundation.value.Feature;
import jp.co.weltalin.gyao.foundation.value.Item;
import jp.co.weltalin.gyao.foundation.value.LinkUlt;
import jp.co.weltalin.gyao.foundation.yconnect.YConnectManager;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.res.StringRes;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

@EBean
public class FeatureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @RootContext Context context;
    @App GyaoApplication app;
    @StringRes String defaultCategoryId;
    @Bean FeatureAdapterDelegateManager delegateManager;
    @Bean YConnectManager connectManager;

    /**
     * Completed in onDestroyView, after which selected() emits nothing more.
     */
    private PublishSubject<CatalogItem> selectionSubject = PublishSubject.create();

    private List<CatalogItem> items = new ArrayList<>();

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Compared with defaultCategoryId when item types are chosen; it must be set before setList
     * for that to take effect.
     */
    private String categoryId = "";

    public Observable<CatalogItem> selected() {
        return selectionSubject.asObservable();
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Replaces every row at once and refreshes the whole list rather than single positions.
     */
    public void setList(List<Feature.Section> sections) {
        items = buildCatalogItems(sections);

        notifyDataSetChanged();
    }

    private List<CatalogItem> buildCatalogItems(List<Feature.Section> sections) {
        final List<CatalogItem> catalogItems = new ArrayList<>();

        // doOnNext runs before subscribe for each section, so every section's header row precedes
        // its item rows.
        Observable.from(sections)
                .doOnNext(section -> addHeaderItem(catalogItems, section))
                .subscribe(section -> addSectionItems(catalogItems, section));

        return catalogItems;
    }

    private void addHeaderItem(List<CatalogItem> catalogItems, Feature.Section section) {
        Item link = section.getLink();

        // include the section title in the url as a query parameter
        boolean isEmpty = link.getUrl().isEmpty();
        // For example, link url "/list" and title "News" give "/list?title=News", while an empty
        // link url stays empty.
        String url = isEmpty ? "" : link.getUrl() + "?title=" + section.getTitle();

        // no link for the history section when the user is not logged in
        if (section.getId().equals(FeatureSection.HISTORY.toString()) && ! connectManager.isLogin()) {
            url = "";
        }

        catalogItems.add(
                new CatalogItem(CatalogItem.Type.HEADER, 0,
                        section.getTitle(), url,
                        "", null,
                        // empty ult for the history section when the user is not logged in
                        section.getId().equals(FeatureSection.HISTORY.toString()) && ! connectManager.isLogin() ? new LinkUlt(new HashMap<String, String>()) : link.getLinkUlt(),
                        false
                ));
    }

    private void addSectionItems(List<CatalogItem> catalogItems, Feature.Section section) {
        List<Item> sectionItems = section.getItemList();
        // The position passed on is the item's index within its own section, starting at 0 for
        // each section.
        for (int i = 0, size = sectionItems.size(); i < size; i++) {
            catalogItems.add(new CatalogItem(
                    resolveItemType(section.getId(), i, categoryId.equals(defaultCategoryId), app.isTablet()),
                    i,
                    sectionItems.get(i)));
        }

        boolean linkIsAvailable = !TextUtils.isEmpty(section.getLink().getUrl());
        boolean isDynamicItem = section.getId().equals(FeatureSection.UPDATES.toString()) ||
                (section.getId().equals(FeatureSection.HISTORY.toString()) && !connectManager.isLogin());
        // A link row is appended only for the updates section, or for the history section when
        // logged out, and only if its url is non-empty; its position is the section's item count.
        if (linkIsAvailable && isDynamicItem) {
            catalogItems.add(new CatalogItem(CatalogItem.Type.LINK, sectionItems.size(), section.getLink()));
        }
    }

    /**
     * The checks run in order and the first match wins, so the position-0 checks must stay ahead
     * of the general ones for their sections. For example, UPDATES at position 0 gives WIDE, and
     * at position 1 on a phone gives MIDDLE_CARD. SPECIALS outside the default category falls
     * through to MIDDLE_CARD.
     */
    private static CatalogItem.Type resolveItemType(String sectionId,
                                                    int position,
                                                    boolean isDefaultCategory,
                                                    boolean isTablet) {
        CatalogItem.Type type;

        if (sectionId.equals(FeatureSection.JUMBOTRON.toString())) {
            type = CatalogItem.Type.JUMBOTRON;

        } else if (sectionId.equals(FeatureSection.PICKUPS.toString())) {
            type = CatalogItem.Type.LARGE_CARD;

        } else if (sectionId.equals(FeatureSection.NOTICE.toString())) {
            type = CatalogItem.Type.NOTICE;

        } else if (sectionId.equals(FeatureSection.THEMED_PICKUPS.toString())) {
            type = isTablet ? CatalogItem.Type.MIDDLE_CARD : CatalogItem.Type.SMALL_CARD;

        } else if (sectionId.equals(FeatureSection.UPDATES.toString()) && position == 0) {
            type = CatalogItem.Type.WIDE;

        } else if (sectionId.equals(FeatureSection.UPDATES.toString())) {
            type = isTablet ? CatalogItem.Type.SMALL_CARD : CatalogItem.Type.MIDDLE_CARD;

        } else if (sectionId.equals(FeatureSection.CATEGORY.toString()) && position == 0) {
            type = CatalogItem.Type.WIDE;

        } else if (sectionId.equals(FeatureSection.CATEGORY.toString())) {
            type = isTablet ? CatalogItem.Type.MIDDLE_CARD : CatalogItem.Type.SMALL_CARD;

        } else if (sectionId.equals(FeatureSection.RANKING.toString())) {
            type = CatalogItem.Type.RANKING;

        } else if (sectionId.equals(FeatureSection.SPECIALS.toString()) && isDefaultCategory) {
            type = isTablet ? CatalogItem.Type.SMALL_CARD : CatalogItem.Type.LIST;

        } else if (sectionId.equals(FeatureSection.ANNOUNCEMENTS.toString())) {
            type = isTablet ? CatalogItem.Type.SMALL_CARD : CatalogItem.Type.LIST;

        } else if (sectionId.equals(FeatureSection.INFORMATION.toString())) {
            type = isTablet ? CatalogItem.Type.SMALL_CARD : CatalogItem.Type.LIST;

        } else if (sectionId.equals(FeatureSection.SUB_CATEGORIES.toString())) {
            type = CatalogItem.Type.TEXT;

        } else {
            type = CatalogItem.Type.MIDDLE_CARD;
        }

        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new holder gets its click subscription here once; rebinding changes only its item,
        // so a click reports the item shown at that moment.
        FeatureAdapter$FeatureViewHolder viewHolder = delegateManager.onCreateViewHolder(context, parent, viewType);
        subscriptions.add(RxView.clicks(viewHolder.getView())
            .subscribe(click -> onItemClicked(viewHolder, click)));
        return viewHolder;
    }

    private void onItemClicked(FeatureAdapter$FeatureViewHolder viewHolder, Void unused) {
        selectionSubject.onNext(viewHolder.getItem());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // delegateManager picks the delegate from the item's type, matching the view type returned
        // for this position.
        CatalogItem item = items.get(position);
        delegateManager.onBindViewHolder(item, holder);
    }

    @Override
    public int getItemViewType(int position) {
        return delegateManager.getItemViewType(items, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The columns an item takes in the page's 12-column grid: small cards a third, middle cards a
     * half, every other item the full row.
     */
    public int getSpanSize(int position) {
        switch (items.get(position).getType()) {
            case SMALL_CARD:
                return 4;
            case MIDDLE_CARD:
                return 6;
            default:
                return 12;
        }
    }

    /**
     * Holders created after this still subscribe to clicks, but their clicks go to an already
     * completed subject.
     */
    public void onDestroyView() {
        selectionSubject.onCompleted();
        subscriptions.clear();
    }
}
