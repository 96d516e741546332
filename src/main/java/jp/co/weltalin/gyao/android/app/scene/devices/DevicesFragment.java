/*
 * Lists the user's registered devices and lets the user remove one after confirming. The view
 * model supplies devices, load errors, delete errors and a loading flag as observables. setUpViews
 * subscribes to each on the main thread until the view is destroyed, and connects the adapter to
 * the RecyclerView. A delete click in the adapter opens a dialog whose confirm button calls
 * deleteItem on the view model.
 */
package jp.co.weltalin.gyao.android.app.scene.devices;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.RxFragment;

import jp.co.weltalin.gyao.android.app.MainActivity;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.scene.ViewModel;
import jp.co.weltalin.gyao.android.app.scene.ViewModelHolder;
import jp.co.weltalin.gyao.android.app.view.ErrorView;
import jp.co.weltalin.gyao.foundation.network.DamClient;
import jp.co.weltalin.gyao.foundation.value.Device;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

@EFragment(R.layout.fragment_devices)
public class DevicesFragment
    extends RxFragment
    implements ViewModelHolder
{

    DevicesViewModel viewModel;
    @InstanceState
    Bundle state;

    @StringRes
    String deleteMessageSuffix;
    @StringRes
    String errorMessage;
    @StringRes
    String confirmButtonText;
    @StringRes
    String cancelButtonText;

    @Bean
    DevicesAdapter adapter;

    @ViewById
    RecyclerView recyclerView;
    @ViewById
    ErrorView errorView;

    @ViewById(R.id.progress_wrapper)
    RelativeLayout loadingView;

    public DevicesFragment() {}

    @Override
    public void setViewModel(ViewModel viewModel)
    {
        // The cast requires a DevicesViewModel; its bundle is kept so it is saved as instance
        // state.
        this.viewModel = (DevicesViewModel) viewModel;
        state = viewModel.getBundle();
    }

    @Override
    public ViewModel getViewModel()
    {
        return viewModel;
    }

    @AfterInject
    void initViewModel() {
        // A model supplied through setViewModel is kept. Otherwise a new one is made and given the
        // restored bundle before onAfterInject.
        if (viewModel == null) {
            viewModel = DevicesViewModel_.getInstance_(getActivity());
            viewModel.setBundle(state);
        }

        viewModel.onAfterInject();
    }

    @AfterViews
    void setUpViews() {
        // onAfterViews runs before any of the subscriptions below are made.
        viewModel.onAfterViews();
        bindObservables();

        bindLoadingView();
    }

    private void bindObservables(){
        // Each new list replaces all of the adapter's rows.
        observeUntilDestroyView(viewModel.devices())
            .subscribe(adapter::setList);

        observeUntilDestroyView(adapter.deleteButtonTouched())
            .subscribe(this::confirmDelete);

        observeUntilDestroyView(viewModel.error())
            .subscribe(this::showLoadError);

        // Load errors show the inline error view, while delete errors only open a dialog that
        // ignores the exception's details.
        observeUntilDestroyView(viewModel.deleteError())
            .subscribe(this::onDeleteError);

        RecyclerView.LayoutManager layoutManager
            = new LinearLayoutManager(getActivity());

        // The layout manager is set before the adapter is attached.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void showLoadError(DamClient.DamException error){
        errorView.bind(error);
        errorView.setVisibility(View.VISIBLE);
    }

    private void onDeleteError(DamClient.DamException error){
        showErrorDialog();
    }

    private void bindLoadingView(){
        // RxView.visibility shows the wrapper on true and hides it on false.
        observeUntilDestroyView(viewModel.loading())
            .subscribe(RxView.visibility(loadingView));
    }

    private <T> Observable<T> observeUntilDestroyView(Observable<T> obs){
        // Delivery moves to the main thread before the lifecycle binding, and every subscription
        // ends at DESTROY_VIEW, so none outlives the views it touches.
        return obs.observeOn(AndroidSchedulers.mainThread()).compose(this.<T>bindUntilEvent(FragmentEvent.DESTROY_VIEW));
    }

    private void confirmDelete(Device device){
        // The device name comes first, so a device named TV gives TV followed by the suffix
        // resource.
        String message = device.getName() + deleteMessageSuffix;

        // The dialog is not cancelable, so only a button closes it; the cancel button has no
        // listener and only dismisses.
        new AlertDialog.Builder(
                getActivity(),
                R.style.DeviceDialogStyle
        ).setMessage(message)
                .setPositiveButton(
                        confirmButtonText,
                        (dialog, which) -> deleteAfterConfirm(device, dialog, which)
                )
                .setNegativeButton(
                        cancelButtonText,
                        null
                )
                .setCancelable(false)
                .show();
    }

    private void deleteAfterConfirm(Device device, DialogInterface dialog, int which){
        dialog.dismiss();

        // Deletion happens only here, after the positive button is pressed.
        viewModel.deleteItem(device);
    }

    /**
     * The dialog shows a fixed error string with a single confirm button.
     */
    private void showErrorDialog(){
        new AlertDialog.Builder(
                getActivity(),
                R.style.DeviceDialogStyle
        ).setMessage(errorMessage)
                .setPositiveButton(android.R.string.yes, null)
                .setCancelable(false)
                .show();
    }

    @Override
    public void onResume() {
        // After the superclass resume, the host is cast to MainActivity and given the model's
        // title on every resume.
        super.onResume();
        ((MainActivity)getActivity()).showTitle(viewModel.getTitle());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Adapter and view model subscriptions are released together with the view, matching the
        // DESTROY_VIEW binding above.
        adapter.onDestroyView();
        viewModel.onDestroy();
    }


}
