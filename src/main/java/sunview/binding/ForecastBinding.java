/*
 * Binds the views of a forecast layout whose root is a ConstraintLayout, looking up each child by
 * id and keeping the results in final fields. bind checks the required ids one after another and
 * stops at the first one not found, throwing NullPointerException with that id's resource name.
 * The nowcast error image is looked up but may be absent. getRoot returns the root the binding was
 * made from.
 */
package sunview.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.renrolor.yr.R;
import no.renrolor.yr.weatherdetail.visualization.view.metadata.ForecastAutoTextView;

public final class ForecastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ForecastAutoTextView forecastAutoText;

  @NonNull
  public final ConstraintLayout tempWindLayout;

  /**
   * The same object as rootView; bind passes the root, cast to ConstraintLayout, for both.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * The only field that can be null; bind does not reject its absence, so callers check it before
   * use.
   */
  @Nullable
  public final ImageView nowcastError;

  @NonNull
  public final ComposeView nowcast;

  @NonNull
  public final LinearLayout precipitationContainer;

  @NonNull
  public final LinearLayout precipitationView;

  @NonNull
  public final TextView textViewPrecipitation;

  @NonNull
  public final TextView textViewPrecipitationPostFix;

  private ForecastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ForecastAutoTextView forecastAutoText, @NonNull ConstraintLayout tempWindLayout,
      @NonNull ConstraintLayout container, @Nullable ImageView nowcastError,
      @NonNull ComposeView nowcast, @NonNull LinearLayout precipitationContainer,
      @NonNull LinearLayout precipitationView, @NonNull TextView precipitation,
      @NonNull TextView precipitationPostFix) {
    this.rootView = rootView;
    this.forecastAutoText = forecastAutoText;
    this.tempWindLayout = tempWindLayout;
    this.container = container;
    this.nowcastError = nowcastError;
    this.nowcast = nowcast;
    this.precipitationContainer = precipitationContainer;
    this.precipitationView = precipitationView;
    this.textViewPrecipitation = precipitation;
    this.textViewPrecipitationPostFix = precipitationPostFix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForecastBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labelled block lets each failed lookup jump past the return to the shared error path,
    // with id still holding the id that failed. Leaving the block without returning always means a
    // view was missing.
    missingId: {
      id = R.id.forecastAutoText;
      ForecastAutoTextView forecastAutoText = ViewBindings.findChildViewById(rootView, id);
      if (forecastAutoText == null) {
        break missingId;
      }

      id = R.id.layoutTempWind;
      ConstraintLayout tempWindLayout = ViewBindings.findChildViewById(rootView, id);
      if (tempWindLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, before the
      // remaining lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Optional view, may be absent in some layout variants.
      ImageView nowcastError = ViewBindings.findChildViewById(rootView, R.id.nowcastErrorView);

      id = R.id.nowcastView;
      ComposeView nowcast = ViewBindings.findChildViewById(rootView, id);
      if (nowcast == null) {
        break missingId;
      }

      id = R.id.precipitationContainer;
      LinearLayout precipitationContainer = ViewBindings.findChildViewById(rootView, id);
      if (precipitationContainer == null) {
        break missingId;
      }

      id = R.id.precipitationView;
      LinearLayout precipitationView = ViewBindings.findChildViewById(rootView, id);
      if (precipitationView == null) {
        break missingId;
      }

      id = R.id.textViewPrecipitation;
      TextView precipitation = ViewBindings.findChildViewById(rootView, id);
      if (precipitation == null) {
        break missingId;
      }

      id = R.id.textViewPrecipitationPostFix;
      TextView precipitationPostFix = ViewBindings.findChildViewById(rootView, id);
      if (precipitationPostFix == null) {
        break missingId;
      }

      return new ForecastBinding((ConstraintLayout) rootView, forecastAutoText, tempWindLayout,
          container, nowcastError, nowcast, precipitationContainer, precipitationView,
          precipitation, precipitationPostFix);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; it
    // throws Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
