/*
 * Binds the topics_item layout: a ConstraintLayout root with a Guideline, a ThumbnailView and a
 * title TextView. The inflate overloads create the layout and pass its root to bind. bind resolves
 * guideline, thumbnail and title in that order and builds the holder only if all three are
 * present. The first absent one is reported by name in a NullPointerException.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.view.ThumbnailView;

public final class TopicsItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ThumbnailView thumbnail;

    @NonNull
    public final TextView title;

    public TopicsItemBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
            @NonNull ThumbnailView thumbnail, @NonNull TextView title) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.thumbnail = thumbnail;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopicsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopicsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the item's own root is bound. If attachToParent is true,
        // parent must not be null.
        View root = inflater.inflate(R.layout.topics_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopicsItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The guideline is looked up first, so a layout missing both it and the title reports
            // only the guideline ID.
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.thumbnail;
            ThumbnailView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new TopicsItemBinding((ConstraintLayout) rootView, guideline, thumbnail, title);
        }
        // Reached only through a break, so id names the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
