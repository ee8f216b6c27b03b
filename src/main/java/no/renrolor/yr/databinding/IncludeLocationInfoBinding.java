/*
 * Holds typed references to the location info views: name, region, subregion, altitude and
 * coordinate texts, a card, two LinearLayouts and a background view. Unlike the other inflate
 * methods, the only inflate here adds the layout's views straight into the given parent and then
 * binds that parent, so the caller's container becomes the binding root. bind checks nine child
 * ids in a fixed order and throws, naming the first one missing.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import java.util.Objects;

import no.renrolor.yr.R;

public final class IncludeLocationInfoBinding implements ViewBinding {
  /**
   * Declared as a plain View because it is whatever view bind received, which after inflate is the
   * caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCardView cardViewLocationInfo;

  @NonNull
  public final LinearLayout layoutLocationInfo;

  @NonNull
  public final LinearLayout layoutNotifications;

  @NonNull
  public final TextView textViewAltitude;

  @NonNull
  public final TextView textViewLatLng;

  @NonNull
  public final TextView textViewLocationName;

  @NonNull
  public final TextView textViewRegion;

  @NonNull
  public final TextView textViewSubRegion;

  @NonNull
  public final View viewLocationInfoBackground;

  private IncludeLocationInfoBinding(@NonNull View rootView,
      @NonNull MaterialCardView cardViewLocationInfo, @NonNull LinearLayout layoutLocationInfo,
      @NonNull LinearLayout layoutNotifications, @NonNull TextView textViewAltitude,
      @NonNull TextView textViewLatLng, @NonNull TextView textViewLocationName,
      @NonNull TextView textViewRegion, @NonNull TextView textViewSubRegion,
      @NonNull View viewLocationInfoBackground) {
    this.rootView = rootView;
    this.cardViewLocationInfo = cardViewLocationInfo;
    this.layoutLocationInfo = layoutLocationInfo;
    this.layoutNotifications = layoutNotifications;
    this.textViewAltitude = textViewAltitude;
    this.textViewLatLng = textViewLatLng;
    this.textViewLocationName = textViewLocationName;
    this.textViewRegion = textViewRegion;
    this.textViewSubRegion = textViewSubRegion;
    this.viewLocationInfoBackground = viewLocationInfoBackground;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLocationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the layout is only ever inflated into one. A null parent fails
    // here with the message parent rather than inside the inflater.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null root attaches the inflated views to parent. There
    // is therefore no detached copy and no attachToParent choice.
    inflater.inflate(R.layout.include_location_info, parent);
    // parent, not the inflated view, is bound, so lookups run against the whole container and
    // getRoot returns parent.
    return bind(parent);
  }

  @NonNull
  public static IncludeLocationInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // For example, with the card and both LinearLayouts present but textViewAltitude missing, the
    // fourth check breaks and the message names textViewAltitude.
    missingId: {
      id = R.id.cardViewLocationInfo;
      MaterialCardView cardViewLocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardViewLocationInfo == null) {
        break missingId;
      }

      id = R.id.layoutLocationInfo;
      LinearLayout layoutLocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocationInfo == null) {
        break missingId;
      }

      id = R.id.layoutNotifications;
      LinearLayout layoutNotifications = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotifications == null) {
        break missingId;
      }

      id = R.id.textViewAltitude;
      TextView textViewAltitude = ViewBindings.findChildViewById(rootView, id);
      if (textViewAltitude == null) {
        break missingId;
      }

      id = R.id.textViewLatLng;
      TextView textViewLatLng = ViewBindings.findChildViewById(rootView, id);
      if (textViewLatLng == null) {
        break missingId;
      }

      id = R.id.textViewLocationName;
      TextView textViewLocationName = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocationName == null) {
        break missingId;
      }

      id = R.id.textViewRegion;
      TextView textViewRegion = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegion == null) {
        break missingId;
      }

      id = R.id.textViewSubRegion;
      TextView textViewSubRegion = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubRegion == null) {
        break missingId;
      }

      id = R.id.viewLocationInfoBackground;
      View viewLocationInfoBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewLocationInfoBackground == null) {
        break missingId;
      }

      // rootView is passed uncast, so any view type can serve as root here, unlike the bindings
      // that cast to a layout class.
      return new IncludeLocationInfoBinding(rootView, cardViewLocationInfo, layoutLocationInfo,
          layoutNotifications, textViewAltitude, textViewLatLng, textViewLocationName,
          textViewRegion, textViewSubRegion, viewLocationInfoBackground);
    }
    // Reached only after a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
