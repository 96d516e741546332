/*
 * Binds the history_empty_view layout to typed fields: a layout, two texts, a login button and an
 * image. inflate builds the layout and hands its root to bind. bind resolves the four children by
 * id in order and throws a NullPointerException with the resource name of the first one not found.
 * emptyView and rootView end up as the same LinearLayout object, because bind takes emptyView from
 * the root instead of searching for it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import jp.co.weltalin.gyao.android.app.R;

public final class HistoryEmptyViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView, taken from the root in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView emptyViewMainText;

  @NonNull
  public final TextView emptyViewSubText;

  @NonNull
  public final MaterialButton login;

  @NonNull
  public final ImageView nonLoginImage;

  public HistoryEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyView,
      @NonNull TextView emptyViewMainText, @NonNull TextView emptyViewSubText,
      @NonNull MaterialButton login, @NonNull ImageView nonLoginImage) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.emptyViewMainText = emptyViewMainText;
    this.emptyViewSubText = emptyViewSubText;
    this.login = login;
    this.nonLoginImage = nonLoginImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself because attach is false here. The parent, when given, only
    // shapes its layout params before the manual addView.
    View root = inflater.inflate(R.layout.history_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as emptyView, so there is no lookup or null check here. A root that
      // is not a LinearLayout throws ClassCastException before any child is searched.
      LinearLayout emptyView = (LinearLayout) rootView;

      id = R.id.emptyViewMainText;
      TextView emptyViewMainText = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewMainText == null) {
        break missingId;
      }

      id = R.id.emptyViewSubText;
      TextView emptyViewSubText = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewSubText == null) {
        break missingId;
      }

      id = R.id.login;
      MaterialButton login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.nonLoginImage;
      ImageView nonLoginImage = ViewBindings.findChildViewById(rootView, id);
      if (nonLoginImage == null) {
        break missingId;
      }

      return new HistoryEmptyViewBinding((LinearLayout) rootView,
               emptyView, emptyViewMainText, emptyViewSubText, login, nonLoginImage);
    }
    // Reached only through a break, with id holding the lookup that came back null. For example, a
    // layout without a login button puts the login id's resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
