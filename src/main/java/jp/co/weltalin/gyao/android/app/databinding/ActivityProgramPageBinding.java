/*
 * Binds the program page layout: a FrameLayout root holding a Toolbar, an ErrorView, a ProgressBar
 * and an included content section. bind finds the first three children directly. It then finds the
 * included root by ID, delegates it to ProgramPageContentBinding.bind and stores the nested
 * binding rather than the raw view. Any child missing at this level raises a NullPointerException
 * naming its ID.
 */
package jp.co.weltalin.gyao.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.view.ErrorView;

public final class ActivityProgramPageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Toolbar errorToolbar;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final ProgramPageContentBinding programPageContent;

  public ActivityProgramPageBinding(@NonNull FrameLayout rootView, @NonNull Toolbar errorToolbar,
      @NonNull ErrorView errorView, @NonNull ProgressBar loadingView,
      @NonNull ProgramPageContentBinding programPageContent) {
    this.rootView = rootView;
    this.errorToolbar = errorToolbar;
    this.errorView = errorView;
    this.loadingView = loadingView;
    this.programPageContent = programPageContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProgramPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProgramPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; when attachToParent is true the root is added
    // explicitly, so parent must not be null then.
    View root = inflater.inflate(R.layout.activity_program_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProgramPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the error path below can report which ID was absent; for
      // example, a missing loadingView means errorToolbar and errorView were already found.
      id = R.id.errorToolbar;
      Toolbar errorToolbar = ViewBindings.findChildViewById(rootView, id);
      if (errorToolbar == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.programPageContent;
      // The included section is fetched as a plain View, because only the nested binding needs its
      // concrete type.
      View programPageContent = ViewBindings.findChildViewById(rootView, id);
      if (programPageContent == null) {
        break missingId;
      }
      // This runs only once the include root exists. Any exception from the nested bind propagates
      // directly, since nothing here catches it.
      ProgramPageContentBinding binding_programPageContent = ProgramPageContentBinding.bind(programPageContent);

      // The root is cast to FrameLayout only after every child and the nested binding are
      // resolved.
      return new ActivityProgramPageBinding((FrameLayout) rootView, errorToolbar, errorView,
          loadingView, binding_programPageContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
