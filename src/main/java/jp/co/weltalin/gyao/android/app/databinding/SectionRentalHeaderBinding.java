/*
 * Binds the section_rental_header layout: a LinearLayout root that doubles as
 * llSectionPayContents, and two TextViews found under text and text_more. bind casts the root
 * before any lookup, checks text and then text_more, and returns a binding only when both exist.
 * Otherwise it throws NullPointerException naming the first missing id. Both inflate overloads end
 * in bind.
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

public final class SectionRentalHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView; its name does not match the layout file name.
   */
  @NonNull
  public final LinearLayout llSectionPayContents;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textMore;

  /**
   * text and textMore share a type, so swapping them compiles but binds the wrong views.
   */
  public SectionRentalHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSectionPayContents, @NonNull TextView text,
      @NonNull TextView textMore) {
    this.rootView = rootView;
    this.llSectionPayContents = llSectionPayContents;
    this.text = text;
    this.textMore = textMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The cast of the root to LinearLayout happens first, so a wrong root type throws
   * ClassCastException before either child is checked. If text and text_more are both absent, the
   * error names text, since the lookup stops at the first null.
   */
  @NonNull
  public static SectionRentalHeaderBinding bind(@NonNull View rootView) {
    // The root view itself is the llSectionPayContents layout.
    LinearLayout llSectionPayContents = (LinearLayout) rootView;

    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The id is text_more with an underscore, mapped to the field textMore.
      id = R.id.text_more;
      TextView textMore = ViewBindings.findChildViewById(rootView, id);
      if (textMore == null) {
        break missingId;
      }

      return new SectionRentalHeaderBinding((LinearLayout) rootView, llSectionPayContents, text,
          textMore);
    }
    // Resolves the id of the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SectionRentalHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionRentalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind receives the new root; a true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.section_rental_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
