/*
 * Holds the description text and the two MaterialButtons of the subscription_pack_item_view
 * layout, whose root is a ConstraintLayout. The inflate overloads create the layout and defer to
 * bind. bind looks up description, subscriptionButton and titleButton in that order and returns a
 * holder only when all three exist. Otherwise a NullPointerException names the first missing ID.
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

import com.google.android.material.button.MaterialButton;

import jp.co.weltalin.gyao.android.app.R;

public final class SubscriptionPackItemViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView description;

    @NonNull
    public final MaterialButton subscriptionButton;

    @NonNull
    public final MaterialButton titleButton;

    public SubscriptionPackItemViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView description, @NonNull MaterialButton subscriptionButton,
            @NonNull MaterialButton titleButton) {
        this.rootView = rootView;
        this.description = description;
        this.subscriptionButton = subscriptionButton;
        this.titleButton = titleButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubscriptionPackItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubscriptionPackItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies layout parameters; attaching happens afterwards through
        // addView, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.subscription_pack_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubscriptionPackItemViewBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id left at the ID being searched, so the
        // code after it can name the missing view. A layout lacking subscriptionButton, for
        // example, yields a message with that ID even though description was found.
        missingId: {
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.subscriptionButton;
            MaterialButton subscriptionButton = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionButton == null) {
                break missingId;
            }

            id = R.id.titleButton;
            MaterialButton titleButton = ViewBindings.findChildViewById(rootView, id);
            if (titleButton == null) {
                break missingId;
            }

            return new SubscriptionPackItemViewBinding((ConstraintLayout) rootView, description,
                    subscriptionButton, titleButton);
        }
        // getResourceName turns the integer ID into a package:type/entry string for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
