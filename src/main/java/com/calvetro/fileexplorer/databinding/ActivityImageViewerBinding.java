package com.calvetro.fileexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calvetro.fileexplorer.R;

/**
 * A view binding class for the layout resource {@code activity_image_viewer}.
 */
public final class ActivityImageViewerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The root view of this binding.
   *
   * @return The CoordinatorLayout this binding is bound to
   */
  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * All child views are required non-null; only bind() creates instances, after checking each one.
   */
  private ActivityImageViewerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull ImageView imageView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fab = fab;
    this.imageView = imageView;
    this.toolbar = toolbar;
  }

  /**
   * Inflates a new view hierarchy without a parent. Calling this method is
   * equivalent to calling {@code inflate(inflater, null, false)}.
   *
   * @param inflater  The LayoutInflater used to inflate the binding layout.
   * @return A new view binding for the layout resource {@code activity_image_viewer}.
   */
  @NonNull
  public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified parent.
   *
   * @param inflater  The LayoutInflater used to inflate the binding layout.
   * @param parent The special parent view to optimize loading.
   * @param attachToParent Indicates whether the view hierarchy is to be attached to the parent view hierarchy.
   * If false, the created view hierarchy won't be attached to the parent view hierarchy.
   * @return A new view binding for the layout resource {@code activity_image_viewer}.
   */
  @NonNull
  public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the views can be checked before the root is added to
    // parent.
    View root = inflater.inflate(R.layout.activity_image_viewer, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a view hierarchy to a view binding.
   *
   * @param rootView The view hierarchy to bind to.
   * @return A new view binding for the layout resource {@code activity_image_viewer}.
   */
  @NonNull
  public static ActivityImageViewerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the check, so a break reports the first missing view by
    // name.
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout; a different root type throws
      // ClassCastException.
      return new ActivityImageViewerBinding((CoordinatorLayout) rootView, fab, imageView, toolbar);
    }
    // Reached only through a break, with id holding the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
