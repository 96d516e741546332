package jp.co.weltalin.gyao.android.app.scene.copyrights;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.co.weltalin.gyao.android.app.GyaoApplication;
import jp.co.weltalin.gyao.android.app.GyaoApplication_;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.scene.ViewModel;
import jp.co.weltalin.gyao.android.app.scene.ViewModelHolder;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_copyrights)
public class CopyrightsFragment
    extends Fragment
    implements ViewModelHolder
{

    @InstanceState
    Bundle viewModelState;
    private CopyrightsViewModel viewModel;
    @ViewById
    TextView textView;
    @ViewById
    TextView labelView;

    /**
     * Keeps the model's Bundle as well, so a model passed in before creation keeps its state
     * across save and restore.
     */
    public void setViewModel(ViewModel viewModel) {
        this.viewModel = ((CopyrightsViewModel) viewModel);
        this.viewModelState = this.viewModel.getBundle();
    }

    public ViewModel getViewModel() {
        return viewModel;
    }

    @AfterInject
    void initViewModel() {
        // A model supplied through setViewModel is kept. Otherwise a new one is made and given the
        // restored bundle before onAfterInject reads it.
        if (viewModel == null) {
            viewModel = CopyrightsViewModel_.getInstance_(getActivity());
            viewModel.setBundle(viewModelState);
        }
        viewModel.onAfterInject();
    }

    @AfterViews
    void setUpViews() {
        // Runs before the text is read; getText returns whatever onAfterInject already joined
        // together.
        viewModel.onAfterViews();

        textView.setText(viewModel.getText());

        if(GyaoApplication_.isTv(getActivity())){
            applyTvLayout();
        }
    }

    void applyTvLayout(){
        labelView.setVisibility(View.VISIBLE);
        textView.setTextColor(Color.WHITE);

        // Assumes textView's direct parent is a ViewGroup; the padding and background go on that
        // container rather than on the text itself.
        ViewGroup scrollView = (ViewGroup)textView.getParent();

        // getDimension returns pixels as a float, and the int casts drop any fraction.
        scrollView.setPadding((int)getResources().getDimension(R.dimen.tv_padding_left), (int)getResources().getDimension(R.dimen.tv_padding_top),
                (int)getResources().getDimension(R.dimen.tv_padding_right), (int)getResources().getDimension(R.dimen.tv_padding_bottom));
        scrollView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.copyrights_background));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the model's subscriptions after the superclass has finished its own teardown.
        viewModel.onDestroy();
    }

    public CopyrightsFragment() {
    }
}
