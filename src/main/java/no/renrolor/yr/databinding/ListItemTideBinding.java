/*
 * Binds a tide list row: a LinearLayout root holding an icon and two text views. inflate creates
 * the row and hands its root to bind. bind looks up the icon, then the height text, then the time
 * text, and stops at the first one missing with an exception naming its id. On success the row and
 * its three children are held in final fields.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.renrolor.yr.R;

public final class ListItemTideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTideIcon;

  @NonNull
  public final TextView tvTideHeight;

  @NonNull
  public final TextView tvTideTime;

  private ListItemTideBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTideIcon,
      @NonNull TextView tvTideHeight, @NonNull TextView tvTideTime) {
    this.rootView = rootView;
    this.ivTideIcon = ivTideIcon;
    this.tvTideHeight = tvTideHeight;
    this.tvTideTime = tvTideTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTideBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant with no parent, so the root's layout parameters from the layout file are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using the parent only for layout parameters, and adds the row itself when
    // asked; a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.list_item_tide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it names the missing view. If
      // the icon and height text exist but the time text does not, the message names tv_tide_time.
      id = R.id.iv_tide_icon;
      // The generic lookup casts on assignment, so a view with this id that is not an ImageView
      // throws ClassCastException.
      ImageView ivTideIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTideIcon == null) {
        break missingId;
      }

      id = R.id.tv_tide_height;
      TextView tvTideHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvTideHeight == null) {
        break missingId;
      }

      id = R.id.tv_tide_time;
      TextView tvTideTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTideTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ListItemTideBinding((LinearLayout) rootView, ivTideIcon, tvTideHeight, tvTideTime);
    }
    // Reached only after a break; getResourceName turns the id into package:id/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
