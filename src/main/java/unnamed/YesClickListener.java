/*
 * Click listener that forwards every click to the dialog fragment's onClickYesButton, whichever
 * view was clicked.
 */
package unnamed;

import android.view.View;

import jp.co.weltalin.gyao.android.app.view.dialog.ReviewSuggestDialogFragment;

// Runs the review suggestion's yes action.
public final class YesClickListener implements View.OnClickListener {
    private final ReviewSuggestDialogFragment fragment;

    public YesClickListener(ReviewSuggestDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onClickYesButton();
    }
}
