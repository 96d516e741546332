/*
 * Supplies the no-data search view as a fragment and binds its resultView text field once the view
 * exists. The layout is inflated here only if the parent's onCreateView returns null. During
 * onCreate it swaps in its own notifier so the registration in init_ attaches this instance, then
 * puts the previous notifier back. After onViewCreated that notifier calls onViewChanged, which
 * finds the text view through findViewById and then calls setupWidth. onDestroyView clears both
 * the stored root and resultView.
 */
package jp.co.weltalin.gyao.android.app.scene.tvsearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.co.weltalin.gyao.android.app.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TvSearchNoDataFragment_
    extends TvSearchNoDataFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public TvSearchNoDataFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The replace, register, restore order matters: init_ registers with whichever notifier is
        // current, so calling it outside this window would attach the listener to another notifier
        // and notifyViewChanged in onViewCreated would not reach this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        // Before onCreateView and after onDestroyView there is no root, so lookups in those
        // windows return null instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the parent class wins; the fixed layout is inflated only as a
        // fallback, with attachToRoot false because the fragment manager adds the view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_tv_search_no_data, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        resultView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The cast expects the id to be a TextView in the inflated layout; setupWidth runs only
        // after the field is assigned, so it can read resultView.
        resultView = ((TextView) hasViews.internalFindViewById(R.id.tv_search_recent_text));
        setupWidth();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder
    {


        public FragmentBuilder_() {
        }

        @Override
        public TvSearchNoDataFragment build() {
            TvSearchNoDataFragment_ fragment_ = new TvSearchNoDataFragment_();
            // The Bundle collected by the builder becomes the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
