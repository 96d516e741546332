/*
 * Holds the views of the my_list_login_view layout: a NestedScrollView root with an image, a
 * MaterialButton named login and two text views. The inflate overloads only build the tree and
 * delegate to bind. bind checks the four ids in field order and stops at the first one not found,
 * so the error always names that first missing view. After a successful bind, callers reach the
 * widgets through the final public fields.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import jp.co.weltalin.gyao.android.app.R;

public final class MyListLoginViewBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialButton login;

  @NonNull
  public final TextView loginViewMainText;

  @NonNull
  public final TextView loginViewSubText;

  public MyListLoginViewBinding(@NonNull NestedScrollView rootView, @NonNull ImageView imageView,
      @NonNull MaterialButton login, @NonNull TextView loginViewMainText,
      @NonNull TextView loginViewSubText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.login = login;
    this.loginViewMainText = loginViewMainText;
    this.loginViewSubText = loginViewSubText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyListLoginViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyListLoginViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, which
    // is what bind must receive; the root is added to parent afterwards only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.my_list_login_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyListLoginViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.login;
      MaterialButton login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.loginViewMainText;
      TextView loginViewMainText = ViewBindings.findChildViewById(rootView, id);
      if (loginViewMainText == null) {
        break missingId;
      }

      id = R.id.loginViewSubText;
      TextView loginViewSubText = ViewBindings.findChildViewById(rootView, id);
      if (loginViewSubText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a NestedScrollView, for example when
      // bind is handed a view from a different layout.
      return new MyListLoginViewBinding((NestedScrollView) rootView, imageView, login,
          loginViewMainText, loginViewSubText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
