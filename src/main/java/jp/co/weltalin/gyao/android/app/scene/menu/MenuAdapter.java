/*
 * Shows menu sections as one flat RecyclerView list and tracks which row is highlighted. Sections
 * arrive through setSectionList and the current URL through setSelected. combineLatest pairs the
 * two, and updateSelection finds the row whose item URL matches. A row click sets the highlight
 * directly and is published through selected(). sectionSubject holds the list that getItemCount
 * and onBindViewHolder read, and onDestroyView releases the per-row click subscriptions.
 */
package jp.co.weltalin.gyao.android.app.scene.menu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.foundation.value.Menu;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.res.StringRes;
import org.javatuples.Pair;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import unnamed.ItemClickAction;
import unnamed.ItemClickErrorAction;
import unnamed.MenuItemViewHolder;
import unnamed.NonEmptySectionFilter;
import unnamed.SectionList;
import unnamed.SectionPairCombiner;
import unnamed.SectionUpdateAction;

@EBean
public class MenuAdapter extends RecyclerView.Adapter<MenuItemViewHolder> {
    @RootContext
    Context context;

    /**
     * Holds the feature root URI, used as the selection when an empty URL is set.
     */
    @StringRes(R.string.uri_feature_root)
    String defaultTitle;

    private PublishSubject<String> selectionSubject = PublishSubject.create();

    /**
     * Seeded with an empty list, so getValue() is never null and the adapter reports zero rows
     * before sections arrive.
     */
    private BehaviorSubject<SectionList> sectionSubject =
            BehaviorSubject.create(new SectionList(new ArrayList<Menu.Section>()));

    private PublishSubject<Menu.Item> selectedSubject = PublishSubject.create();

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Row index to highlight; 0 until a match is found or a row is clicked.
     */
    private int selectedPosition;

    public Observable<Menu.Item> selected() {
        // Exposes clicks as a read-only stream so callers cannot push items.
        return selectedSubject.asObservable();
    }

    @AfterInject
    public void init() {
        // combineLatest waits for both sources, so no pair is produced until setSelected has been
        // called at least once. distinctUntilChanged keeps an identical URL or list from repeating
        // the scan.
        Observable.combineLatest(
                selectionSubject.asObservable().distinctUntilChanged(),
                sectionSubject.asObservable().distinctUntilChanged(),
                SectionPairCombiner.create()
        )
        .filter(NonEmptySectionFilter.create())
        .subscribe(SectionUpdateAction.create(this));
    }

    private static Boolean hasItems(Pair input) {
        return (((SectionList)input.getValue1()).count() != 0);
    }

    private void updateSelection(Pair pair) {
        String selection = (String)pair.getValue0();
        SectionList sectionList = (SectionList)pair.getValue1();
        String s = selection.isEmpty() ? defaultTitle : selection;
        // Falls back to row 0 when no item URL matches, so a URL outside the menu highlights the
        // first row.
        selectedPosition = 0;

        for (int i = 0; i < sectionList.count(); i++) {
            Pair position = sectionList.positionAt(i);
            // positionAt turns the flat index into a (section, item) pair for itemAt.
            Menu.Item item = sectionList.itemAt(((Integer)position.getValue0()).intValue(), ((Integer)position.getValue1()).intValue());
            if (item.getUrl().equals(s)) {
                selectedPosition = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void setSelected(String url) {
        selectionSubject.onNext(url);
    }

    public void setSectionList(List sections) {
        // Null or empty input is ignored, so the shown list is never replaced by an empty one.
        if (sections != null && !sections.isEmpty()) sectionSubject
                .onNext(new SectionList(sections));
    }

    @Override
    public void onBindViewHolder(MenuItemViewHolder holder, int position) {
        // Sets the highlight on every bind so a recycled view drops a stale selected state.
        MenuItemViewHolder.menuItemView(holder).setSelected(selectedPosition == position);

        Pair pair = sectionSubject.getValue().positionAt(position);
        holder.bind(
                position,
                sectionSubject.getValue().itemAt(((Integer)pair.getValue0()).intValue(), ((Integer)pair.getValue1()).intValue()),
                isFirstInSection(position),
                isLastInSection(position),
                isSectionEndExceptLast(position)
        );
    }

    @Override
    public int getItemCount() {
        return sectionSubject.getValue().count();
    }

    @Override
    public MenuItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MenuItemView view = MenuItemView_.build(context);
        MenuItemViewHolder holder = new MenuItemViewHolder(view);
        // Each created holder adds one click subscription, kept until onDestroyView clears the
        // set.
        subscriptions.add(
                RxView.clicks(MenuItemViewHolder.menuItemView(holder)).subscribe(ItemClickAction.create(this, holder), ItemClickErrorAction.create()));
        return holder;
    }

    private void onItemClicked(MenuItemViewHolder holder, Void aVoid) {
        selectedPosition = holder.boundPosition();
        selectedSubject.onNext(holder.boundItem());
        // Refreshes every row so the previously highlighted one is redrawn unselected.
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Errors from the click stream end here with no effect.
     */
    private static void ignoreError(Throwable e) {}

    private boolean isFirstInSection(int position) {
        return ((((Integer)(sectionSubject.getValue().positionAt(position)).getValue1())) == 0);
    }

    private boolean isLastInSection(int position) {
        Pair pair = sectionSubject.getValue().positionAt(position);
        // value0 indexes the section list and value1 is the item index. The row is last when
        // value1 equals that section's size minus one, e.g. (1, 2) in a three-item section.
        return (((Integer)pair.getValue1()) == (((Menu.Section) sectionSubject.getValue().sections.get(((Integer)pair.getValue0()))).getItemList().size() - 1));
    }

    private boolean isSectionEndExceptLast(int position) {
        // True at the end of every section except the final row of the whole list. With sections
        // of 2 and 3 items, if rows 1 and 4 map to (0, 1) and (1, 2), row 1 qualifies but row 4
        // does not.
        return (isLastInSection(position) && (position != sectionSubject.getValue().count() - 1));
    }

    public void onDestroyView() {
        // Releases the row click subscriptions; the combineLatest subscription made in init is not
        // in this set.
        subscriptions.clear();
    }

    /**
     * Public entry to hasItems: true when the pair's section list has at least one row.
     */
    public static Boolean isSectionPopulated(Pair input) {
        return (hasItems(input));
    }

    /**
     * Public entry to ignoreError for code outside the class.
     */
    public static void onError(Throwable e) {
        ignoreError(e);
    }

    /**
     * Forwards a row click to the private onItemClicked on the given adapter.
     */
    public static void dispatchItemClick(MenuAdapter adapter, MenuItemViewHolder holder, Void input) {
        (adapter).onItemClicked(holder, input);

    }

    /**
     * Forwards a (selection, sections) pair to the private updateSelection.
     */
    public static void dispatchSectionUpdate(MenuAdapter adapter, Pair input) {
        (adapter).updateSelection(input);
    }


}
