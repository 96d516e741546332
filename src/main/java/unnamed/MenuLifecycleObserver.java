/*
 * Ties a MenuProvider to a lifecycle state on a MenuHostHelper. The provider is added on the event
 * that moves up to state. On the event that moves down from state, it is dropped from
 * mMenuProviders and the menu is invalidated. On ON_DESTROY it is removed through
 * removeMenuProvider.
 */
package unnamed;

import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Objects;

public final class MenuLifecycleObserver implements LifecycleEventObserver {
    public final MenuHostHelper menuHost;
    public final Lifecycle.State state;
    public final MenuProvider menuProvider;

    public MenuLifecycleObserver(MenuHostHelper menuHostHelper, Lifecycle.State state2, MenuProvider menuProvider2) {
        this.menuHost = menuHostHelper;
        this.state = state2;
        this.menuProvider = menuProvider2;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        MenuHostHelper menuHostHelper = this.menuHost;
        Lifecycle.State state2 = this.state;
        MenuProvider menuProvider2 = this.menuProvider;
        Objects.requireNonNull(menuHostHelper);
        // upTo gives the event entering the state, so RESUMED maps to ON_RESUME; for INITIALIZED
        // and DESTROYED it gives null, which matches no event.
        if (event == Lifecycle.Event.upTo(state2)) {
            menuHostHelper.addMenuProvider(menuProvider2);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            menuHostHelper.removeMenuProvider(menuProvider2);
        } else if (event == Lifecycle.Event.downFrom(state2)) {
            // Drops the provider from the list and runs the invalidate callback directly, rather
            // than calling removeMenuProvider.
            menuHostHelper.mMenuProviders.remove(menuProvider2);
            menuHostHelper.mOnInvalidateMenuCallback.run();
        }
    }
}
