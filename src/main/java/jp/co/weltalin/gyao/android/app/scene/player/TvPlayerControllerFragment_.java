/*
 * Subclass that fills in the injected members of TvPlayerControllerFragment and provides a
 * builder. onCreate sets the colors and the row presenter and runs setUpSubscriptions before the
 * parent's onCreate, with its own view-change notifier swapped in for that span. It keeps the root
 * view between onCreateView and onDestroyView, so findViewById works only in that window.
 */
package jp.co.weltalin.gyao.android.app.scene.player;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.scene.tvtop.TvListRowPresenter_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class TvPlayerControllerFragment_
    extends TvPlayerControllerFragment
    implements HasViews
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView_;

    public TvPlayerControllerFragment_() {
        super();
    }

    @SuppressWarnings({
        "unchecked",
        "deprecation"
    })
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the previous notifier, which is restored after super.onCreate so
        // that the swap lasts only for this setup.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initBeans(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null before the view exists and after it has been destroyed.
     */
    public View findViewById(int id) {
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView_ = null;
    }

    /**
     * The colors and presenter are set before setUpSubscriptions, and all of it runs before the
     * parent's onCreate uses them.
     */
    @SuppressWarnings("unused")
	private void initBeans(Bundle savedInstanceState) {
        progressColor = ContextCompat.getColor(getActivity(), R.color.player_progreess_bar);
        backgroundColor = ContextCompat.getColor(getActivity(), R.color.player_progreess_bar_bkgrd);
        listRowPresenter = TvListRowPresenter_.getInstance_(getActivity());
        setUpSubscriptions();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tells listeners registered on this notifier that the view now exists.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static TvPlayerControllerFragment_ .FragmentBuilder_ builder() {
        return new TvPlayerControllerFragment_ .FragmentBuilder_();
    }

    /**
     * build() creates this subclass and attaches the collected arguments.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<TvPlayerControllerFragment_ .FragmentBuilder_, TvPlayerControllerFragment>
    {


        @Override
        public TvPlayerControllerFragment build() {
            TvPlayerControllerFragment_ fragment_ = new TvPlayerControllerFragment_();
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
