/*
 * Holds the LoginViewModel that a scene shell hands over. Once the views exist, it starts the
 * login with the host activity, and it ends the view model in onDestroy.
 */
package jp.co.weltalin.gyao.android.app.scene.tvlogin;

import android.app.Fragment;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.scene.ViewModel;
import jp.co.weltalin.gyao.android.app.scene.ViewModelHolder;
import jp.co.weltalin.gyao.android.app.scene.login.LoginViewModel;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

/**
 * The TV login screen: a progress indicator while the login of its view model runs.
 */
@EFragment(R.layout.fragment_tv_login)
public class TvLoginFragment extends Fragment implements ViewModelHolder {

    private LoginViewModel viewModel;

    @Override
    public void setViewModel(ViewModel viewModel) {
        // The cast throws ClassCastException for any view model that is not a LoginViewModel.
        this.viewModel = (LoginViewModel) viewModel;
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }

    @AfterViews
    void startLogin() {
        // setViewModel must have run before the views are built, or viewModel is null here.
        viewModel.login(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel.onDestroy();
    }
}
