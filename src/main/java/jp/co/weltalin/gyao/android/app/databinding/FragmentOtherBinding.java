/*
 * Holds typed references to the views of the fragment_other layout, whose root is itself a
 * RecyclerView, so rootView and recyclerView refer to one object. Both inflate methods build the
 * hierarchy and pass its root to bind.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import jp.co.weltalin.gyao.android.app.R;

public final class FragmentOtherBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentOtherBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here and the root is attached in the next step, so
    // passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming rootView. A non-null root that is
    // not a RecyclerView fails at the cast with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    // The root view itself is the recycler view.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FragmentOtherBinding((RecyclerView) rootView, recyclerView);
  }
}
