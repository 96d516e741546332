/*
 * Supplies ViewPager pages, one SchedulePage per schedule section, and turns card clicks inside
 * any page into (page, item) pairs on itemSelected(). Section titles become the pager's page
 * titles, which the fragment uses as tab labels. setList swaps in a new list, and because
 * getItemPosition always answers POSITION_NONE, every page is rebuilt.
 */
package jp.co.weltalin.gyao.android.app.scene.schedules;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.gyao.foundation.value.Schedule;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import rx.Observable;
import rx.subjects.PublishSubject;

@EBean
public class SchedulesPagerAdapter extends PagerAdapter {
    @RootContext
    Context context;

    /**
     * Holds the caller's list itself, not a copy; it starts empty so getCount is 0 before any
     * setList.
     */
    private List<Schedule.Section> sections = new ArrayList<>();
    final private PublishSubject<Pair<Integer, Integer>> itemSelectedSubject = PublishSubject.create();

    public Observable<Pair<Integer, Integer>> itemSelected() {
        return itemSelectedSubject.asObservable();
    }

    public void setList(List<Schedule.Section> list) {
        // A null list is ignored and the previous sections stay in place.
        if (list != null) {
            sections = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new page with its own adapter is built on every call, and destroyItem removes it from
        // the container.
        SchedulePage page = SchedulePage_.build(context);

        // The position is captured at creation time; for example, a click on item 4 of page 2
        // emits (2, 4).
        page.getSchedulesRecyclerViewAdapter()
                .selected()
                .subscribe(item -> emitItemSelected(position, item));

        // Binding comes before addView, so the page already has its items and layout manager when
        // it is attached.
        page.bind(sections.get(position));
        container.addView(page);
        return page;
    }

    private void emitItemSelected(int page, Integer item) {
        itemSelectedSubject.onNext(Pair.create(page, item));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return sections.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged destroy and rebuild all pages
        // for the new list.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws for positions outside the current list, like sections.get.
        return sections.get(position).getTitle();
    }
}
