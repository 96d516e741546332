/*
 * Shows the first-level category list. The fragment owns a TvCategoryViewModel, wires its section
 * list and errors into the TvCategoryAdaptor and the ErrorView, and sends taps from the adaptor
 * back to selectItem. The view model's Bundle is kept in viewModelBundle so it survives
 * instance-state saves. initViewModel must run before setUpViews, since setUpViews uses viewModel.
 * Every subscription ends on DESTROY_VIEW, and onDestroyView also clears the adaptor's click
 * subscriptions.
 */
package jp.co.weltalin.gyao.android.app.scene.tvcategory;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.RxFragment;

import java.util.List;

import jp.co.weltalin.gyao.android.app.MainActivity;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.scene.LayoutManagerFactory;
import jp.co.weltalin.gyao.android.app.scene.ViewModel;
import jp.co.weltalin.gyao.android.app.scene.ViewModelHolder;
import jp.co.weltalin.gyao.android.app.view.ErrorView;
import jp.co.weltalin.gyao.foundation.network.DamClient;
import jp.co.weltalin.gyao.foundation.network.DamClient.DamException;
import jp.co.weltalin.gyao.foundation.value.Category;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.BooleanRes;

import rx.android.schedulers.AndroidSchedulers;

//// 第１カテゴリーのリスト
@EFragment(R.layout.fragment_category)
public class TvCategoryFragment extends RxFragment implements ViewModelHolder {
    @InstanceState
    Bundle viewModelBundle;

    @Bean
    TvCategoryAdaptor adaptor;

    @ViewById
    RecyclerView recyclerView;

    @ViewById(R.id.tv_category_layout_stub)
    ViewStub viewStub;

    @ViewById
    ErrorView errorView;

    @BooleanRes
    boolean isWideLayout;

    private TvCategoryViewModel viewModel;

    @Override
    public void setViewModel(ViewModel viewModel) {
        // A view model handed in from outside replaces the fragment's own, and its Bundle is
        // copied into the saved-state field so a recreated fragment can rebuild it.
        this.viewModel = (TvCategoryViewModel) viewModel;
        viewModelBundle = this.viewModel.getBundle();
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }

    // InstanceState と OnCreateView の間に呼ばれる
    @AfterInject void initViewModel() {
        // Builds a view model only when none was set through setViewModel, restoring it from the
        // saved Bundle; onAfterInject runs in both cases.
        if (viewModel == null) {
            viewModel = TvCategoryViewModel_.getInstance_(getActivity());
            viewModel.setBundle(viewModelBundle);
        }
        viewModel.onAfterInject();
    }

    @AfterViews void setUpViews() {
        viewModel.onAfterViews();

        bindObservables();
    }

    private void bindObservables() {
        applyLayoutManager();
        recyclerView.setAdapter(adaptor);

        adaptor.selected()
                .compose(this.<Category>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(viewModel::selectItem);

        // Results are moved to the main thread before they reach the adaptor and the ErrorView,
        // which touch views.
        viewModel.getSectionList()
                .asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<List<Category>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(adaptor::setList);

        viewModel.error()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<DamException>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(this::showError);

        // Fetches only when no sections are held yet, so a view rebuilt over a view model that
        // already has data shows that data without a new request.
        if (viewModel.getSectionList().get().isEmpty()) {
            viewModel.fetch();
        }
    }

    private void showError(DamException e) {
        errorView.bind(e);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        applyLayoutManager();
    }

    private void applyLayoutManager() {
        RecyclerView.LayoutManager layoutManager;

        // A linear layout is applied on every call, including the one made after a configuration
        // change.
        layoutManager = LayoutManagerFactory.createLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onResume() {
        // The host must be a MainActivity; the title from the Bundle is shown again each time the
        // fragment resumes.
        super.onResume();

        ((MainActivity) getActivity()).showTitle(viewModel.getTitle());
    }

    @Override
    public void onDestroyView () {
        super.onDestroyView();

        adaptor.onDestroyView();
    }

}
