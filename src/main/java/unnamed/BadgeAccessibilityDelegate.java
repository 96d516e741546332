/*
 * Makes a view report its badge's content description to accessibility services, in place of the
 * description the view's node would otherwise carry.
 */
package unnamed;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.badge.BadgeDrawable;

public class BadgeAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final BadgeDrawable badgeDrawable;

    public BadgeAccessibilityDelegate(BadgeDrawable badgeDrawable) {
        this.badgeDrawable = badgeDrawable;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);

        // This runs after the default setup so the badge text replaces any description the
        // superclass filled in.
        info.setContentDescription(badgeDrawable.getContentDescription());
    }
}
