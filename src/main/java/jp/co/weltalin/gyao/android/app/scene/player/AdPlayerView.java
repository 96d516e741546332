/*
 * Declares the ad player view: it names the layout to inflate and the views to find, then passes
 * the bound views to the ad player base class.
 */
package jp.co.weltalin.gyao.android.app.scene.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import jp.co.weltalin.gyao.android.app.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.ad_player_view)
public class AdPlayerView extends jp.co.weltalin.gyao.foundation.player.AdPlayerView {

    @ViewById
    ViewGroup container;

    @ViewById
    View controlsView;

    @ViewById
    ToggleButton toggleButton;

    @ViewById
    public ToggleButton scaleButton;

    @ViewById
    ViewStub stubView;

    @ViewById(R.id.loading)
    ProgressBar progressBar;

    @ViewById
    Button actionButton;

    @ViewById
    TextView titleView;

    @ViewById
    TextView subtitleView;

    public AdPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @AfterViews
    public void init() {
        // Runs once every view field is bound. actionButton is found but is not among the
        // arguments, and the last two slots get a new ImageView made from this view's context and
        // null.
        super.init(container, controlsView, toggleButton, scaleButton, stubView, progressBar, titleView, subtitleView, new ImageView(getContext()), null);
    }
}
