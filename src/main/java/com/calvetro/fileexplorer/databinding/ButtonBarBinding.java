package com.calvetro.fileexplorer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calvetro.fileexplorer.R;

/**
 * A view binding class for the layout resource {@code button_bar}.
 */
public final class ButtonBarBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView buttonBar;

  @NonNull
  public final FloatingActionButton buttonCopy;

  @NonNull
  public final FloatingActionButton buttonCreate;

  @NonNull
  public final FloatingActionButton buttonCut;

  @NonNull
  public final FloatingActionButton buttonDelete;

  @NonNull
  public final FloatingActionButton buttonPaste;

  @NonNull
  public final FloatingActionButton buttonRename;

  @NonNull
  public final FloatingActionButton buttonSelectAll;

  @NonNull
  public final FloatingActionButton buttonShare;

  /**
   * rootView and buttonBar are the same ScrollView; the root is also exposed under its layout id.
   */
  private ButtonBarBinding(@NonNull ScrollView rootView, @NonNull ScrollView buttonBar,
      @NonNull FloatingActionButton buttonCopy, @NonNull FloatingActionButton buttonCreate,
      @NonNull FloatingActionButton buttonCut, @NonNull FloatingActionButton buttonDelete,
      @NonNull FloatingActionButton buttonPaste, @NonNull FloatingActionButton buttonRename,
      @NonNull FloatingActionButton buttonSelectAll, @NonNull FloatingActionButton buttonShare) {
    this.rootView = rootView;
    this.buttonBar = buttonBar;
    this.buttonCopy = buttonCopy;
    this.buttonCreate = buttonCreate;
    this.buttonCut = buttonCut;
    this.buttonDelete = buttonDelete;
    this.buttonPaste = buttonPaste;
    this.buttonRename = buttonRename;
    this.buttonSelectAll = buttonSelectAll;
    this.buttonShare = buttonShare;
  }

  /**
   * The root view of this binding.
   *
   * @return The ScrollView this binding is bound to
   */
  @NonNull
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy without a parent. Calling this method is
   * equivalent to calling {@code inflate(inflater, null, false)}.
   *
   * @param inflater  The LayoutInflater used to inflate the binding layout.
   * @return A new view binding for the layout resource {@code button_bar}.
   */
  @NonNull
  public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified parent.
   *
   * @param inflater  The LayoutInflater used to inflate the binding layout.
   * @param parent The special parent view to optimize loading.
   * @param attachToParent Indicates whether the view hierarchy is to be attached to the parent view hierarchy.
   * If false, the created view hierarchy won't be attached to the parent view hierarchy.
   * @return A new view binding for the layout resource {@code button_bar}.
   */
  @NonNull
  public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the buttons can be checked before the root is added to
    // parent.
    View root = inflater.inflate(R.layout.button_bar, parent, false);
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
   * @return A new view binding for the layout resource {@code button_bar}.
   */
  @NonNull
  public static ButtonBarBinding bind(@NonNull View rootView) {
    // The root itself is the button_bar view, so it needs no lookup and no check; a root that is
    // not a ScrollView throws ClassCastException.
    ScrollView buttonBar = (ScrollView) rootView;

    int id;
    // The eight buttons are checked in order; id holds the last one tried, so the error names the
    // first missing button.
    missingId: {
      id = R.id.button_copy;
      FloatingActionButton buttonCopy = rootView.findViewById(id);
      if (buttonCopy == null) {
        break missingId;
      }

      id = R.id.button_create;
      FloatingActionButton buttonCreate = rootView.findViewById(id);
      if (buttonCreate == null) {
        break missingId;
      }

      id = R.id.button_cut;
      FloatingActionButton buttonCut = rootView.findViewById(id);
      if (buttonCut == null) {
        break missingId;
      }

      id = R.id.button_delete;
      FloatingActionButton buttonDelete = rootView.findViewById(id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.button_paste;
      FloatingActionButton buttonPaste = rootView.findViewById(id);
      if (buttonPaste == null) {
        break missingId;
      }

      id = R.id.button_rename;
      FloatingActionButton buttonRename = rootView.findViewById(id);
      if (buttonRename == null) {
        break missingId;
      }

      id = R.id.button_selectAll;
      FloatingActionButton buttonSelectAll = rootView.findViewById(id);
      if (buttonSelectAll == null) {
        break missingId;
      }

      id = R.id.button_share;
      FloatingActionButton buttonShare = rootView.findViewById(id);
      if (buttonShare == null) {
        break missingId;
      }

      // The same root object fills both the rootView and buttonBar slots.
      return new ButtonBarBinding((ScrollView) rootView, buttonBar, buttonCopy, buttonCreate,
          buttonCut, buttonDelete, buttonPaste, buttonRename, buttonSelectAll, buttonShare);
    }
    // Reached only through a break, with id holding the button that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
