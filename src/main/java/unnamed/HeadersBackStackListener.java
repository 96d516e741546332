/*
 * Keeps the back stack position of the entry that is added when the headers are hidden. Each
 * change compares the entry count with the last count seen. Growth with a matching top entry
 * records that entry's position. Shrinkage down to that position clears it and animates the
 * headers back in.
 */
package unnamed;

import android.app.FragmentManager;
import android.os.Bundle;

import jp.co.weltalin.gyao.android.app.scene.tvtop.BrowseFragment;

// Follows the back stack entry that hiding the headers adds: when back removes it, the headers
// are shown again. Its position is saved with the fragment's state.
public final class HeadersBackStackListener implements FragmentManager.OnBackStackChangedListener {
    private static final String HEADER_STACK_INDEX = "headerStackIndex";

    private final BrowseFragment fragment;
    private int lastEntryCount;
    /**
     * -1 means no such entry is recorded.
     */
    private int indexOfHeadersBackStack = -1;

    public HeadersBackStackListener(BrowseFragment fragment) {
        this.fragment = fragment;
        // Seeded with the current count, so the first change is compared against the stack as it
        // was at construction.
        lastEntryCount = fragment.getFragmentManager().getBackStackEntryCount();
    }

    public int getIndexOfHeadersBackStack() {
        return indexOfHeadersBackStack;
    }

    public void saveState(Bundle outState) {
        outState.putInt(HEADER_STACK_INDEX, indexOfHeadersBackStack);
    }

    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            indexOfHeadersBackStack = savedInstanceState.getInt(HEADER_STACK_INDEX, -1);
            BrowseFragment.setShowingHeaders(fragment, indexOfHeadersBackStack == -1);
        }
    }

    @Override
    public void onBackStackChanged() {
        FragmentManager fragmentManager = fragment.getFragmentManager();
        int count = fragmentManager.getBackStackEntryCount();
        // Example: the count goes from 2 to 3 with a named top entry, so the index becomes 2; when
        // the count later drops to 2, 2 >= 2 clears the index.
        if (count > lastEntryCount) {
            FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(count - 1);
            if (BrowseFragment.getBackStackName(fragment).equals(entry.getName())) {
                indexOfHeadersBackStack = count - 1;
            }
        } else if (count < lastEntryCount && indexOfHeadersBackStack >= count) {
            indexOfHeadersBackStack = -1;
            if (!BrowseFragment.getShowingHeaders(fragment)) {
                BrowseFragment.animateHeaders(fragment, true);
            }
        }
        lastEntryCount = count;
    }
}
