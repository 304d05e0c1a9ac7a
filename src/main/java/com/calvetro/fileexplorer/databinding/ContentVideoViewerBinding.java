package com.calvetro.fileexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvetro.fileexplorer.R;

/**
 * A view binding class for the layout resource {@code content_video_viewer}.
 */
public final class ContentVideoViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This layout has no views with ids to bind, so only the root is kept.
   */
  private ContentVideoViewerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * The root view of this binding.
   *
   * @return The ConstraintLayout this binding is bound to
   */
  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy without a parent. Calling this method is
   * equivalent to calling {@code inflate(inflater, null, false)}.
   *
   * @param inflater  The LayoutInflater used to inflate the binding layout.
   * @return A new view binding for the layout resource {@code content_video_viewer}.
   */
  @NonNull
  public static ContentVideoViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified parent.
   *
   * @param inflater  The LayoutInflater used to inflate the binding layout.
   * @param parent The special parent view to optimize loading.
   * @param attachToParent Indicates whether the view hierarchy is to be attached to the parent view hierarchy.
   * If false, the created view hierarchy won't be attached to the parent view hierarchy.
   * @return A new view binding for the layout resource {@code content_video_viewer}.
   */
  @NonNull
  public static ContentVideoViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.content_video_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a view hierarchy to a view binding.
   *
   * @param rootView The view hierarchy to bind to.
   * @return A new view binding for the layout resource {@code content_video_viewer}.
   */
  @NonNull
  public static ContentVideoViewerBinding bind(@NonNull View rootView) {
    // Explicit check because the @NonNull annotation is not enforced at runtime; without it a null
    // would reach the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException.
    return new ContentVideoViewerBinding((ConstraintLayout) rootView);
  }
}
