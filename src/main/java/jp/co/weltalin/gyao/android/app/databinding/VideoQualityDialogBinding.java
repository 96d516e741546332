/*
 * Holds typed references to the views of the video_quality_dialog layout. The root is a
 * ScrollView, and its children are a title, a description, several text views and five quality
 * RadioButtons (auto, high, middle, low, very low), along with LinearLayout containers. Callers
 * use inflate, which inflates the layout and hands its root to bind, or they call bind on a root
 * that is already inflated. bind looks up each child by id in a fixed order and returns a binding
 * only when all fifteen are found, so every field of a returned instance is non-null.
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

public final class VideoQualityDialogBinding implements ViewBinding {
  /**
   * The top-level ScrollView of the layout, which getRoot returns. bind casts the passed root to
   * this type, so the root must really be a ScrollView.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final LinearLayout autoContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout highContainer;

  @NonNull
  public final TextView highDisabledText;

  @NonNull
  public final LinearLayout lowContainer;

  @NonNull
  public final LinearLayout middleContainer;

  @NonNull
  public final TextView phoneRentalNoticeText;

  @NonNull
  public final RadioButton qualityAutoButton;

  @NonNull
  public final RadioButton qualityHighButton;

  @NonNull
  public final TextView qualityHighLabel;

  @NonNull
  public final RadioButton qualityLowButton;

  @NonNull
  public final RadioButton qualityMiddleButton;

  @NonNull
  public final RadioButton qualityVeryLowButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout veryLowContainer;

  /**
   * Stores the given views without checking them. bind verifies that every view exists before it
   * calls this, so anyone calling the constructor directly must pass non-null views themselves.
   */
  public VideoQualityDialogBinding(@NonNull ScrollView rootView, @NonNull LinearLayout autoContainer,
      @NonNull TextView description, @NonNull LinearLayout highContainer,
      @NonNull TextView highDisabledText, @NonNull LinearLayout lowContainer,
      @NonNull LinearLayout middleContainer, @NonNull TextView phoneRentalNoticeText,
      @NonNull RadioButton qualityAutoButton, @NonNull RadioButton qualityHighButton,
      @NonNull TextView qualityHighLabel, @NonNull RadioButton qualityLowButton,
      @NonNull RadioButton qualityMiddleButton, @NonNull RadioButton qualityVeryLowButton,
      @NonNull TextView titleView, @NonNull LinearLayout veryLowContainer) {
    this.rootView = rootView;
    this.autoContainer = autoContainer;
    this.description = description;
    this.highContainer = highContainer;
    this.highDisabledText = highDisabledText;
    this.lowContainer = lowContainer;
    this.middleContainer = middleContainer;
    this.phoneRentalNoticeText = phoneRentalNoticeText;
    this.qualityAutoButton = qualityAutoButton;
    this.qualityHighButton = qualityHighButton;
    this.qualityHighLabel = qualityHighLabel;
    this.qualityLowButton = qualityLowButton;
    this.qualityMiddleButton = qualityMiddleButton;
    this.qualityVeryLowButton = qualityVeryLowButton;
    this.titleView = titleView;
    this.veryLowContainer = veryLowContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoQualityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoQualityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout params are created for that container type. The attach
    // flag is always false so that inflate returns the layout root itself rather than parent, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.video_quality_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoQualityDialogBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // view that was not found.
    int id;
    // Each lookup first stores its id and then breaks out on null. The first missing view in this
    // order is the one reported, and the lookups after it are skipped. For example, if
    // autoContainer is present but description is missing, id holds R.id.description when the
    // break runs.
    missingId: {
      id = R.id.autoContainer;
      LinearLayout autoContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoContainer == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.highContainer;
      LinearLayout highContainer = ViewBindings.findChildViewById(rootView, id);
      if (highContainer == null) {
        break missingId;
      }

      id = R.id.highDisabledText;
      TextView highDisabledText = ViewBindings.findChildViewById(rootView, id);
      if (highDisabledText == null) {
        break missingId;
      }

      id = R.id.lowContainer;
      LinearLayout lowContainer = ViewBindings.findChildViewById(rootView, id);
      if (lowContainer == null) {
        break missingId;
      }

      id = R.id.middleContainer;
      LinearLayout middleContainer = ViewBindings.findChildViewById(rootView, id);
      if (middleContainer == null) {
        break missingId;
      }

      id = R.id.phoneRentalNoticeText;
      TextView phoneRentalNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (phoneRentalNoticeText == null) {
        break missingId;
      }

      id = R.id.qualityAutoButton;
      RadioButton qualityAutoButton = ViewBindings.findChildViewById(rootView, id);
      if (qualityAutoButton == null) {
        break missingId;
      }

      id = R.id.qualityHighButton;
      RadioButton qualityHighButton = ViewBindings.findChildViewById(rootView, id);
      if (qualityHighButton == null) {
        break missingId;
      }

      id = R.id.qualityHighLabel;
      TextView qualityHighLabel = ViewBindings.findChildViewById(rootView, id);
      if (qualityHighLabel == null) {
        break missingId;
      }

      id = R.id.qualityLowButton;
      RadioButton qualityLowButton = ViewBindings.findChildViewById(rootView, id);
      if (qualityLowButton == null) {
        break missingId;
      }

      id = R.id.qualityMiddleButton;
      RadioButton qualityMiddleButton = ViewBindings.findChildViewById(rootView, id);
      if (qualityMiddleButton == null) {
        break missingId;
      }

      id = R.id.qualityVeryLowButton;
      RadioButton qualityVeryLowButton = ViewBindings.findChildViewById(rootView, id);
      if (qualityVeryLowButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.veryLowContainer;
      LinearLayout veryLowContainer = ViewBindings.findChildViewById(rootView, id);
      if (veryLowContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ScrollView, for example
      // a view inflated from a different layout.
      return new VideoQualityDialogBinding((ScrollView) rootView, autoContainer, description,
          highContainer, highDisabledText, lowContainer, middleContainer, phoneRentalNoticeText,
          qualityAutoButton, qualityHighButton, qualityHighLabel, qualityLowButton,
          qualityMiddleButton, qualityVeryLowButton, titleView, veryLowContainer);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so a missing
    // description produces a message ending in id/description.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a missing view fails at bind time instead of leaving a null field to
    // fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
