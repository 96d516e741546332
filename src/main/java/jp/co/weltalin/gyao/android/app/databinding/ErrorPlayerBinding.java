/*
 * Binds the message TextView and the reload Button of the error_player layout, whose views are
 * inflated directly into a caller-supplied parent. Because of that, the parent itself becomes the
 * root: inflate adds the layout's content to it and then binds it. getRoot therefore returns that
 * parent rather than a view declared in the layout.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;

/**
 * Binding for error_player, a merge layout: its views go straight into the parent, which is the
 * root here.
 */
public final class ErrorPlayerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button reload;

  private ErrorPlayerBinding(@NonNull View rootView, @NonNull TextView message,
      @NonNull Button reload) {
    this.rootView = rootView;
    this.message = message;
    this.reload = reload;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is rejected explicitly here with
    // a NullPointerException whose message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, which is why parent, not a
    // returned view, is handed to bind.
    inflater.inflate(R.layout.error_player, parent);
    return bind(parent);
  }

  @NonNull
  public static ErrorPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.reload;
      Button reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      // No cast: the root is kept as a plain View, matching whatever parent was passed.
      return new ErrorPlayerBinding(rootView, message, reload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
