/*
 * Hosts the side menu: a RecyclerView fed by MenuViewModel, an error view with a reload button,
 * and a progress bar. After injection it forwards item clicks from MenuAdapter to the view model
 * for the fragment's whole life. Once views exist it wires sections, errors, loading and the
 * highlighted row, and reloads the menu whenever the login state changes. View-bound streams end
 * at DESTROY_VIEW and are built again when setupViews runs for a new view.
 */
package jp.co.weltalin.gyao.android.app.scene.menu;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.RxFragment;

import jp.co.weltalin.gyao.android.app.MainActivity;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.scene.ViewModel;
import jp.co.weltalin.gyao.android.app.scene.ViewModelHolder;
import jp.co.weltalin.gyao.android.app.view.ErrorView;
import jp.co.weltalin.gyao.foundation.network.DamClient;
import jp.co.weltalin.gyao.foundation.network.DamClient.DamException;
import jp.co.weltalin.gyao.foundation.value.Menu;
import jp.co.weltalin.gyao.foundation.yconnect.YConnectManager;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import unnamed.CurrentUriMapper;
import unnamed.HideErrorViewAction;
import unnamed.LoadMenuAction;
import unnamed.LoginStateMapper;
import unnamed.MenuSelectAction;
import unnamed.NonEmptyUriFilter;
import unnamed.RecoverableErrorMapper;
import unnamed.ReloadClickAction;
import unnamed.SectionListUpdateAction;
import unnamed.SelectedUriAction;
import unnamed.ShowErrorMessageAction;
import unnamed.ShowErrorViewAction;
import unnamed.TrueFilter;

@EFragment(R.layout.fragment_menu)
public class MenuFragment extends RxFragment implements ViewModelHolder {
    @ViewById
    RecyclerView recyclerView;

    @ViewById
    ErrorView errorView;

    @ViewById(R.id.progress_bar)
    ProgressBar progressBar;

    @StringRes
    String headerTitle;

    @StringRes
    String footerTitle;

    @StringRes
    String errorTitle;

    @StringRes
    String retryText;

    @Bean
    MenuAdapter menuAdapter;

    @Bean
    MenuViewModel menuViewModel;

    @Bean
    YConnectManager yConnectManager;

    @Bean
    CurrentUri currentUri;

    /**
     * Runs before views exist. Item selection lasts until DESTROY.
     */
    @AfterInject
    void setupSubscriptions() {
        // Lets the view model run its own setup before the click subscription is added.
        menuViewModel.onAfterInject();

        menuAdapter.selected().compose(this.<Menu.Item>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(MenuSelectAction.create(this));
    }

    private void selectItem(Menu.Item item) {
        // Clicked items go straight to the view model; the adapter has already updated its own
        // highlight.
        menuViewModel.selectItem(item);
    }

    private static Boolean isNotEmpty(String input) {
        return (!input.isEmpty());
    }

    @AfterViews
    void setupViews() {
        // The view model's post-view setup runs before any of its streams are observed below.
        menuViewModel.onAfterViews();

        setupRecyclerView();
        setupErrorHandling();
        bindLoadingState();

        // Each change of the active fragment is turned into its menu URI, filtered, and passed to
        // the adapter's selection.
        observeUntilDestroyView(((MainActivity) getActivity()).activeFragment())
                .map(CurrentUriMapper.create(currentUri))
                .filter(NonEmptyUriFilter.create())
                .subscribe(SelectedUriAction.create(menuAdapter));

        // This stream is not moved to the main thread, so the reload runs on whichever thread
        // info() emits on. distinctUntilChanged limits reloads to actual changes of the mapped
        // login state.
        yConnectManager.info().compose(this.<YConnectManager.Info>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .map(LoginStateMapper.create())
                .distinctUntilChanged()
                .subscribe(LoadMenuAction.create(this));
    }

    private void loadMenu(Boolean input) {
        // The Boolean is ignored; every state change triggers a full reload.
        menuViewModel.load();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(menuAdapter);

        // New section lists replace the adapter's list; the adapter ignores empty ones.
        observeUntilDestroyView(menuViewModel.sectionList())
                .subscribe(SectionListUpdateAction.create(menuAdapter));
    }

    private void setupErrorHandling() {
        errorView.binding.reload.setVisibility(View.VISIBLE);
        observeUntilDestroyView(menuViewModel.error()).subscribe(ShowErrorMessageAction.create(this));
        // A true loading value hides the error view, so a retry clears the previous error display.
        observeUntilDestroyView(menuViewModel.loading()).filter(TrueFilter.create())
                .subscribe(HideErrorViewAction.create(this));
        // Only recoverable errors make the error view visible. Update-required errors only set the
        // message text and leave visibility unchanged.
        observeUntilDestroyView(menuViewModel.error()).map(RecoverableErrorMapper.create())
                .filter(TrueFilter.create())
                .subscribe(ShowErrorViewAction.create(this));
        RxView.clicks(errorView.binding.reload)
                .compose(this.<Void>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(ReloadClickAction.create(this));
    }

    private void showErrorMessage(DamException error) {
        errorView.binding.message.setText(error.getMessage());
    }

    private static Boolean isTrue(Boolean input) {
        return (input);
    }

    private void hideErrorView(Boolean input) {
        errorView.setVisibility(View.GONE);
    }

    private static Boolean isRecoverable(DamException error) {
        return (error != null && !error.updateRequired());
    }

    private void showErrorView(Boolean input) {
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Triggered by the reload button; the click value is unused.
     */
    private void restart(Void input) {
        yConnectManager.start();
        menuViewModel.load();
    }

    private void bindLoadingState() {
        // RxBinding's visibility consumer shows the bar on true and sets it to GONE on false.
        observeUntilDestroyView(menuViewModel.loadingSubject.asObservable())
                .subscribe(RxView.visibility(progressBar));
    }

    private Observable observeUntilDestroyView(Observable source) {
        // Switching to the main thread before binding runs every view update on the UI thread and
        // stops it at DESTROY_VIEW.
        return source.observeOn(AndroidSchedulers.mainThread())
                     .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW));
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        // The view model is injected, so replacing it is rejected.
        throw new UnsupportedOperationException();
    }

    @Override
    public ViewModel getViewModel() {
        return menuViewModel;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the adapter's row click subscriptions once the view is torn down.
        menuAdapter.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view model outlives view recreation and is torn down only with the fragment.
        menuViewModel.onDestroy();
    }

    /**
     * The public static methods from here on expose the private helpers to callers outside the
     * class.
     */
    public static Boolean isTrueValue(Boolean input) {
        return (isTrue(input));
    }

    public static Boolean isNotEmptyText(String input) {
        return (isNotEmpty(input));
    }

    public static Boolean isRecoverableError(DamException error) {
        return (isRecoverable(error));
    }

    public static void loadMenuFrom(MenuFragment menuFragment, Boolean input) {
        (menuFragment).loadMenu(input);
    }

    public static void restartFrom(MenuFragment menuFragment, Void input) {
        (menuFragment).restart(input);
    }

    public static void showErrorMessageFrom(MenuFragment menuFragment, DamException error) {
        (menuFragment).showErrorMessage(error);
    }

    public static void selectItemFrom(MenuFragment menuFragment, Menu.Item item) {
        (menuFragment).selectItem(item);
    }

    public static void hideErrorViewFrom(MenuFragment menuFragment, Boolean input) {
        (menuFragment).hideErrorView(input);
    }

    public static void showErrorViewFrom(MenuFragment menuFragment, Boolean input) {
        (menuFragment).showErrorView(input);
    }


}
