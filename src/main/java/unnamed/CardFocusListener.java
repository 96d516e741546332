/*
 * Focus listener for one ImageCardView of the TV search presenter: each focus change resolves a
 * color against the presenter's rootContext and paints the card's info area.
 */
package unnamed;

import android.support.v4.content.ContextCompat;
import android.view.View;

import androidx.leanback.widget.ImageCardView;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.scene.tvsearch.TvSearchPresenter;

// Highlights the info area of a search card while it has focus.
public final class CardFocusListener implements View.OnFocusChangeListener {
    private final TvSearchPresenter presenter;
    private final ImageCardView cardView;

    public CardFocusListener(TvSearchPresenter presenter, ImageCardView cardView) {
        this.presenter = presenter;
        this.cardView = cardView;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus picks the selected color and losing it restores the fastlane one, so the
        // card returns to its resting look.
        int color = hasFocus ? R.color.selected_background : R.color.fastlane_background;
        cardView.setInfoAreaBackgroundColor(ContextCompat.getColor(presenter.rootContext, color));
    }
}
