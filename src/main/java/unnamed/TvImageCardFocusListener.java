/*
 * On every focus change, sets the card's info-area background to the selected colour while the
 * card is focused and to the fastlane colour otherwise. The colour resource is resolved through
 * ContextCompat with the context stored at creation.
 */
package unnamed;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.scene.tvtop.TvImageCardView;
import jp.co.weltalin.gyao.android.app.scene.tvtop.TvTopPresenter;

// Highlights the info area of a TV card while it has focus.
public final class TvImageCardFocusListener implements View.OnFocusChangeListener {
    private final TvTopPresenter presenter;
    private final TvImageCardView cardView;
    private final Context context;

    public TvImageCardFocusListener(TvTopPresenter presenter, TvImageCardView cardView, Context context) {
        this.presenter = presenter;
        this.cardView = cardView;
        this.context = context;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // color holds a resource id, not a colour value. ContextCompat.getColor turns it into the
        // ARGB value that the card takes.
        int color = hasFocus ? R.color.selected_background : R.color.fastlane_background;
        cardView.setInfoAreaBackgroundColor(ContextCompat.getColor(context, color));
    }
}
