package com.calvetro.fileexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvetro.fileexplorer.R;

/**
 * A view binding class for the layout resource {@code fragment_first}.
 */
public final class FragmentFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonFirst;

  @NonNull
  public final TextView textviewFirst;

  /**
   * Both child views are required non-null; only bind() creates instances, after checking each
   * one.
   */
  private FragmentFirstBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonFirst,
      @NonNull TextView textviewFirst) {
    this.rootView = rootView;
    this.buttonFirst = buttonFirst;
    this.textviewFirst = textviewFirst;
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
   * @return A new view binding for the layout resource {@code fragment_first}.
   */
  @NonNull
  public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified parent.
   *
   * @param inflater  The LayoutInflater used to inflate the binding layout.
   * @param parent The special parent view to optimize loading.
   * @param attachToParent Indicates whether the view hierarchy is to be attached to the parent view hierarchy.
   * If false, the created view hierarchy won't be attached to the parent view hierarchy.
   * @return A new view binding for the layout resource {@code fragment_first}.
   */
  @NonNull
  public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a view hierarchy to a view binding.
   *
   * @param rootView The view hierarchy to bind to.
   * @return A new view binding for the layout resource {@code fragment_first}.
   */
  @NonNull
  public static FragmentFirstBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the check, so a break reports the first missing view by
    // name.
    missingId: {
      id = R.id.button_first;
      Button buttonFirst = rootView.findViewById(id);
      if (buttonFirst == null) {
        break missingId;
      }

      id = R.id.textview_first;
      TextView textviewFirst = rootView.findViewById(id);
      if (textviewFirst == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a different root type throws
      // ClassCastException.
      return new FragmentFirstBinding((ConstraintLayout) rootView, buttonFirst, textviewFirst);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
