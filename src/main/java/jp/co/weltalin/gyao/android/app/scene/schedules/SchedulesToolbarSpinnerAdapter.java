/*
 * Backs the toolbar category spinner with a list of Id entries and shows each entry's title. The
 * closed spinner uses a simple item layout, and the open list uses a dropdown layout with
 * separator lines at its top and bottom edges. Selections reach the listener built in init, which
 * reports positions into selectedSubject through selectedSubjectOf, and subscribers to selected()
 * then receive them. init must run before getView, getDropDownView or getItemSelectedListener are
 * used, because it sets the activity they inflate with and the listener.
 */
package jp.co.weltalin.gyao.android.app.scene.schedules;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.foundation.value.Id;

import org.androidannotations.annotations.EBean;

import rx.Observable;
import rx.subjects.PublishSubject;

import unnamed.SpinnerItemSelectedListener;

@EBean
public class SchedulesToolbarSpinnerAdapter extends BaseAdapter {
    private List<Id> items = new ArrayList<>();
    final private PublishSubject<Integer> selectedSubject = PublishSubject.create();
    /**
     * Used only to get the layout inflater; it stays null until init is called.
     */
    private Activity activity;
    private AdapterView.OnItemSelectedListener itemSelectedListener;

    public AdapterView.OnItemSelectedListener getItemSelectedListener() {
        return itemSelectedListener;
    }

    public Observable<Integer> selected() {
        return selectedSubject.asObservable();
    }

    public void init(Activity activity) {
        this.activity = activity;
        // The listener is given this adapter so it can reach the subject through
        // selectedSubjectOf.
        itemSelectedListener = new SpinnerItemSelectedListener(this);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions stand in as IDs.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        // Reuses convertView only when its tag marks it as a closed-spinner view, because a
        // dropdown view could also be passed in.
        if (convertView == null
                || !convertView.getTag().toString().equals("nonDropdown")) {
            v = activity
                    .getLayoutInflater()
                    .inflate(R.layout.support_simple_spinner_dropdown_item, parent, false);
            v.setTag("nonDropdown");
        } else {
            v = convertView;
        }

        ((TextView) v).setText(getTitleAt(position));
        return v;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View v;
        // Reuses convertView only when its tag marks it as a dropdown view built here.
        if (convertView == null
                || !convertView.getTag().toString().equals("dropdown")) {
            v = activity
                    .getLayoutInflater()
                    .inflate(R.layout.spinner_dropdown, parent, false);
            v.setTag("dropdown");
        } else {
            v = convertView;
        }

        // 一番上のアイテムだけ上のセパレータを、
        // 一番下のアイテムだけ下のセパレータを表示する。
        v.findViewById(R.id.top_separator).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // Example with 3 items: position 0 shows only the top separator, position 2 shows only the
        // bottom one and position 1 shows neither; a single item shows both.
        v.findViewById(R.id.bottom_separator).setVisibility(
                position == items.size() - 1 ? View.VISIBLE : View.GONE);

        ((TextView)v.findViewById(android.R.id.title)).setText(getTitleAt(position));
        return v;
    }

    private String getTitleAt(int position) {
        // A position outside the list gives an empty title instead of throwing.
        return (position >= 0 && position < items.size()) ? items.get(position).getTitle() : "";
    }

    public void setItems(List<Id> items) {
        // Stores the caller's list without notifying observers; the fragment calls this before
        // passing the adapter to the spinner.
        this.items = items;
    }

    /**
     * Static entry point so the spinner's item listener can report the chosen position.
     */
    public static PublishSubject<Integer> selectedSubjectOf(SchedulesToolbarSpinnerAdapter adapter) {
        return adapter.selectedSubject;
    }
}
