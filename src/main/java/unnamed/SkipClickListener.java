/*
 * Click listener for the review suggestion dialog's skip button; each click calls the dialog
 * fragment's onClickSkipButton.
 */
package unnamed;

import android.view.View;

import jp.co.weltalin.gyao.android.app.view.dialog.ReviewSuggestDialogFragment;

// Runs the review suggestion's skip action.
public final class SkipClickListener implements View.OnClickListener {
    private final ReviewSuggestDialogFragment fragment;

    public SkipClickListener(ReviewSuggestDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onClickSkipButton();
    }
}
