/*
 * Binds the video quality layout: a ScrollView root containing two LinearLayouts and two
 * TextViews, each looked up by ID. inflate expands the layout and passes its root to bind. bind
 * resolves the four children in order and throws a NullPointerException naming the first one that
 * is missing.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;

public final class ActivityVideoQualityBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView mobileQualityView;

  @NonNull
  public final LinearLayout mobileView;

  @NonNull
  public final TextView wifiQualityView;

  @NonNull
  public final LinearLayout wifiView;

  public ActivityVideoQualityBinding(@NonNull ScrollView rootView,
      @NonNull TextView mobileQualityView, @NonNull LinearLayout mobileView,
      @NonNull TextView wifiQualityView, @NonNull LinearLayout wifiView) {
    this.rootView = rootView;
    this.mobileQualityView = mobileQualityView;
    this.mobileView = mobileView;
    this.wifiQualityView = wifiQualityView;
    this.wifiView = wifiView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters. The root is attached afterwards, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoQualityBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when one returns null the break leaves the failing
    // ID in id for the message below. For example, with wifiQualityView absent, mobileQualityView
    // and mobileView were found and the message names the wifiQualityView ID.
    missingId: {
      id = R.id.mobileQualityView;
      TextView mobileQualityView = ViewBindings.findChildViewById(rootView, id);
      if (mobileQualityView == null) {
        break missingId;
      }

      id = R.id.mobileView;
      LinearLayout mobileView = ViewBindings.findChildViewById(rootView, id);
      if (mobileView == null) {
        break missingId;
      }

      id = R.id.wifiQualityView;
      TextView wifiQualityView = ViewBindings.findChildViewById(rootView, id);
      if (wifiQualityView == null) {
        break missingId;
      }

      id = R.id.wifiView;
      LinearLayout wifiView = ViewBindings.findChildViewById(rootView, id);
      if (wifiView == null) {
        break missingId;
      }

      // The cast of the root to ScrollView is deferred until all four children are found. A root
      // of another type then fails with a ClassCastException rather than the missing-view error.
      return new ActivityVideoQualityBinding((ScrollView) rootView, mobileQualityView, mobileView,
          wifiQualityView, wifiView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
