/*
 * Binds the notification setting layout: a ConstraintLayout root with fifteen required children,
 * made up of three ConstraintLayout groups, seven TextViews, two SwitchCompat toggles, an
 * ImageView, a Button and a plain View. inflate expands the layout and passes its root to bind.
 * bind resolves every child by resource ID in declaration order and builds the binding only when
 * all of them are present. All fields are final and set once in the constructor, so a binding
 * always refers to views from a single inflated tree.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;

public final class ActivityNotificationSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout continueLayout;

  @NonNull
  public final TextView continueSubTitle;

  @NonNull
  public final SwitchCompat continueSwitch;

  /**
   * Declared as a plain View, so any view class under this ID is accepted without a cast failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView notice;

  @NonNull
  public final ConstraintLayout notificationDisable;

  @NonNull
  public final ImageView notificationDisableIcon;

  @NonNull
  public final TextView notificationDisableMessage;

  @NonNull
  public final TextView notificationEnableTitle;

  @NonNull
  public final Button notificationSetting;

  @NonNull
  public final ConstraintLayout recommendLayout;

  @NonNull
  public final TextView recommendSubTitle;

  @NonNull
  public final SwitchCompat recommendSwitch;

  @NonNull
  public final TextView recommendTitle;

  @NonNull
  public final TextView watchTitle;

  /**
   * Takes the root first and then the children in the same order that bind finds them. The
   * constructor does no null checks of its own, so any caller other than bind must supply all
   * sixteen views itself.
   */
  public ActivityNotificationSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout continueLayout, @NonNull TextView continueSubTitle,
      @NonNull SwitchCompat continueSwitch, @NonNull View divider, @NonNull TextView notice,
      @NonNull ConstraintLayout notificationDisable, @NonNull ImageView notificationDisableIcon,
      @NonNull TextView notificationDisableMessage, @NonNull TextView notificationEnableTitle,
      @NonNull Button notificationSetting, @NonNull ConstraintLayout recommendLayout,
      @NonNull TextView recommendSubTitle, @NonNull SwitchCompat recommendSwitch,
      @NonNull TextView recommendTitle, @NonNull TextView watchTitle) {
    this.rootView = rootView;
    this.continueLayout = continueLayout;
    this.continueSubTitle = continueSubTitle;
    this.continueSwitch = continueSwitch;
    this.divider = divider;
    this.notice = notice;
    this.notificationDisable = notificationDisable;
    this.notificationDisableIcon = notificationDisableIcon;
    this.notificationDisableMessage = notificationDisableMessage;
    this.notificationEnableTitle = notificationEnableTitle;
    this.notificationSetting = notificationSetting;
    this.recommendLayout = recommendLayout;
    this.recommendSubTitle = recommendSubTitle;
    this.recommendSwitch = recommendSwitch;
    this.recommendTitle = recommendTitle;
    this.watchTitle = watchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching happens explicitly below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_notification_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path. id is updated
    // before each search, so it always holds the ID being sought at the moment of the jump.
    missingId: {
      id = R.id.continueLayout;
      ConstraintLayout continueLayout = ViewBindings.findChildViewById(rootView, id);
      if (continueLayout == null) {
        break missingId;
      }

      id = R.id.continueSubTitle;
      TextView continueSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (continueSubTitle == null) {
        break missingId;
      }

      id = R.id.continueSwitch;
      // findChildViewById is generic, so the declared variable type drives the cast. A view with
      // the right ID but another class fails with a ClassCastException instead of the missing-view
      // error.
      SwitchCompat continueSwitch = ViewBindings.findChildViewById(rootView, id);
      if (continueSwitch == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.notice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.notificationDisable;
      ConstraintLayout notificationDisable = ViewBindings.findChildViewById(rootView, id);
      if (notificationDisable == null) {
        break missingId;
      }

      id = R.id.notificationDisableIcon;
      ImageView notificationDisableIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationDisableIcon == null) {
        break missingId;
      }

      id = R.id.notificationDisableMessage;
      TextView notificationDisableMessage = ViewBindings.findChildViewById(rootView, id);
      if (notificationDisableMessage == null) {
        break missingId;
      }

      id = R.id.notificationEnableTitle;
      TextView notificationEnableTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationEnableTitle == null) {
        break missingId;
      }

      id = R.id.notificationSetting;
      Button notificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (notificationSetting == null) {
        break missingId;
      }

      id = R.id.recommendLayout;
      ConstraintLayout recommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendLayout == null) {
        break missingId;
      }

      id = R.id.recommendSubTitle;
      TextView recommendSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendSubTitle == null) {
        break missingId;
      }

      id = R.id.recommendSwitch;
      SwitchCompat recommendSwitch = ViewBindings.findChildViewById(rootView, id);
      if (recommendSwitch == null) {
        break missingId;
      }

      id = R.id.recommendTitle;
      TextView recommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitle == null) {
        break missingId;
      }

      // watchTitle is the last of the fifteen lookups, so reaching the constructor call below
      // means every lookup succeeded.
      id = R.id.watchTitle;
      TextView watchTitle = ViewBindings.findChildViewById(rootView, id);
      if (watchTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all children are found, so a wrong
      // root type surfaces only for a layout that is otherwise complete.
      return new ActivityNotificationSettingBinding((ConstraintLayout) rootView, continueLayout,
          continueSubTitle, continueSwitch, divider, notice, notificationDisable,
          notificationDisableIcon, notificationDisableMessage, notificationEnableTitle,
          notificationSetting, recommendLayout, recommendSubTitle, recommendSwitch, recommendTitle,
          watchTitle);
    }
    // Example: if the layout lacks notificationSetting, nine lookups succeed first. id then still
    // holds R.id.notificationSetting, and the message ends with that ID's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
