/*
 * Builds a Leanback browse screen from a HeadersFragment and a RowsFragment as child fragments,
 * under a TitleView with a search orb and badge. Settings such as adapter, listeners, colours,
 * title and headers state are kept in fields and pushed to the children or title view when those
 * exist, and again in onCreateView, so they may be set before or after the views are made.
 * onCreateView also builds the scenes that onRowSelected and switchShowSearchOrbView run to show
 * or hide the orb, badge and rows. Header transitions go through transitionHelper and the rows
 * fragment, and the static accessors let helper classes read and change private state.
 */
package jp.co.weltalin.gyao.android.app.scene.tvtop;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.leanback.transition.TransitionHelper;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.PresenterSelector;
import androidx.leanback.widget.SearchOrbView;
import androidx.leanback.widget.TitleView;
import android.support.v17.leanback.widget.OnItemClickedListener;
import android.support.v17.leanback.widget.OnItemSelectedListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.scene.tvlogin.TvLoginRowFragment;

import unnamed.HeaderClickHandler;
import unnamed.HeaderClickedListener;
import unnamed.HeadersBackStackListener;
import unnamed.HeadersHideCallback;
import unnamed.HeadersSelectedListener;
import unnamed.HeadersShowCallback;
import unnamed.HeadersTransitionCallback;
import unnamed.HeadersTransitionListener;
import unnamed.BadgeShowCallback;
import unnamed.ChildFocusHandler;
import unnamed.FocusSearchHandler;
import unnamed.RowScaleHandler;
import unnamed.RowsHideCallback;
import unnamed.RowsItemViewSelectedListener;
import unnamed.RowsSelectedListener;
import unnamed.SearchOrbHideCallback;
import unnamed.SearchOrbShowCallback;
import unnamed.TransitionFactory;

