/*
 * Binds the key_word_search_item layout, a ConstraintLayout root with a category name, a rental
 * label image and a suggestion text, to typed fields. inflate builds the layout and calls bind.
 * bind resolves the three children by id in order and stops at the first absent one with a
 * NullPointerException carrying its resource name. The returned object only keeps the references.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;

public final class KeyWordSearchItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final ImageView rentalLabel;

  @NonNull
  public final TextView suggestionTextView;

  public KeyWordSearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryName, @NonNull ImageView rentalLabel,
      @NonNull TextView suggestionTextView) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.rentalLabel = rentalLabel;
    this.suggestionTextView = suggestionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyWordSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyWordSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root rather than the parent.
    // Attaching is done afterward by addView when asked.
    View root = inflater.inflate(R.layout.key_word_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyWordSearchItemBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and leaves id set to the lookup that
    // failed.
    missingId: {
      id = R.id.categoryName;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.rentalLabel;
      ImageView rentalLabel = ViewBindings.findChildViewById(rootView, id);
      if (rentalLabel == null) {
        break missingId;
      }

      id = R.id.suggestionTextView;
      TextView suggestionTextView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new KeyWordSearchItemBinding((ConstraintLayout) rootView, categoryName, rentalLabel,
          suggestionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
