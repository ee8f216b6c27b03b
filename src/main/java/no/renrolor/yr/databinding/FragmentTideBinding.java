/*
 * Holds typed references to the views of the tide layout so callers reach them without repeated
 * lookups. Both inflate overloads build the layout and pass its root to bind. bind checks six
 * child ids in a fixed order and creates the instance only when all of them are found; otherwise
 * it throws, naming the first missing id.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.renrolor.yr.R;

public final class FragmentTideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerMoreInfo;

  @NonNull
  public final ImageView imageViewLink;

  @NonNull
  public final ImageView ivInfoIcon;

  @NonNull
  public final RecyclerView recyclerTide;

  @NonNull
  public final TextView textViewLink;

  @NonNull
  public final TextView tvLocationName;

  private FragmentTideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerMoreInfo, @NonNull ImageView imageViewLink,
      @NonNull ImageView ivInfoIcon, @NonNull RecyclerView recyclerTide,
      @NonNull TextView textViewLink, @NonNull TextView tvLocationName) {
    this.rootView = rootView;
    this.containerMoreInfo = containerMoreInfo;
    this.imageViewLink = imageViewLink;
    this.ivInfoIcon = ivInfoIcon;
    this.recyclerTide = recyclerTide;
    this.textViewLink = textViewLink;
    this.tvLocationName = tvLocationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view afterwards, so parent supplies layout params
    // only. Passing attachToParent true requires a non-null parent, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.fragment_tide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTideBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // For example, with containerMoreInfo and imageViewLink present but iv_info_icon absent, the
    // third check breaks and the message names iv_info_icon.
    missingId: {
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

      id = R.id.iv_info_icon;
      ImageView ivInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoIcon == null) {
        break missingId;
      }

      id = R.id.recycler_tide;
      RecyclerView recyclerTide = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTide == null) {
        break missingId;
      }

      id = R.id.textViewLink;
      TextView textViewLink = ViewBindings.findChildViewById(rootView, id);
      if (textViewLink == null) {
        break missingId;
      }

      id = R.id.tv_location_name;
      TextView tvLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationName == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout. Another root type fails here with
      // ClassCastException, and only after all six lookups pass.
      return new FragmentTideBinding((ConstraintLayout) rootView, containerMoreInfo, imageViewLink,
          ivInfoIcon, recyclerTide, textViewLink, tvLocationName);
    }
    // Reached only by a break, so id is a real resource id that getResourceName turns into the
    // full name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
