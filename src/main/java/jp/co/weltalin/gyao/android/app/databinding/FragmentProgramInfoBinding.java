/*
 * Binds a NestedScrollView root around a single TextView; inflate builds the tree and bind locates
 * the text view, throwing with its resource name if it is absent.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;

/**
 * Binding for R.layout.fragment_program_info.
 */
public final class FragmentProgramInfoBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView infoView;

  /**
   * Public and check-free; only bind verifies that infoView exists.
   */
  public FragmentProgramInfoBinding(@NonNull NestedScrollView rootView, @NonNull TextView infoView) {
    this.rootView = rootView;
    this.infoView = infoView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_program_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.infoView;
      // Searches beneath the root for infoView; null means no view with that ID exists below the
      // root.
      TextView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }
      // Unlike the FrameLayout-rooted bindings, this cast requires the root to be a
      // NestedScrollView.
      return new FragmentProgramInfoBinding((NestedScrollView) rootView, infoView);
    }
    // Resolves the numeric ID to a readable name just before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
