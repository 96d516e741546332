/*
 * Wraps a scroll-rooted layout for choosing among six playback speeds, each offered as a
 * RadioButton inside its own LinearLayout with a TextView beside it, plus a title and a
 * description. Both inflate methods build the view tree and pass its root to bind. bind resolves
 * every child by id and stores it in a final field. Once bind returns, each field points into the
 * same tree that getRoot returns. If a child is missing, bind throws at once and returns no
 * partial binding.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;

/**
 * Holds no state beyond the final view references, so an instance stays tied to the one tree it
 * was bound to. Inflate or bind again to get references into a fresh tree.
 */
public final class PlaybackSpeedDialogBinding implements ViewBinding {
  /**
   * The ScrollView that bind received. Every other field is a descendant of it.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView description;

  /**
   * Each speed option is a trio of fields: the RadioButton, its LinearLayout container and its
   * TextView. The same trio repeats for onePointFive, onePointSeven, onePointThree, twoPointZero
   * and zeroPointSeven.
   */
  @NonNull
  public final RadioButton normal;

  @NonNull
  public final LinearLayout normalContainer;

  @NonNull
  public final TextView normalText;

  @NonNull
  public final RadioButton onePointFive;

  @NonNull
  public final LinearLayout onePointFiveContainer;

  @NonNull
  public final TextView onePointFiveText;

  @NonNull
  public final RadioButton onePointSeven;

  @NonNull
  public final LinearLayout onePointSevenContainer;

  @NonNull
  public final TextView onePointSevenText;

  @NonNull
  public final RadioButton onePointThree;

  @NonNull
  public final LinearLayout onePointThreeContainer;

  @NonNull
  public final TextView onePointThreeText;

  @NonNull
  public final TextView title;

  @NonNull
  public final RadioButton twoPointZero;

  @NonNull
  public final LinearLayout twoPointZeroContainer;

  @NonNull
  public final TextView twoPointZeroText;

  @NonNull
  public final RadioButton zeroPointSeven;

  @NonNull
  public final LinearLayout zeroPointSevenContainer;

  @NonNull
  public final TextView zeroPointSevenText;

