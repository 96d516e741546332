package unnamed;

import androidx.leanback.app.HeadersFragment;

// Told of a click on a header of the TV browse screen.
public interface HeaderClickedListener extends HeadersFragment.OnHeaderClickedListener {
}
