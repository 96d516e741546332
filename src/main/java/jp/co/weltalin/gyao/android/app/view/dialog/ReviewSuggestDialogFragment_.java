/*
 * Subclass of ReviewSuggestDialogFragment that carries out the injection and binding its
 * annotations describe. onCreate fills in the strings and the Router and EventTracker beans.
 * onCreateView inflates dialog_reviewsuggest when the parent returns no view. onViewCreated fires
 * the notifier, which calls onViewChanged to find messageView, attach both button listeners and
 * run onAfterViews. onDestroyView clears the held views so that the next view is bound afresh.
 */
package jp.co.weltalin.gyao.android.app.view.dialog;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.Router_;
import jp.co.weltalin.gyao.android.app.track.EventTracker_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.YesClickListener;
import unnamed.SkipClickListener;

public final class ReviewSuggestDialogFragment_
    extends ReviewSuggestDialogFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's own notifier is current while injecting, so the
        // registerOnViewChangedListener call in injectFields_ attaches this fragment to it. The
        // caller's notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectFields_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public@SuppressWarnings({
        "unchecked",
        "TargetApi"
    })
    View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which is why onViewChanged
        // checks each button for null.
        if (rootView_ == null) {
            return null;
        }
        return (View) rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout itself when the parent returns null; attachToRoot false leaves
        // adding the view to the framework.
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.dialog_reviewsuggest, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView_ = null;
        // Dropping messageView avoids keeping a destroyed view; onViewChanged sets it again for
        // the next view.
        messageView = null;
    }

    private void injectFields_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Needs an attached activity; it runs only from onCreate, where getActivity() is
        // available.
        Resources resources_ = this.getActivity().getResources();
        routeUrl = resources_.getString(R.string.route_appreviews);
        message = resources_.getString(R.string.reviewsuggest_message);
        router = Router_.getInstance_(getActivity());
        eventTracker = EventTracker_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Returns a new builder on each call; its build() creates the fragment and sets its arguments.
     */
    public static ReviewSuggestDialogFragment_$FragmentBuilder_ builder() {
        return new ReviewSuggestDialogFragment_$FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        messageView = ((TextView) hasViews.internalFindViewById(R.id.messageView));
        View view_yesButton = hasViews.internalFindViewById(R.id.yesButton);
        View view_skipButton = hasViews.internalFindViewById(R.id.skipButton);
        if (view_yesButton!= null) {
            view_yesButton.setOnClickListener(new YesClickListener(this));
        }
        if (view_skipButton!= null) {
            view_skipButton.setOnClickListener(new SkipClickListener(this));
        }
        onAfterViews();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
