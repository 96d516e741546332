/*
 * Binds the section_not_found layout: a LinearLayout root that is also exposed as
 * llSectionNotFound, and a TextView under the id text. bind casts the root first, checks the
 * single child, and returns a binding or throws NullPointerException naming text. Both inflate
 * overloads end in bind.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;

public final class SectionNotFoundBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Always the same object as rootView when built by bind.
   */
  @NonNull
  public final LinearLayout llSectionNotFound;

  @NonNull
  public final TextView text;

  public SectionNotFoundBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSectionNotFound, @NonNull TextView text) {
    this.rootView = rootView;
    this.llSectionNotFound = llSectionNotFound;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A root that is not a LinearLayout throws ClassCastException before the text lookup runs. The
   * child search covers the views under the root, so only one named text below it satisfies the
   * check.
   */
  @NonNull
  public static SectionNotFoundBinding bind(@NonNull View rootView) {
    // The root view itself is the llSectionNotFound layout.
    LinearLayout llSectionNotFound = (LinearLayout) rootView;

    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as llSectionNotFound.
      return new SectionNotFoundBinding((LinearLayout) rootView, llSectionNotFound, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SectionNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attachment, if any, happens through addView.
    View root = inflater.inflate(R.layout.section_not_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