  public PlaybackSpeedDialogBinding(@NonNull ScrollView rootView, @NonNull TextView description,
      @NonNull RadioButton normal, @NonNull LinearLayout normalContainer,
      @NonNull TextView normalText, @NonNull RadioButton onePointFive,
      @NonNull LinearLayout onePointFiveContainer, @NonNull TextView onePointFiveText,
      @NonNull RadioButton onePointSeven, @NonNull LinearLayout onePointSevenContainer,
      @NonNull TextView onePointSevenText, @NonNull RadioButton onePointThree,
      @NonNull LinearLayout onePointThreeContainer, @NonNull TextView onePointThreeText,
      @NonNull TextView title, @NonNull RadioButton twoPointZero,
      @NonNull LinearLayout twoPointZeroContainer, @NonNull TextView twoPointZeroText,
      @NonNull RadioButton zeroPointSeven, @NonNull LinearLayout zeroPointSevenContainer,
      @NonNull TextView zeroPointSevenText) {
    this.rootView = rootView;
    this.description = description;
    this.normal = normal;
    this.normalContainer = normalContainer;
    this.normalText = normalText;
    this.onePointFive = onePointFive;
    this.onePointFiveContainer = onePointFiveContainer;
    this.onePointFiveText = onePointFiveText;
    this.onePointSeven = onePointSeven;
    this.onePointSevenContainer = onePointSevenContainer;
    this.onePointSevenText = onePointSevenText;
    this.onePointThree = onePointThree;
    this.onePointThreeContainer = onePointThreeContainer;
    this.onePointThreeText = onePointThreeText;
    this.title = title;
    this.twoPointZero = twoPointZero;
    this.twoPointZeroContainer = twoPointZeroContainer;
    this.twoPointZeroText = twoPointZeroText;
    this.zeroPointSeven = zeroPointSeven;
    this.zeroPointSevenContainer = zeroPointSevenContainer;
    this.zeroPointSevenText = zeroPointSevenText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackSpeedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params are not resolved against any container, and the
    // view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackSpeedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the tree's root is returned rather than the parent.
    // A non-null parent still supplies layout params, and the view is attached afterwards only
    // when asked.
    View root = inflater.inflate(R.layout.playback_speed_dialog, parent, false);
    // If attachToParent is true while parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all 20 children, in the order of their constructor parameters, and only then builds
   * the binding. The first child that is missing stops the search.
   */
  @NonNull
  public static PlaybackSpeedDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break leaves this labelled block with id still holding the lookup that failed. For
    // example, if description is found but normal is not, id equals R.id.normal when control
    // reaches the throw below.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.normal;
      RadioButton normal = ViewBindings.findChildViewById(rootView, id);
      if (normal == null) {
        break missingId;
      }

      id = R.id.normalContainer;
      LinearLayout normalContainer = ViewBindings.findChildViewById(rootView, id);
      if (normalContainer == null) {
        break missingId;
      }

      id = R.id.normalText;
      TextView normalText = ViewBindings.findChildViewById(rootView, id);
      if (normalText == null) {
        break missingId;
      }

      id = R.id.onePointFive;
      RadioButton onePointFive = ViewBindings.findChildViewById(rootView, id);
      if (onePointFive == null) {
        break missingId;
      }

      id = R.id.onePointFiveContainer;
      LinearLayout onePointFiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (onePointFiveContainer == null) {
        break missingId;
      }

      id = R.id.onePointFiveText;
      TextView onePointFiveText = ViewBindings.findChildViewById(rootView, id);
      if (onePointFiveText == null) {
        break missingId;
      }

      id = R.id.onePointSeven;
      RadioButton onePointSeven = ViewBindings.findChildViewById(rootView, id);
      if (onePointSeven == null) {
        break missingId;
      }

      id = R.id.onePointSevenContainer;
      LinearLayout onePointSevenContainer = ViewBindings.findChildViewById(rootView, id);
      if (onePointSevenContainer == null) {
        break missingId;
      }

      id = R.id.onePointSevenText;
      TextView onePointSevenText = ViewBindings.findChildViewById(rootView, id);
      if (onePointSevenText == null) {
        break missingId;
      }

      id = R.id.onePointThree;
      RadioButton onePointThree = ViewBindings.findChildViewById(rootView, id);
      if (onePointThree == null) {
        break missingId;
      }

      id = R.id.onePointThreeContainer;
      LinearLayout onePointThreeContainer = ViewBindings.findChildViewById(rootView, id);
      if (onePointThreeContainer == null) {
        break missingId;
      }

      id = R.id.onePointThreeText;
      TextView onePointThreeText = ViewBindings.findChildViewById(rootView, id);
      if (onePointThreeText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.twoPointZero;
      RadioButton twoPointZero = ViewBindings.findChildViewById(rootView, id);
      if (twoPointZero == null) {
        break missingId;
      }

      id = R.id.twoPointZeroContainer;
      LinearLayout twoPointZeroContainer = ViewBindings.findChildViewById(rootView, id);
      if (twoPointZeroContainer == null) {
        break missingId;
      }

      id = R.id.twoPointZeroText;
      TextView twoPointZeroText = ViewBindings.findChildViewById(rootView, id);
      if (twoPointZeroText == null) {
        break missingId;
      }

      id = R.id.zeroPointSeven;
      RadioButton zeroPointSeven = ViewBindings.findChildViewById(rootView, id);
      if (zeroPointSeven == null) {
        break missingId;
      }

      id = R.id.zeroPointSevenContainer;
      LinearLayout zeroPointSevenContainer = ViewBindings.findChildViewById(rootView, id);
      if (zeroPointSevenContainer == null) {
        break missingId;
      }

      id = R.id.zeroPointSevenText;
      TextView zeroPointSevenText = ViewBindings.findChildViewById(rootView, id);
      if (zeroPointSevenText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view handed to bind is not a ScrollView. That
      // case is separate from the missing-view error.
      return new PlaybackSpeedDialogBinding((ScrollView) rootView, description, normal,
          normalContainer, normalText, onePointFive, onePointFiveContainer, onePointFiveText,
          onePointSeven, onePointSevenContainer, onePointSevenText, onePointThree,
          onePointThreeContainer, onePointThreeText, title, twoPointZero, twoPointZeroContainer,
          twoPointZeroText, zeroPointSeven, zeroPointSevenContainer, zeroPointSevenText);
    }
    // Turns the failed id into its resource name for the message. The message therefore names the
    // layout element at fault rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
