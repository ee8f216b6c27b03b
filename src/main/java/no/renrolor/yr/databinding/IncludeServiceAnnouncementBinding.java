/*
 * Holds typed references to a service announcement block: an image and a text inside a
 * ConstraintLayout root. inflate builds the layout and hands the root to bind. bind reuses the
 * root as saoLayoutRoot, looks up the two child ids in order, and throws, naming the first one
 * missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.renrolor.yr.R;

public final class IncludeServiceAnnouncementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root from getRoot; bind takes it from the root view without a lookup.
   */
  @NonNull
  public final ConstraintLayout saoLayoutRoot;

  @NonNull
  public final ImageView serviceAnnouncementImageView;

  @NonNull
  public final TextView serviceAnnouncementTextView;

  private IncludeServiceAnnouncementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout saoLayoutRoot, @NonNull ImageView serviceAnnouncementImageView,
      @NonNull TextView serviceAnnouncementTextView) {
    this.rootView = rootView;
    this.saoLayoutRoot = saoLayoutRoot;
    this.serviceAnnouncementImageView = serviceAnnouncementImageView;
    this.serviceAnnouncementTextView = serviceAnnouncementTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeServiceAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeServiceAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here. attachToParent true is carried out by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.include_service_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeServiceAnnouncementBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The cast runs first, before id is assigned, so a root that is not a ConstraintLayout
      // throws ClassCastException before any lookup. id is assigned on the next line, before any
      // break can use it.
      ConstraintLayout saoLayoutRoot = (ConstraintLayout) rootView;

      id = R.id.serviceAnnouncementImageView;
      ImageView serviceAnnouncementImageView = ViewBindings.findChildViewById(rootView, id);
      if (serviceAnnouncementImageView == null) {
        break missingId;
      }

      id = R.id.serviceAnnouncementTextView;
      TextView serviceAnnouncementTextView = ViewBindings.findChildViewById(rootView, id);
      if (serviceAnnouncementTextView == null) {
        break missingId;
      }

      return new IncludeServiceAnnouncementBinding((ConstraintLayout) rootView, saoLayoutRoot,
          serviceAnnouncementImageView, serviceAnnouncementTextView);
    }
    // id is either R.id.serviceAnnouncementImageView or R.id.serviceAnnouncementTextView,
    // whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
