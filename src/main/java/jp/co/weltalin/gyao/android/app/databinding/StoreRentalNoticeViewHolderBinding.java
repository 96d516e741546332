/*
 * Binds the store_rental_notice_view_holder layout into one holder: a ConstraintLayout root with
 * caption and title text views. Inflating goes through bind, which checks caption and then title.
 * It either returns the holder or throws a NullPointerException naming the first ID it could not
 * find.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;

public final class StoreRentalNoticeViewHolderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView caption;

    @NonNull
    public final TextView title;

    public StoreRentalNoticeViewHolderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView caption,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.caption = caption;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreRentalNoticeViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the caller has to add the returned root to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreRentalNoticeViewHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attachToParent is true, so the layout root, not the
        // parent, is passed to bind and cast to ConstraintLayout.
        View root = inflater.inflate(R.layout.store_rental_notice_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreRentalNoticeViewHolderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.caption;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound view is not a ConstraintLayout.
            return new StoreRentalNoticeViewHolderBinding((ConstraintLayout) rootView, caption, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
