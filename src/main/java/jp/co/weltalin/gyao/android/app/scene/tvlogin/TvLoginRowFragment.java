package jp.co.weltalin.gyao.android.app.scene.tvlogin;

import android.app.Fragment;
import android.view.View;
import android.widget.Button;

import jp.co.weltalin.gyao.android.app.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * The login row the TV top screen docks beside its headers when a row needs a logged-in user: a
 * login button, indented by the headers' width. Its listeners and state are given before it is
 * shown.
 */
@EFragment(R.layout.fragment_tv_login_row)
public class TvLoginRowFragment extends Fragment {

    @ViewById
    Button loginButton;

    private int paddingLeft;
    private View.OnFocusChangeListener onFocusListener;
    private View.OnClickListener onClickListener;
    private boolean initFocus;

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setOnFocusListener(View.OnFocusChangeListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /** Whether the button takes focus when shown, as when the rows had it. */
    public void setInitFocus(boolean initFocus) {
        this.initFocus = initFocus;
    }

    @AfterViews
    void setUpViews() {
        View root = getView();
        root.setPadding(paddingLeft, root.getPaddingTop(), root.getPaddingRight(), root.getPaddingBottom());
        loginButton.setOnFocusChangeListener(onFocusListener);
        loginButton.setOnClickListener(onClickListener);
        if (initFocus) {
            loginButton.requestFocus();
        }
    }
}
