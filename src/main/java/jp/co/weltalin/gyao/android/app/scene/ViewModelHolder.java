/*
 * Lets a fragment receive the view model it shows and hand the same one back later.
 */
package jp.co.weltalin.gyao.android.app.scene;

public interface ViewModelHolder {
    void setViewModel(ViewModel viewModel);

    ViewModel getViewModel();
}