/**
 * A fragment for creating Leanback browse screens. It is composed of a
 * {@link HeadersFragment} and a {@link RowsFragment}.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class BrowseFragment extends Fragment {
    /**
     * Gates the verbose logging in showHeaders and setHeadersState; helpers read it through
     * isDebug.
     */
    private static boolean DEBUG = false;
    /**
     * One TransitionHelper is shared by every instance of this fragment. Its methods are static,
     * so calls through this reference reach them.
     */
    private static TransitionHelper transitionHelper = null;
    /**
     * Keys are prefixed with the canonical class name so they are unlikely to clash with other
     * entries in a shared arguments Bundle.
     */
    private static final String TITLE_ARG = BrowseFragment.class.getCanonicalName() + ".title";
    private static final String HEADERS_STATE_ARG =
            BrowseFragment.class.getCanonicalName() + ".headersState";
    private static final String BADGE_ARG = BrowseFragment.class.getCanonicalName() + ".badge";


    /**
     * Headers state: enables headers, can run transition to
     * or from headers fragment.
     */
    public static final int HEADERS_ENABLED = 0x1;

    /**
     * Headers state: headers are hidden, but transition to or
     * from headers fragment can run.
     */
    public static final int HEADERS_HIDDEN = 0x2;

    /**
     * Headers state: disables headers permanently.  Headers transition cannot run.
     */
    public static final int HEADERS_DISABLED = 0x3;

    /**
     * Opaque scene and transition objects from transitionHelper; onCreateView creates them, so
     * they stay null until the view exists.
     */
    private Object rowsHideScene;
    private Object headersShowScene;
    private Object searchOrbShowScene;
    private Object searchOrbHideScene;
    private Object badgeShowScene;
    private Object titleTransitionOut;
    private Object titleTransitionIn;
    private Object headersHideScene;
    /**
     * Assigned by setupHeadersTransition and through setHeadersTransition; isInHeadersTransition
     * treats any non-null value as a running headers transition.
     */
    private Object headersTransition;
    private String title;
    private Drawable badgeDrawable;
    private String backStackName;
    private HeadersBackStackListener backStackListener;
    private ObjectAdapter adapter;
    /**
     * Read from the Leanback theme in onCreate; showHeaders uses it as the rows' left margin when
     * headers show and, negated, as the headers' margin when they hide.
     */
    protected int mContainerListMarginLeft;
    private PresenterSelector mHeaderPresenterSelector;
    /**
     * Both stay null until onCreateView, and many methods here dereference them without a check,
     * so those methods need the view to exist.
     */
    public HeadersFragment headersFragment;
    public RowsFragment rowsFragment;
    private BrowseFrameLayout browseFrameLayout;
    /**
     * Null before onCreateView; setters check it and otherwise leave the stored value for
     * onCreateView to apply.
     */
    public TitleView titleView;
    private OnItemSelectedListener itemSelectedListener;
    private OnItemClickedListener itemClickedListener;
    private OnItemViewSelectedListener itemViewSelectedListener;
    private OnItemViewClickedListener itemViewClickedListener;
    private View.OnClickListener searchClickListener;
    /**
     * headersState holds the public code, and setHeadersState derives headersEnabled and
     * showingHeaders from it; showingHeaders also changes alone during transitions and on restore.
     */
    private int headersState = HEADERS_ENABLED;
    private boolean showingHeaders = true;
    private boolean headersEnabled = true;
    private boolean rowScalingEnabled = true;
    private SearchOrbView.Colors searchAffordanceColors;
    /**
     * Separates explicitly set colours from the title view's defaults, so searchAffordanceColors
     * is used only after a setter ran.
     */
    private boolean searchAffordanceColorsSet;
    /**
     * Timing and pivot values loaded in onCreate from resources and the theme;
     * setupHeadersTransition and onStart read them.
     */
    private int transitionDuration;
    private int startDelay;
    private int pivotY;

    /**
     * -1 means rows are not selected
     */
    private int selectedRowPosition = -1;

    private int brandColor = Color.TRANSPARENT;
    private boolean brandColorSet;

    /**
     * titleShown tracks whether the search orb is showing and is saved in onSaveInstanceState;
     * badgeShown tracks the badge area. onRowSelected and switchShowSearchOrbView pick the next
     * scene from these flags, so they must match what is on screen.
     */
    private boolean titleShown = true;
    private boolean badgeShown = true;
    private boolean headersTransitionOnBackEnabled = true;

    private int containerViewId = View.generateViewId();
    /**
     * Each handler is given this fragment and forwards focus, click or selection events back to
     * it; they exist before onCreateView wires them to the frame and children.
     */
    private final BrowseFrameLayout.OnFocusSearchListener focusSearchListener = new FocusSearchHandler(this);
    private final BrowseFrameLayout.OnChildFocusListener childFocusListener = new ChildFocusHandler(this);
    private HeaderClickedListener headerClickedListener = new HeaderClickHandler(this);
    private OnItemViewSelectedListener rowsItemViewSelectedListener = new RowsItemViewSelectedListener(this);
    private OnItemSelectedListener rowsSelectedListener = new RowsSelectedListener(this);
    private OnItemSelectedListener headersSelectedListener = new HeadersSelectedListener(this);
    private BrowseTransitionListener browseTransitionListener;

    private final RowScaleHandler rowScaleHandler = new RowScaleHandler(this, null);

    /**
     * Listener for headers transitions of the browse fragment.
     */
    public static class BrowseTransitionListener
    {
        /**
         * Called when a headers transition starts.
         */
        public void onHeadersTransitionStart(boolean withHeaders) {
        }

        /**
         * Called when a headers transition stops.
         */
        public void onHeadersTransitionStop(boolean withHeaders) {
        }

    }

    public static TransitionHelper getTransitionHelper() {
        return transitionHelper;
    }

    /**
     * Returns the value it stores so a caller can assign and use it in one expression.
     */
    public static Object setHeadersTransition(BrowseFragment fragment, Object transition) {
        fragment.headersTransition = transition;
        return transition;
    }

    /**
     * Goes through selectPosition, so -1 only records that nothing is selected and leaves the
     * children untouched.
     */
    public static void selectRowPosition(BrowseFragment fragment, int position) {
        fragment.selectPosition(position);
    }

    public static boolean getShowingHeaders(BrowseFragment fragment) {
        return fragment.showingHeaders;
    }

    public static boolean setShowingHeaders(BrowseFragment fragment, boolean show) {
        fragment.showingHeaders = show;
        return show;
    }

    public static String getBackStackName(BrowseFragment fragment) {
        return fragment.backStackName;
    }

    /**
     * Unlike startHeadersTransition, this checks neither headersEnabled, a running transition nor
     * the current state.
     */
    public static void animateHeaders(BrowseFragment fragment, boolean showHeaders) {
        fragment.transitionHeaders(showHeaders);
    }

    public static boolean isDebug() {
        return DEBUG;
    }

    public static void setupHeadersTransitionFor(BrowseFragment fragment) {
        fragment.setupHeadersTransition();
    }

    public static BrowseTransitionListener getBrowseTransitionListener(BrowseFragment fragment) {
        return fragment.browseTransitionListener;
    }

    public static Object getHeadersShowScene(BrowseFragment fragment) {
        return fragment.headersShowScene;
    }

    public static Object getHeadersHideScene(BrowseFragment fragment) {
        return fragment.headersHideScene;
    }

    public static Object getHeadersTransition(BrowseFragment fragment) {
        return fragment.headersTransition;
    }

    public static boolean getHeadersBackEnabled(BrowseFragment fragment) {
        return fragment.headersTransitionOnBackEnabled;
    }

    public static HeadersBackStackListener getHeadersBackStackListener(BrowseFragment fragment) {
        return fragment.backStackListener;
    }

    public static boolean isHeadersEnabled(BrowseFragment fragment) {
        return fragment.headersEnabled;
    }

    /**
     * Calls isScrolling, which reads both child grids and so needs them created.
     */
    public static boolean isScrollingState(BrowseFragment fragment) {
        return fragment.isScrolling();
    }

    public static OnItemViewSelectedListener getItemViewSelectedListener(BrowseFragment fragment) {
        return fragment.itemViewSelectedListener;
    }

    public static OnItemSelectedListener getItemSelectedListener(BrowseFragment fragment) {
        return fragment.itemSelectedListener;
    }

    /**
     * Creates args for showing a BrowseFragment.
     */
    public static Bundle createArgs(Bundle args, String title, int headersState) {
        if (args == null) {
            args = new Bundle();
        }
        args.putString(TITLE_ARG, title);
        args.putInt(HEADERS_STATE_ARG, headersState);
        return args;
    }

    /**
     * Sets the brand color for the browse fragment and passes it on to the
     * headers fragment.
     *
     * @param color The color to use as the brand color of the fragment.
     */
    public void setBrandColor(int color) {
        // Recorded even without a view; brandColorSet makes onCreateView apply it to the headers
        // fragment later.
        brandColor = color;
        brandColorSet = true;

        if (headersFragment != null) {
            headersFragment.setBackgroundColor(brandColor);
        }
    }

    /**
     * Returns the brand color for the browse fragment.
     * The default is transparent.
     */
    public int getBrandColor() {
        return brandColor;
    }

    /**
     * Sets the adapter containing the rows for the fragment. It is used by
     * the rows fragment and the headers fragment.
     *
     * @param adapter An ObjectAdapter for the browse rows.
     */
    public void setAdapter(ObjectAdapter adapter) {
        this.adapter = adapter;
        // Both children are made together in onCreateView, so a non-null rowsFragment is taken to
        // mean headersFragment exists too.
        if (rowsFragment != null) {
            rowsFragment.setAdapter(adapter);
            headersFragment.setAdapter(adapter);
        }
    }

    /**
     * Returns the adapter containing the rows for the fragment.
     */
    public ObjectAdapter getAdapter() {
        return adapter;
    }

    /**
     * Sets an item selection listener.
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    /**
     * Sets an item selection listener.
     */
    public void setOnItemViewSelectedListener(OnItemViewSelectedListener listener) {
        itemViewSelectedListener = listener;
    }

    /**
     * Returns the item Selected listener.
     */
    public OnItemViewSelectedListener getOnItemViewSelectedListener() {
        return itemViewSelectedListener;
    }

    /**
     * Sets an item clicked listener.
     */
    public void setOnItemClickedListener(OnItemClickedListener listener) {
        itemClickedListener = listener;
        // If the rows fragment is not created yet, onCreateView hands it the stored listener
        // later.
        if (rowsFragment != null) {
            rowsFragment.setOnItemClickedListener(listener);
        }
    }

    /**
     * Returns the item clicked listener.
     */
    public OnItemClickedListener getOnItemClickedListener() {
        return itemClickedListener;
    }

    /**
     * Sets an item clicked listener.
     */
    public void setOnItemViewClickedListener(OnItemViewClickedListener listener) {
        itemViewClickedListener = listener;
        if (rowsFragment != null) {
            rowsFragment.setOnItemViewClickedListener(listener);
        }
    }

    /**
     * Returns the item clicked listener.
     */
    public OnItemViewClickedListener getOnItemViewClickedListener() {
        return itemViewClickedListener;
    }

    /**
     * Sets a listener for search icon clicks.
     */
    public void setOnSearchClickedListener(View.OnClickListener listener) {
        searchClickListener = listener;
        if (titleView != null) {
            titleView.setOnSearchClickedListener(listener);
        }
    }

    /**
     * Sets the {@link SearchOrbView.Colors} used to draw the search affordance.
     */
    public void setSearchAffordanceColors(SearchOrbView.Colors colors) {
        searchAffordanceColors = colors;
        searchAffordanceColorsSet = true;
        if (titleView != null) {
            titleView.setSearchAffordanceColors(searchAffordanceColors);
        }
    }

    /**
     * Returns the {@link SearchOrbView.Colors} used to draw the search affordance.
     */
    public SearchOrbView.Colors getSearchAffordanceColors() {
        // Precedence is explicit colours, then the title view's own, else an exception before the
        // views exist.
        if (searchAffordanceColorsSet) {
            return searchAffordanceColors;
        }
        if (titleView != null) {
            return titleView.getSearchAffordanceColors();
        }
        throw new IllegalStateException("Fragment views not yet created");
    }

    /**
     * Sets the color used to draw the search affordance.
     */
    public void setSearchAffordanceColor(int color) {
        setSearchAffordanceColors(new SearchOrbView.Colors(color));
    }

    /**
     * Returns the color used to draw the search affordance.
     */
    public int getSearchAffordanceColor() {
        // Can throw IllegalStateException through getSearchAffordanceColors when no colours were
        // set and the views are not created.
        return getSearchAffordanceColors().color;
    }

    /**
     * Starts a transition to show or hide the headers. Nothing happens while a
     * transition is running or if the headers are already in the requested state.
     *
     * @param withHeaders  True to show the headers, false to hide them.
     * @throws IllegalStateException if headers are disabled.
     */
    public void startHeadersTransition(boolean withHeaders) {
        // HEADERS_DISABLED leaves headersEnabled false, so a request then is an error rather than
        // a no-op.
        if (!headersEnabled) {
            throw new IllegalStateException("Cannot start headers transition");
        }
        // Example: with showingHeaders true, a call with withHeaders true returns at once, as does
        // any call while headersTransition is non-null.
        if (isInHeadersTransition() || (showingHeaders == withHeaders)) {
            return;
        }
        transitionHeaders(withHeaders);
    }

    /**
     * Returns true if the headers transition is currently running.
     */
    public boolean isInHeadersTransition() {
        return headersTransition != null;
    }

    /**
     * Returns true if headers are shown.
     */
    public boolean isShowingHeaders() {
        return showingHeaders;
    }

    /**
     * Sets a listener for browse fragment transitions.
     */
    public void setBrowseTransitionListener(BrowseTransitionListener listener) {
        browseTransitionListener = listener;
    }

    /**
     * Enables scaling of rows. The default is true.
     *
     * @param enable true to enable row scaling
     */
    public void enableRowScaling(boolean enable) {
        // Stored so onCreateView can apply it when the rows fragment does not exist yet.
        rowScalingEnabled = enable;
        if (rowsFragment != null) {
            rowsFragment.enableRowScaling(rowScalingEnabled);
        }
    }

    private void transitionHeaders(boolean withHeaders) {
        // When the fragment manager is destroyed nothing changes, not even showingHeaders.
        // Otherwise showingHeaders takes the target state before the rows fragment prepares its
        // expand step, expanding when headers hide, and HeadersTransitionCallback receives the
        // requested state.
        if (!getFragmentManager().isDestroyed()) {
            showingHeaders = withHeaders;
            rowsFragment.prepareExpandTransition(!withHeaders, new HeadersTransitionCallback(this, withHeaders));
        }
    }


    private boolean isScrolling() {
        // True while either grid is not idle; both child fragments must exist.
        return headersFragment.getVerticalGridView().getScrollState() != HorizontalGridView.SCROLL_STATE_IDLE
                || rowsFragment.getVerticalGridView().getScrollState() != HorizontalGridView.SCROLL_STATE_IDLE;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // With a back-stack listener the header state is saved by it; otherwise it goes under
        // "headerShow", which onCreateView reads back when back handling is off.
        if (backStackListener != null) {
            backStackListener.saveState(outState);
        } else {
            outState.putBoolean("headerShow", showingHeaders);
        }
        outState.putBoolean("titleShow", titleShown);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Two theme values at fixed styleable indices give the container left margin and the item
        // pivot; the TypedArray is recycled right after reading.
        TypedArray ta = getActivity().obtainStyledAttributes(androidx.leanback.R.styleable.LeanbackTheme);
        mContainerListMarginLeft = (int) ta.getDimension(4, 0);
        pivotY = (int) ta.getDimension(5, 0);
        ta.recycle();
        startDelay = getResources().getInteger(R.integer.lb_browse_rows_anim_delay);
        transitionDuration = getResources().getInteger(R.integer.lb_browse_rows_anim_duration);
        // Runs last, before any view exists, so setTitle and setHeadersState only record state in
        // fields.
        restoreArguments(getArguments());
    }

    @Override
    public void onDestroy() {
        // Removes the listener registered in onCreateView so the fragment manager stops calling
        // into this fragment once it is destroyed.
        if (backStackListener != null) {
            getFragmentManager().removeOnBackStackChangedListener(backStackListener);
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On first creation both children are made and committed; after recreation the child
        // fragment manager already holds them, so the existing instances are reused instead of
        // added twice.
        if (getChildFragmentManager().findFragmentById(R.id.browse_container_dock) == null) {
            rowsFragment = new RowsFragment();
            headersFragment = new HeadersFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.browse_headers_dock, headersFragment).replace(R.id.browse_container_dock, rowsFragment).commit();
        } else {
            headersFragment = (HeadersFragment) getChildFragmentManager().findFragmentById(R.id.browse_headers_dock);
            rowsFragment = (RowsFragment) getChildFragmentManager().findFragmentById(R.id.browse_container_dock);
        }

        // Every stored setting is pushed to the children here, whether it was set before the view
        // existed or kept from an earlier view.
        headersFragment.setHeadersGone(!headersEnabled);
        rowsFragment.setAdapter(adapter);
        if (mHeaderPresenterSelector != null) {
            headersFragment.setPresenterSelector(mHeaderPresenterSelector);
        }
        headersFragment.setAdapter(adapter);
        rowsFragment.enableRowScaling(rowScalingEnabled);
        rowsFragment.setOnItemSelectedListener(rowsSelectedListener);
        rowsFragment.setOnItemViewSelectedListener(rowsItemViewSelectedListener);
        headersFragment.setOnItemSelectedListener(headersSelectedListener);
        headersFragment.setOnHeaderClickedListener(headerClickedListener);
        rowsFragment.setOnItemClickedListener(itemClickedListener);
        rowsFragment.setOnItemViewClickedListener(itemViewClickedListener);

        View root = inflater.inflate(R.layout.lb_browse_fragment, container, false);
        browseFrameLayout = (BrowseFrameLayout) root.findViewById(R.id.browse_frame);
        browseFrameLayout.setOnFocusSearchListener(focusSearchListener);
        browseFrameLayout.setOnChildFocusListener(childFocusListener);

        titleView = (TitleView) root.findViewById(R.id.browse_title_group);
        titleView.setTitle(title);
        titleView.setBadgeDrawable(badgeDrawable);
        // Colours are applied only if explicitly set, leaving the title view and headers with
        // their own defaults otherwise.
        if (searchAffordanceColorsSet) {
            titleView.setSearchAffordanceColors(searchAffordanceColors);
        }
        if (searchClickListener != null) {
            titleView.setOnSearchClickedListener(searchClickListener);
        }
        if (brandColorSet) {
            headersFragment.setBackgroundColor(brandColor);
        }

        // Each scene pairs the frame with a callback for one screen state; titleTransitionOut and
        // titleTransitionIn are the animations used when switching to them.
        searchOrbShowScene = transitionHelper.createScene(browseFrameLayout, new SearchOrbShowCallback(this));
        searchOrbHideScene = transitionHelper.createScene(browseFrameLayout, new SearchOrbHideCallback(this));
        badgeShowScene = transitionHelper.createScene(browseFrameLayout, new BadgeShowCallback(this));
        rowsHideScene = transitionHelper.createScene(browseFrameLayout, new RowsHideCallback(this));
        headersShowScene = transitionHelper.createScene(browseFrameLayout, new HeadersShowCallback(this));
        headersHideScene = transitionHelper.createScene(browseFrameLayout, new HeadersHideCallback(this));
        titleTransitionOut = TransitionFactory.createTitleOutTransition(transitionHelper);
        titleTransitionIn = TransitionFactory.createTitleInTransition(transitionHelper);

        // The orbs and grid dock are excluded, so the title transitions leave those children
        // unanimated.
        transitionHelper.excludeChildren(titleTransitionOut, R.id.browse_orbs, true);
        transitionHelper.excludeChildren(titleTransitionIn, R.id.browse_orbs, true);
        transitionHelper.excludeChildren(titleTransitionOut, R.id.browse_grid_dock, true);
        transitionHelper.excludeChildren(titleTransitionIn, R.id.browse_grid_dock, true);

        if (headersEnabled) {
            if (headersTransitionOnBackEnabled) {
                // Adding this instance's string form gives each fragment its own back-stack name;
                // the old listener is removed before a new one is added, so repeated onCreateView
                // calls do not stack listeners.
                backStackName = "lbHeadersBackStack_" + this;
                if (backStackListener != null) {
                    getFragmentManager().removeOnBackStackChangedListener(backStackListener);
                }
                backStackListener = new HeadersBackStackListener(this);
                getFragmentManager().addOnBackStackChangedListener(backStackListener);
                backStackListener.restoreState(savedInstanceState);
            } else if (savedInstanceState != null) {
                // Without back-stack handling, the header state comes straight from the
                // "headerShow" key written in onSaveInstanceState.
                showingHeaders = savedInstanceState.getBoolean("headerShow");
            }
        }

        if (savedInstanceState != null) {
            titleShown = savedInstanceState.getBoolean("titleShow");
        }

        // INVISIBLE rather than GONE keeps the orb's space in the layout.
        titleView.getSearchAffordanceView().setVisibility(titleShown ? View.VISIBLE : View.INVISIBLE);
        return root;
    }


    /**
     * Builds the transition set used when showing or hiding the headers.
     */
    private void setupHeadersTransition() {
        // A fresh set is built on each call and stored, which makes isInHeadersTransition true
        // until the field is cleared.
        headersTransition = transitionHelper.createTransitionSet(false);
        transitionHelper.excludeChildren(headersTransition, R.id.browse_title_group, true);

        Object changeTransition = transitionHelper.createChangeBounds(false);
        Object headerFadeIn = transitionHelper.createFadeTransition(TransitionHelper.FADE_IN);
        Object headerFadeOut = transitionHelper.createFadeTransition(TransitionHelper.FADE_OUT);
        Object scaleTransition = transitionHelper.createScale();

        // Interpolators are set only where the system supports entrance transitions; otherwise
        // each transition keeps its default.
        if (TransitionHelper.systemSupportsEntranceTransitions()) {
            Context context = getView().getContext();
            transitionHelper.setInterpolator(changeTransition, transitionHelper.createDefaultInterpolator(context));
            transitionHelper.setInterpolator(headerFadeIn, transitionHelper.createDefaultInterpolator(context));
            transitionHelper.setInterpolator(headerFadeOut, transitionHelper.createDefaultInterpolator(context));
            transitionHelper.setInterpolator(scaleTransition, transitionHelper.createDefaultInterpolator(context));
        }

        transitionHelper.setDuration(headerFadeOut, transitionDuration);
        transitionHelper.addTransition(headersTransition, headerFadeOut);

        // no delay when hiding header

        if (showingHeaders) {
            // The delay applies only when showingHeaders is true; when hiding, bounds and scale
            // start at once while the fade-in still waits startDelay.
            transitionHelper.setStartDelay(changeTransition, startDelay);
            transitionHelper.setStartDelay(scaleTransition, startDelay);
        }
        transitionHelper.setDuration(changeTransition, transitionDuration);
        transitionHelper.addTransition(headersTransition, changeTransition);
        // Scaling targets only the rows grid.
        transitionHelper.addTarget(scaleTransition, rowsFragment.getVerticalGridView());
        transitionHelper.setDuration(scaleTransition, transitionDuration);
        transitionHelper.addTransition(headersTransition, scaleTransition);
        transitionHelper.setDuration(headerFadeIn, transitionDuration);
        transitionHelper.setStartDelay(headerFadeIn, startDelay);
        transitionHelper.addTransition(headersTransition, headerFadeIn);
        transitionHelper.addTransitionListener(headersTransition, new HeadersTransitionListener(this));
    }

    /**
     * Sets the presenter selector used to render the row headers.
     */
    public void setHeaderPresenterSelector(PresenterSelector headerPresenterSelector) {
        mHeaderPresenterSelector = headerPresenterSelector;
        if (headersFragment != null) {
            headersFragment.setPresenterSelector(mHeaderPresenterSelector);
        }
    }

    public void showHeaders(boolean show) {
        if (DEBUG) Log.v("BrowseFragment", "showHeaders " + show);
        headersFragment.setHeadersEnabled(show);
        // Lays out the given state at once without animation. The login fragment is looked up by a
        // tag from string resources, and when absent only the rows and headers margins change.
        TvLoginRowFragment fragment = (TvLoginRowFragment) getChildFragmentManager().findFragmentByTag(getString(R.string.login_fragment_id));
        if (fragment != null) {
            View f = fragment.getView();
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) f.getLayoutParams();
            // The headers width in pixels is divided by the display density before use as the
            // margin.
            lp.leftMargin = show ? (int) (headersFragment.getView().getWidth() / getResources().getDisplayMetrics().density) : 0;
            f.setLayoutParams(lp);
        }
        View containerList = rowsFragment.getView();
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) containerList.getLayoutParams();
        // Example: with a theme margin of 300, show false sets the rows to 0 and the headers to
        // -300, and the rows are then expanded.
        lp.leftMargin = show ? mContainerListMarginLeft : 0;
        containerList.setLayoutParams(lp);
        View headers = headersFragment.getView();
        lp = (ViewGroup.MarginLayoutParams) headers.getLayoutParams();
        lp.leftMargin = show ? 0 : -mContainerListMarginLeft;
        headers.setLayoutParams(lp);
        rowsFragment.setExpand(!show);
    }

    protected void setBadgeDrawable() {
    }

    public void onHeaderSelectChange(int selectedRowPos) {
        // Any header change resets the rows grid to its first item before the orb state is
        // rechecked.
        rowsFragment.setSelectedPosition(0);
        switchShowSearchOrbView();
    }

    public void switchShowSearchOrbView() {
        boolean showSearch = false;
        int headerPosition = headersFragment.getVerticalGridView().getSelectedPosition();
        int rowPosition = rowsFragment.getVerticalGridView().getSelectedPosition();
        boolean isFocused = rowsFragment.getVerticalGridView().hasFocus();

        // The orb shows when the first header is selected, or when the first row is selected while
        // the rows grid has focus. Example: header 2 selected with rows unfocused hides it.
        if (headerPosition == 0 || (rowPosition == 0 && isFocused)) {

            showSearch = true;
        }

        // titleShown guards each call, so a transition runs only when the orb state actually
        // changes.
        if (showSearch) {
            if (!titleShown) {
                showSearchOrbView();
            }
        } else if (titleShown) {
            hideSearchOrbView();
        }
    }

    public void onRowSelected(int row) {
        // Inside the rows, returning to row 0 makes the title area visible directly and leaving
        // row 0 runs the rows-hide scene; otherwise a hidden orb is restored. Example: focus in
        // rows, row 3, badgeShown true runs rowsHideScene and sets badgeShown false.
        if (rowsFragment.getVerticalGridView().hasFocus()) {
            if (row == 0 && !badgeShown) {
                titleView.setVisibility(View.VISIBLE);
                badgeShown = true;
            } else if (row != 0 && badgeShown) {
                transitionHelper.runTransition(rowsHideScene, titleTransitionOut);
                badgeShown = false;
            } else if (!titleShown) {
                showSearchOrbView();
            }
        } else {
            // Outside the rows the badge returns for row 0, or when the first header is selected,
            // with the badge drawable cleared first in that case.
            if (!badgeShown && row == 0) {
                showBadge();
            } else if (!badgeShown && headersFragment.getVerticalGridView().getSelectedPosition() == 0) {
                titleView.setBadgeDrawable(null);
                showBadge();
            } else if (headersFragment.getVerticalGridView().getSelectedPosition() == 0) {
                if (!titleShown) {
                    showSearchOrbView();
                }
            } else if (titleShown) {
                hideSearchOrbView();
            }
        }
        // Recorded after every branch, including when no transition runs.
        selectedRowPosition = row;
    }

    public void showSearchOrbView() {
        // The flag is set right after the transition starts, so it holds the target state, not
        // completion.
        transitionHelper.runTransition(searchOrbShowScene, titleTransitionIn);
        titleShown = true;
    }

    public void hideSearchOrbView() {
        transitionHelper.runTransition(searchOrbHideScene, titleTransitionOut);
        titleShown = false;
    }

    public void showBadge() {
        transitionHelper.runTransition(badgeShowScene, titleTransitionIn);
        badgeShown = true;
    }

    private void selectPosition(int rowPosition) {
        // -1 means no selection: the children keep their selection and only the field changes.
        if (rowPosition != -1) {
            rowsFragment.setSelectedPosition(rowPosition);
            headersFragment.setSelectedPosition(rowPosition);
        }
        selectedRowPosition = rowPosition;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Alignment and pivot are set on every start from the theme pivot; a pivotX of 0 scales
        // the rows grid from its left edge.
        headersFragment.setItemAlignment(pivotY);
        headersFragment.updateAlignment();
        rowsFragment.setItemAlignment(pivotY);
        rowsFragment.updateAlignment();
        rowsFragment.getVerticalGridView().setPivotX(0);
        rowsFragment.getVerticalGridView().setPivotY(pivotY);

        // Focus goes to the headers when enabled and shown, else to the rows; a child without a
        // view gets no focus request.
        if (headersEnabled && showingHeaders && headersFragment.getView() != null) {
            headersFragment.getView().requestFocus();
        } else if ((!headersEnabled || !showingHeaders) && rowsFragment.getView() != null) {
            rowsFragment.getView().requestFocus();
        }
        // Reapplies margins for the current header state; with headers disabled the margins are
        // not touched.
        if (headersEnabled) {
            showHeaders(showingHeaders);
        }
    }

    /**
     * Enables/disables headers transition on back key support. This is enabled by
     * default. When enabled, a back stack listener is registered while the views
     * are created.
     *
     * @param enabled True to enable headers transition on back key support, false otherwise.
     */
    public final void setHeadersTransitionOnBackEnabled(boolean enabled) {
        // Read in onCreateView, so a change made afterwards takes effect only the next time the
        // view is created.
        headersTransitionOnBackEnabled = enabled;
    }

    /**
     * Returns true if headers transition on back key support is enabled.
     */
    public final boolean isHeadersTransitionOnBackEnabled() {
        return headersTransitionOnBackEnabled;
    }

    /**
     * Extracts the title and headers state from some arguments.
     *
     * @param args The arguments to read the properties from.
     */
    private void restoreArguments(Bundle args) {
        // A missing bundle or key keeps the current value; setHeadersState throws for a stored
        // state outside 1 to 3.
        if (args != null) {
            if (args.containsKey(TITLE_ARG)) {
                setTitle(args.getString(TITLE_ARG));
            }
            if (args.containsKey(HEADERS_STATE_ARG)) {
                setHeadersState(args.getInt(HEADERS_STATE_ARG));
            }
        }
    }

    /**
     * Sets the drawable displayed in the badge view, replacing any existing value.
     */
    public void setBadgeDrawable(Drawable drawable) {
        // Reference comparison: passing the same drawable again does nothing, not even pushing it
        // to the title view.
        if (badgeDrawable != drawable) {
            badgeDrawable = drawable;
            if (titleView != null) {
                titleView.setBadgeDrawable(badgeDrawable);
            }
        }
    }

    /**
     * Returns the drawable displayed in the badge view.
     */
    public Drawable getBadgeDrawable() {
        return badgeDrawable;
    }

    /**
     * Sets the title string to be be displayed in the browse fragment.
     *
     * @param title The title {@link String} to display.
     */
    public void setTitle(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setTitle(title);
        }
    }

    /**
     * Returns the title string for the browse fragment.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the state for the headers column in the browse fragment. Must be one
     * of {@link #HEADERS_ENABLED}, {@link #HEADERS_HIDDEN},
     * or {@link #HEADERS_DISABLED}.
     *
     * @param headersState The state of the headers for the browse fragment.
     */
    public void setHeadersState(int headersState) {
        // Valid codes are exactly 1 to 3; for example 0 or 4 throws IllegalArgumentException.
        if (headersState < HEADERS_ENABLED || headersState > HEADERS_DISABLED) {
            throw new IllegalArgumentException("Invalid headers state: " + headersState);
        }
        if (DEBUG) Log.v("BrowseFragment", "setHeadersState " + headersState);

        // Repeating the current state is a no-op. Example: state HEADERS_ENABLED after a
        // transition hid the headers, then setHeadersState(HEADERS_ENABLED), leaves showingHeaders
        // false.
        if (headersState != this.headersState) {
            this.headersState = headersState;
            switch (headersState) {
                case HEADERS_ENABLED:
                    headersEnabled = true;
                    showingHeaders = true;
                    break;
                case HEADERS_HIDDEN:
                    headersEnabled = true;
                    showingHeaders = false;
                    break;
                case HEADERS_DISABLED:
                    headersEnabled = false;
                    showingHeaders = false;
                    break;
                default:
                    Log.w("BrowseFragment", "Unknown headers state: " + headersState);
                    break;
            }

            // Before the view exists only the fields change; onCreateView applies setHeadersGone
            // from headersEnabled then.
            if (headersFragment != null) {
                headersFragment.setHeadersGone(!headersEnabled);
            }
        }
    }

    /**
     * Returns the state of the headers column in the browse fragment.
     */
    public int getHeadersState() {
        return headersState;
    }
}
