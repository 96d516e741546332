/*
 * Shows the info list in a RecyclerView and sends taps through its InfoViewModel. The view model
 * comes either from setViewModel or from initViewModel, which builds one from the saved Bundle.
 * Its onAfterInject, onAfterViews and onDestroy run at the matching fragment lifecycle points.
 * Once the views exist, the view model's list is pushed into the adapter on the main thread, and
 * adapter selections go back to the view model. Both of these subscriptions end at DESTROY_VIEW.
 */
package jp.co.weltalin.gyao.android.app.scene.info;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.RxFragment;

import jp.co.weltalin.gyao.android.app.MainActivity;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.scene.ViewModel;
import jp.co.weltalin.gyao.android.app.scene.ViewModelHolder;
import jp.co.weltalin.gyao.android.app.value.Info;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ViewById;

import rx.android.schedulers.AndroidSchedulers;

@EFragment(R.layout.fragment_info)
public class InfoFragment extends RxFragment implements ViewModelHolder {
  @InstanceState Bundle savedState;
  @ViewById RecyclerView recyclerView;

  @Bean InfoAdapter adapter;
  private InfoViewModel viewModel;

  /**
   * Also takes the view model's Bundle as savedState, so that Bundle is what gets written out when
   * instance state is saved.
   */
  @Override public void setViewModel(ViewModel viewModel) {
    this.viewModel = (InfoViewModel) viewModel;
    this.savedState = this.viewModel.getBundle();
  }

  @Override public ViewModel getViewModel(){
    return viewModel;
  }

  @AfterInject
  void initViewModel() {
    // A view model is built here only when setViewModel has not already supplied one before
    // injection.
    if(viewModel == null){
      viewModel = InfoViewModel_.getInstance_(getActivity());
      viewModel.setBundle(savedState);
    }

    viewModel.onAfterInject();
  }

  @AfterViews
  void setupViews() {
    viewModel.onAfterViews();
    setupRecyclerView();

    // The list is observed on the main thread because setList calls notifyDataSetChanged, which
    // has to run on the UI thread.
    viewModel.getInfoList()
        .asObservable()
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribe(adapter::setList);

    adapter.selected()
        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribe(
            info -> {
              onItemSelected(info);
            });
  }

  private void onItemSelected(Info info) {
    viewModel.selectItem(info.getUrl());
  }

  private void setupRecyclerView() {
    LinearLayoutManager l = new LinearLayoutManager(getActivity());
    recyclerView.setLayoutManager(l);
    recyclerView.setAdapter(adapter);
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override public void onResume() {
    super.onResume();

    ((MainActivity) getActivity()).showTitle(viewModel.getTitle());
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the adapter's per-row click subscriptions, since the row views go away along with the
    // fragment's view.
    adapter.onDestroyView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    viewModel.onDestroy();
  }
}
