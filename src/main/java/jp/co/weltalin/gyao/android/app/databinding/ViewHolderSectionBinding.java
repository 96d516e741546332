/*
 * Binds view_holder_section, whose root view is itself a TextView. There are no children to look
 * up, and the binding's only field is that root.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jp.co.weltalin.gyao.android.app.R;

public final class ViewHolderSectionBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ViewHolderSectionBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so only the explicit addView below attaches the view, and only when the
    // flag is true.
    View root = inflater.inflate(R.layout.view_holder_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderSectionBinding bind(@NonNull View rootView) {
    // This gives a named NullPointerException before the cast. The cast then requires the layout's
    // root to be a TextView, or it throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewHolderSectionBinding((TextView) rootView);
  }
}
