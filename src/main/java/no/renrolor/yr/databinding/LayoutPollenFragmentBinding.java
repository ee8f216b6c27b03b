/*
 * Binds the pollen screen layout, whose root is a NestedScrollView. The layout holds a more-info
 * container and button, a link image and text, a title and a RecyclerView. inflate creates the
 * view tree and hands its root to bind, which looks up the six children in order. The first
 * missing child raises an exception naming its id; otherwise all of them are stored in final
 * fields.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.renrolor.yr.R;

public final class LayoutPollenFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Container found by the containerMoreInfo id; it is a separate field from moreInfoButton, and
   * both are required.
   */
  @NonNull
  public final ConstraintLayout containerMoreInfo;

  @NonNull
  public final ImageView imageViewLink;

  @NonNull
  public final AppCompatImageButton moreInfoButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewLink;

  @NonNull
  public final TextView textViewTitle;

  private LayoutPollenFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout containerMoreInfo, @NonNull ImageView imageViewLink,
      @NonNull AppCompatImageButton moreInfoButton, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewLink, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.containerMoreInfo = containerMoreInfo;
    this.imageViewLink = imageViewLink;
    this.moreInfoButton = moreInfoButton;
    this.recyclerView = recyclerView;
    this.textViewLink = textViewLink;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPollenFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant with a null parent, so the root's layout parameters from the layout file
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPollenFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root only when asked. The parent then serves
    // only as the source of layout parameters; a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.layout_pollen_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPollenFragmentBinding bind(@NonNull View rootView) {
    // Breaks out of the block at the first missing child view.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, the error path knows which view
      // was absent.
      id = R.id.containerMoreInfo;
      ConstraintLayout containerMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerMoreInfo == null) {
        break missingId;
      }

      id = R.id.imageViewLink;
      ImageView imageViewLink = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLink == null) {
        break missingId;
      }

      id = R.id.moreInfoButton;
      AppCompatImageButton moreInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The lookup's generic return is cast on assignment, so a view with this id that is not a
      // RecyclerView throws ClassCastException.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewLink;
      TextView textViewLink = ViewBindings.findChildViewById(rootView, id);
      if (textViewLink == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException.
      return new LayoutPollenFragmentBinding((NestedScrollView) rootView, containerMoreInfo,
          imageViewLink, moreInfoButton, recyclerView, textViewLink, textViewTitle);
    }
    // Reached only after a break. getResourceName gives a name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
