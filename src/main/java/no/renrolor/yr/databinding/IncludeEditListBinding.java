/*
 * Holds typed references to the edit-list header: a close button and a title text inside a
 * MaterialCardView root. bind looks up both child ids and reuses the root itself as
 * layoutEditMode. It throws, naming the first id not found.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import no.renrolor.yr.R;

public final class IncludeEditListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton buttonCloseEdit;

  /**
   * Same object as the root from getRoot; bind takes it from the root view instead of a lookup.
   */
  @NonNull
  public final MaterialCardView layoutEditMode;

  @NonNull
  public final TextView toolbarTitle;

  private IncludeEditListBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton buttonCloseEdit, @NonNull MaterialCardView layoutEditMode,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.buttonCloseEdit = buttonCloseEdit;
    this.layoutEditMode = layoutEditMode;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeEditListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEditListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here. attachToParent true is handled by addView below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.include_edit_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEditListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttonCloseEdit;
      ImageButton buttonCloseEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonCloseEdit == null) {
        break missingId;
      }

      // There is no lookup here, so id still holds R.id.buttonCloseEdit. The cast throws
      // ClassCastException if the root is not a MaterialCardView, before toolbarTitle is checked.
      MaterialCardView layoutEditMode = (MaterialCardView) rootView;

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new IncludeEditListBinding((MaterialCardView) rootView, buttonCloseEdit,
          layoutEditMode, toolbarTitle);
    }
    // id names the lookup that returned null; for example, it is R.id.toolbarTitle when the button
    // exists but the title does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
