/*
 * Binds the jumbotron layout, a CardView root holding two label images, a thumbnail and a title,
 * to typed fields. inflate builds the layout and calls bind, which looks up each child by id. The
 * guideline and titleContainer are optional and stay null when the layout lacks them. Any other
 * missing child ends the lookup with a NullPointerException naming its id. Callers must null-check
 * the two optional fields before use.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.view.ThumbnailView;

public final class JumbotronBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView distributionLabel;

  /**
   * Null when the inflated layout has no guideline view, since bind does not require it.
   */
  @Nullable
  public final Guideline guideline;

  @NonNull
  public final ImageView liveLabel;

  @NonNull
  public final ThumbnailView thumbnail;

  @NonNull
  public final TextView title;

  /**
   * Null when the layout has no titleContainer; check before touching it.
   */
  @Nullable
  public final LinearLayout titleContainer;

  public JumbotronBinding(@NonNull CardView rootView, @NonNull ImageView distributionLabel,
      @Nullable Guideline guideline, @NonNull ImageView liveLabel, @NonNull ThumbnailView thumbnail,
      @NonNull TextView title, @Nullable LinearLayout titleContainer) {
    this.rootView = rootView;
    this.distributionLabel = distributionLabel;
    this.guideline = guideline;
    this.liveLabel = liveLabel;
    this.thumbnail = thumbnail;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static JumbotronBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JumbotronBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the CardView root that bind expects.
    // Attaching, when requested, happens through addView afterward.
    View root = inflater.inflate(R.layout.jumbotron, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JumbotronBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.distribution_label;
      ImageView distributionLabel = ViewBindings.findChildViewById(rootView, id);
      if (distributionLabel == null) {
        break missingId;
      }

      id = R.id.guideline;
      // No null check: a missing guideline is kept as null and the lookup goes on. id is
      // overwritten by the next assignment, so it can never name this view in an error.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.liveLabel;
      ImageView liveLabel = ViewBindings.findChildViewById(rootView, id);
      if (liveLabel == null) {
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

      id = R.id.titleContainer;
      // Optional like the guideline, so a null result goes straight to the constructor.
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);

      return new JumbotronBinding((CardView) rootView, distributionLabel, guideline, liveLabel,
          thumbnail, title, titleContainer);
    }
    // id names the failed required lookup, because each required check breaks right after its own
    // assignment. For example, a layout lacking the title reports the title id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
