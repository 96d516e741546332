/*
 * Gives typed access to the two Buttons, yesButton and skipButton, of the dialog_review_promotion
 * layout and to its LinearLayout root. inflate produces the view tree, and bind checks both ids
 * and builds the binding, throwing if either is absent.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;

/**
 * Binding for R.layout.dialog_review_promotion.
 */
public final class DialogReviewPromotionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button yesButton;

  @NonNull
  public final Button skipButton;

  /**
   * Public and unchecked; bind is the route that guarantees both buttons exist.
   */
  public DialogReviewPromotionBinding(@NonNull LinearLayout rootView, @NonNull Button yesButton, @NonNull Button skipButton) {
    this.rootView = rootView;
    this.yesButton = yesButton;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReviewPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since the view is added with
   * parent.addView.
   */
  @NonNull
  public static DialogReviewPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_review_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReviewPromotionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // yesButton is checked first, so if both buttons are missing the message names yesButton.
      id = R.id.yesButton;
      Button yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      id = R.id.skipButton;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }
      return new DialogReviewPromotionBinding((LinearLayout) rootView, yesButton, skipButton);
    }
    // Reached only by a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
