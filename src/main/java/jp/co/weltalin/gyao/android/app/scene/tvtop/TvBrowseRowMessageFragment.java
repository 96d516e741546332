package jp.co.weltalin.gyao.android.app.scene.tvtop;

import android.app.Fragment;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import jp.co.weltalin.gyao.android.app.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * A message the TV top screen docks beside its headers in place of rows, such as an empty history
 * or the logged-in user's id, indented by the headers' width. It fades in when the rows had focus.
 */
@EFragment(R.layout.fragment_tv_browse_row_message)
public class TvBrowseRowMessageFragment extends Fragment {

    private static final long FADE_IN_MILLIS = 300L;

    @ViewById
    TextView messageText;

    private String message = "";
    private int paddingLeft;
    private boolean initAnimate;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setInitAnimate(boolean initAnimate) {
        this.initAnimate = initAnimate;
    }

    @AfterViews
    void setUpViews() {
        View root = getView();
        root.setPadding(paddingLeft, root.getPaddingTop(), root.getPaddingRight(), root.getPaddingBottom());
        messageText.setText(message);
        if (initAnimate) {
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(FADE_IN_MILLIS);
            messageText.startAnimation(fadeIn);
        }
    }
}
