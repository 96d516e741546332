/*
 * Performs one headers transition in a fixed order. It prepares the transition, tells the browse
 * transition listener it is starting, and runs it towards the show or hide scene. When back-key
 * support is on, it then keeps the back stack in step: hiding pushes an entry under the browse
 * fragment's back stack name, and showing pops from the recorded entry.
 */
package unnamed;

import android.app.FragmentManager;

import jp.co.weltalin.gyao.android.app.scene.tvtop.BrowseFragment;

// Runs the headers transition once the rows are ready for it. With back-key support, hiding the
// headers adds a back stack entry, and showing them again pops it.
public final class HeadersTransitionCallback implements Runnable {
    private final BrowseFragment fragment;
    private final boolean withHeaders;

    public HeadersTransitionCallback(BrowseFragment fragment, boolean withHeaders) {
        this.fragment = fragment;
        this.withHeaders = withHeaders;
    }

    @Override
    public void run() {
        // Prepared before the scene runs, so that runTransition is given the transition that was
        // just set up.
        BrowseFragment.setupHeadersTransitionFor(fragment);
        BrowseFragment.BrowseTransitionListener listener = BrowseFragment.getBrowseTransitionListener(fragment);
        if (listener != null) {
            listener.onHeadersTransitionStart(withHeaders);
        }
        androidx.leanback.transition.TransitionHelper.runTransition(
                withHeaders ? BrowseFragment.getHeadersShowScene(fragment) : BrowseFragment.getHeadersHideScene(fragment),
                BrowseFragment.getHeadersTransition(fragment));
        if (BrowseFragment.getHeadersBackEnabled(fragment)) {
            FragmentManager fragmentManager = fragment.getFragmentManager();
            if (!withHeaders) {
                fragmentManager.beginTransaction().addToBackStack(BrowseFragment.getBackStackName(fragment)).commit();
            } else {
                HeadersBackStackListener backStackListener = BrowseFragment.getHeadersBackStackListener(fragment);
                int index = backStackListener.getIndexOfHeadersBackStack();
                // A negative index means no hide entry is recorded, so nothing is popped.
                // POP_BACK_STACK_INCLUSIVE removes that entry together with every entry above it.
                if (index >= 0) {
                    fragmentManager.popBackStackImmediate(fragmentManager.getBackStackEntryAt(index).getId(),
                            FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }
        }
    }
}
