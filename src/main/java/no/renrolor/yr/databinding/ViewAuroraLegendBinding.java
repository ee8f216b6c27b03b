/*
 * Binds the aurora legend layout, which holds two text labels and five plain views named for
 * aurora and for fog, high, low and middle cloud. inflate adds the layout to the given parent, and
 * bind then resolves all seven children under that parent, so getRoot returns the caller's parent
 * view.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import no.renrolor.yr.R;

/**
 * A view binding class for the layout file R.layout.view_aurora_legend
 */
public final class ViewAuroraLegendBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView textViewAurora;

  @NonNull
  public final TextView textViewCloudCoverage;

  @NonNull
  public final View viewLegendAurora;

  @NonNull
  public final View viewLegendCloudFog;

  @NonNull
  public final View viewLegendCloudHigh;

  @NonNull
  public final View viewLegendCloudLow;

  @NonNull
  public final View viewLegendCloudMiddle;

  private ViewAuroraLegendBinding(@NonNull View rootView, @NonNull TextView textViewAurora,
      @NonNull TextView textViewCloudCoverage, @NonNull View viewLegendAurora,
      @NonNull View viewLegendCloudFog, @NonNull View viewLegendCloudHigh,
      @NonNull View viewLegendCloudLow, @NonNull View viewLegendCloudMiddle) {
    this.rootView = rootView;
    this.textViewAurora = textViewAurora;
    this.textViewCloudCoverage = textViewCloudCoverage;
    this.viewLegendAurora = viewLegendAurora;
    this.viewLegendCloudFog = viewLegendCloudFog;
    this.viewLegendCloudHigh = viewLegendCloudHigh;
    this.viewLegendCloudLow = viewLegendCloudLow;
    this.viewLegendCloudMiddle = viewLegendCloudMiddle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAuroraLegendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a message naming parent, since the views must be added to it and later bound
    // through it.
    Objects.requireNonNull(parent, "parent");
    // Attaches at once because a parent is given; bind(parent) below relies on the children
    // already being inside it.
    inflater.inflate(R.layout.view_aurora_legend, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAuroraLegendBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and each records its ID first, so the first missing child
    // stops the search and its ID is what the exception reports. For example, if
    // viewLegendCloudHigh is absent, the two labels and the first two views are found, and the
    // message names viewLegendCloudHigh.
    missingId: {
      id = R.id.textViewAurora;
      TextView textViewAurora = ViewBindings.findChildViewById(rootView, id);
      if (textViewAurora == null) {
        break missingId;
      }

      id = R.id.textViewCloudCoverage;
      TextView textViewCloudCoverage = ViewBindings.findChildViewById(rootView, id);
      if (textViewCloudCoverage == null) {
        break missingId;
      }

      id = R.id.viewLegendAurora;
      View viewLegendAurora = ViewBindings.findChildViewById(rootView, id);
      if (viewLegendAurora == null) {
        break missingId;
      }

      id = R.id.viewLegendCloudFog;
      View viewLegendCloudFog = ViewBindings.findChildViewById(rootView, id);
      if (viewLegendCloudFog == null) {
        break missingId;
      }

      id = R.id.viewLegendCloudHigh;
      View viewLegendCloudHigh = ViewBindings.findChildViewById(rootView, id);
      if (viewLegendCloudHigh == null) {
        break missingId;
      }

      id = R.id.viewLegendCloudLow;
      View viewLegendCloudLow = ViewBindings.findChildViewById(rootView, id);
      if (viewLegendCloudLow == null) {
        break missingId;
      }

      id = R.id.viewLegendCloudMiddle;
      View viewLegendCloudMiddle = ViewBindings.findChildViewById(rootView, id);
      if (viewLegendCloudMiddle == null) {
        break missingId;
      }

      // Reached only once all seven lookups succeed, so every field of the binding is non-null.
      return new ViewAuroraLegendBinding(rootView, textViewAurora, textViewCloudCoverage,
          viewLegendAurora, viewLegendCloudFog, viewLegendCloudHigh, viewLegendCloudLow,
          viewLegendCloudMiddle);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
