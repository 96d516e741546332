/*
 * Binds the section_more layout: a FrameLayout root that is also exposed as llSectionMore, plus a
 * ProgressBar and a TextView found by id. bind casts the root before any lookup, then finds the
 * two children in order, and either returns a binding or throws NullPointerException naming the
 * first missing id. Both inflate overloads end in bind.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;

public final class SectionMoreBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same object as rootView, set from the cast root in bind.
   */
  @NonNull
  public final FrameLayout llSectionMore;

  @NonNull
  public final ProgressBar progressBarSectionMore;

  @NonNull
  public final TextView text;

  /**
   * Callers building directly should pass the root twice, as bind does, to keep rootView and
   * llSectionMore the same view.
   */
  public SectionMoreBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout llSectionMore,
      @NonNull ProgressBar progressBarSectionMore, @NonNull TextView text) {
    this.rootView = rootView;
    this.llSectionMore = llSectionMore;
    this.progressBarSectionMore = progressBarSectionMore;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The cast to FrameLayout runs first, so a root of another class throws ClassCastException
   * before any child is checked. After that, progress_bar_section_more is checked before text;
   * with both missing, the message names progress_bar_section_more.
   */
  @NonNull
  public static SectionMoreBinding bind(@NonNull View rootView) {
    // The root view itself is the llSectionMore layout.
    FrameLayout llSectionMore = (FrameLayout) rootView;

    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.progress_bar_section_more;
      ProgressBar progressBarSectionMore = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSectionMore == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView is cast again here; the result is the same object already held in llSectionMore.
      return new SectionMoreBinding((FrameLayout) rootView, llSectionMore, progressBarSectionMore,
          text);
    }
    // id holds whichever lookup last failed, turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SectionMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a true attachToParent then adds the root to parent, which must not be
    // null.
    View root = inflater.inflate(R.layout.section_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
