package com.calvetro.fileexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvetro.fileexplorer.R;

/**
 * A view binding class for the layout resource {@code dialog_rename}.
 */
public final class DialogRenameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText itemName;

  /**
   * Holds the rename dialog root and its single text field, which must be non-null.
   */
  private DialogRenameBinding(@NonNull LinearLayout rootView, @NonNull EditText itemName) {
    this.rootView = rootView;
    this.itemName = itemName;
  }

  /**
   * The root view of this binding.
   *
   * @return The LinearLayout this binding is bound to
   */
  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy without a parent. Calling this method is
   * equivalent to calling {@code inflate(inflater, null, false)}.
   *
   * @param inflater  The LayoutInflater used to inflate the binding layout.
   * @return A new view binding for the layout resource {@code dialog_rename}.
   */
  @NonNull
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified parent.
   *
   * @param inflater  The LayoutInflater used to inflate the binding layout.
   * @param parent The special parent view to optimize loading.
   * @param attachToParent Indicates whether the view hierarchy is to be attached to the parent view hierarchy.
   * If false, the created view hierarchy won't be attached to the parent view hierarchy.
   * @return A new view binding for the layout resource {@code dialog_rename}.
   */
  @NonNull
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the field can be checked before the root is added to
    // parent; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a view hierarchy to a view binding.
   *
   * @param rootView The view hierarchy to bind to.
   * @return A new view binding for the layout resource {@code dialog_rename}.
   */
  @NonNull
  public static DialogRenameBinding bind(@NonNull View rootView) {
    int id;
    // The label and the local string below share the name missingId, which is legal because labels
    // and variables have separate namespaces.
    missingId: {
      id = R.id.item_name;
      EditText itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new DialogRenameBinding((LinearLayout) rootView, itemName);
    }
    // getResourceName turns the numeric id into its resource name for the message, and throws if
    // the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
