/*
 * Binds the view_meta_time_temp_wind layout's child views (sun info, day, time, temperature,
 * feels-like and wind text, and a circular wind view) to typed final fields. inflate adds the
 * layout's views directly into the given parent and then binds on that parent, so the parent
 * becomes the binding root. bind can also be called on any existing view that contains these
 * children. It looks each child up in a fixed order and throws a NullPointerException naming the
 * first one missing.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.renrolor.yr.R;
import no.renrolor.yr.common.view.wind.CircularWindView;
import no.renrolor.yr.weatherdetail.visualization.view.metadata.SunInfoView;

public final class ViewMetaTimeTempWindBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SunInfoView sunViewInfo;

  @NonNull
  public final TextView textViewDay;

  @NonNull
  public final TextView textViewFeelsLike;

  @NonNull
  public final TextView textViewFeelsLikePreFix;

  @NonNull
  public final TextView textViewTemp;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView textViewWind;

  @NonNull
  public final CircularWindView windView;

  private ViewMetaTimeTempWindBinding(@NonNull View rootView,
      @NonNull SunInfoView sunViewInfo, @NonNull TextView textViewDay,
      @NonNull TextView textViewFeelsLike, @NonNull TextView textViewFeelsLikePreFix,
      @NonNull TextView textViewTemp, @NonNull TextView textViewTime, @NonNull TextView textViewWind,
      @NonNull CircularWindView windView) {
    this.rootView = rootView;
    this.sunViewInfo = sunViewInfo;
    this.textViewDay = textViewDay;
    this.textViewFeelsLike = textViewFeelsLike;
    this.textViewFeelsLikePreFix = textViewFeelsLikePreFix;
    this.textViewTemp = textViewTemp;
    this.textViewTime = textViewTime;
    this.textViewWind = textViewWind;
    this.windView = windView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMetaTimeTempWindBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here with a
    // message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the inflater attaches the inflated views to
    // parent, so no separate root is kept.
    inflater.inflate(R.layout.view_meta_time_temp_wind, parent);
    // Lookups run against parent, which now holds the inflated children.
    return bind(parent);
  }

  @NonNull
  public static ViewMetaTimeTempWindBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step stores its id before the lookup, so after a break id names the first child not
    // found. For example, with sunViewInfo and textViewDay present but textViewFeelsLike absent,
    // the message reports textViewFeelsLike.
    missingId: {
      id = R.id.sunViewInfo;
      SunInfoView sunViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (sunViewInfo == null) {
        break missingId;
      }

      id = R.id.textViewDay;
      TextView textViewDay = ViewBindings.findChildViewById(rootView, id);
      if (textViewDay == null) {
        break missingId;
      }

      id = R.id.textViewFeelsLike;
      TextView textViewFeelsLike = ViewBindings.findChildViewById(rootView, id);
      if (textViewFeelsLike == null) {
        break missingId;
      }

      id = R.id.textViewFeelsLikePreFix;
      TextView textViewFeelsLikePreFix = ViewBindings.findChildViewById(rootView, id);
      if (textViewFeelsLikePreFix == null) {
        break missingId;
      }

      id = R.id.textViewTemp;
      TextView textViewTemp = ViewBindings.findChildViewById(rootView, id);
      if (textViewTemp == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.textViewWind;
      TextView textViewWind = ViewBindings.findChildViewById(rootView, id);
      if (textViewWind == null) {
        break missingId;
      }

      id = R.id.windView;
      CircularWindView windView = ViewBindings.findChildViewById(rootView, id);
      if (windView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. rootView is stored as given, without a
      // cast, so any View type is accepted as the root.
      return new ViewMetaTimeTempWindBinding(rootView, sunViewInfo, textViewDay,
          textViewFeelsLike, textViewFeelsLikePreFix, textViewTemp, textViewTime, textViewWind,
          windView);
    }
    // Resolves the numeric id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
