/*
 * Gives typed references to the back, delete and mic buttons, the base container and the text
 * field in the search_bar layout. inflate inflates the layout detached, adds it to parent only
 * when asked, and passes the root to bind. bind looks up the five children by ID and either builds
 * the binding around the root FrameLayout or throws naming the first missing child.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageButton micButton;

  @NonNull
  public final ConstraintLayout searchBase;

  /**
   * An EditText here, unlike the Button searchBox in RootSearchFragmentBinding; the same name does
   * not mean the same type.
   */
  @NonNull
  public final EditText searchBox;

  public SearchBarBinding(@NonNull FrameLayout rootView, @NonNull ImageButton backButton,
      @NonNull ImageButton deleteButton, @NonNull ImageButton micButton,
      @NonNull ConstraintLayout searchBase, @NonNull EditText searchBox) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.deleteButton = deleteButton;
    this.micButton = micButton;
    this.searchBase = searchBase;
    this.searchBox = searchBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at inflation; the attach decision is made on the next
    // line.
    View root = inflater.inflate(R.layout.search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps past the return to the lines that build the error from id.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.micButton;
      ImageButton micButton = ViewBindings.findChildViewById(rootView, id);
      if (micButton == null) {
        break missingId;
      }

      id = R.id.searchBase;
      // searchBase is itself a ConstraintLayout under the FrameLayout root; lookups search the
      // whole tree below rootView, not only its direct children.
      ConstraintLayout searchBase = ViewBindings.findChildViewById(rootView, id);
      if (searchBase == null) {
        break missingId;
      }

      id = R.id.searchBox;
      EditText searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      // The cast requires the root of the bound tree to be a FrameLayout.
      return new SearchBarBinding((FrameLayout) rootView, backButton, deleteButton, micButton,
          searchBase, searchBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
