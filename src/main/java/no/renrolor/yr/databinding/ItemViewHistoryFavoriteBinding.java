/*
 * Holds typed references to the sixteen child views of a list item whose root is a
 * HistoryItemFavoriteView, so callers reach them without repeated lookups. Both inflate overloads
 * end in bind, which finds each child by id beneath the root, stops at the first one absent and
 * throws, and otherwise passes every reference to the private constructor. All references are
 * final and set once, so a binding stays tied to the single view tree it was made from; a new tree
 * needs a new bind call.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import no.renrolor.yr.R;
import no.renrolor.yr.main.history.view.adapter.itemviews.HistoryItemFavoriteView;
import no.renrolor.yr.main.history.view.adapter.itemviews.WeatherDayView;
import no.renrolor.yr.main.history.view.adapter.visualization.VisualizationItemView;

public final class ItemViewHistoryFavoriteBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as
   * HistoryItemFavoriteView rather than plain View.
   */
  @NonNull
  private final HistoryItemFavoriteView rootView;

  @NonNull
  public final ImageButton buttonDelete;

  @NonNull
  public final ImageButton buttonFavorite;

  @NonNull
  public final ImageButton buttonReOrder;

  @NonNull
  public final MaterialCardView cardViewFavoriteItem;

  @NonNull
  public final View center;

  @NonNull
  public final LinearLayout layoutActionMode;

  @NonNull
  public final ProgressBar progressBarLoader;

  @NonNull
  public final TextView textViewError;

  @NonNull
  public final TextView textViewHistoryName;

  @NonNull
  public final TextView textViewTemperatureNow;

  @NonNull
  public final View viewSelected;

  @NonNull
  public final VisualizationItemView visualizationItemView;

  @NonNull
  public final ComposeView warningIcons;

  @NonNull
  public final WeatherDayView weatherDayView1;

  @NonNull
  public final WeatherDayView weatherDayView2;

  @NonNull
  public final WeatherDayView weatherDayView3;

  private ItemViewHistoryFavoriteBinding(@NonNull HistoryItemFavoriteView rootView,
      @NonNull ImageButton buttonDelete, @NonNull ImageButton buttonFavorite,
      @NonNull ImageButton buttonReOrder, @NonNull MaterialCardView cardViewFavoriteItem,
      @NonNull View center, @NonNull LinearLayout layoutActionMode,
      @NonNull ProgressBar progressBarLoader, @NonNull TextView textViewError,
      @NonNull TextView textViewHistoryName, @NonNull TextView textViewTemperatureNow,
      @NonNull View viewSelected, @NonNull VisualizationItemView visualizationItemView,
      @NonNull ComposeView warningIcons, @NonNull WeatherDayView weatherDayView1,
      @NonNull WeatherDayView weatherDayView2, @NonNull WeatherDayView weatherDayView3) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.buttonFavorite = buttonFavorite;
    this.buttonReOrder = buttonReOrder;
    this.cardViewFavoriteItem = cardViewFavoriteItem;
    this.center = center;
    this.layoutActionMode = layoutActionMode;
    this.progressBarLoader = progressBarLoader;
    this.textViewError = textViewError;
    this.textViewHistoryName = textViewHistoryName;
    this.textViewTemperatureNow = textViewTemperatureNow;
    this.viewSelected = viewSelected;
    this.visualizationItemView = visualizationItemView;
    this.warningIcons = warningIcons;
    this.weatherDayView1 = weatherDayView1;
    this.weatherDayView2 = weatherDayView2;
    this.weatherDayView3 = weatherDayView3;
  }

  @Override
  @NonNull
  public HistoryItemFavoriteView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewHistoryFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached; use the three-argument form when a parent is at hand.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewHistoryFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view, so bind always receives the item's own root, not the parent.
    View root = inflater.inflate(R.layout.item_view_history_favorite, parent, false);
    // A true flag with a null parent ends in a NullPointerException at addView, so attaching needs
    // a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewHistoryFavoriteBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    // Lookups run in a fixed order; if buttonDelete and center were both absent, id would hold
    // R.id.buttonDelete when the block is left, so only the first gap is reported.
    missingId: {
      id = R.id.buttonDelete;
      ImageButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonFavorite;
      ImageButton buttonFavorite = ViewBindings.findChildViewById(rootView, id);
      if (buttonFavorite == null) {
        break missingId;
      }

      id = R.id.buttonReOrder;
      ImageButton buttonReOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonReOrder == null) {
        break missingId;
      }

      id = R.id.cardViewFavoriteItem;
      MaterialCardView cardViewFavoriteItem = ViewBindings.findChildViewById(rootView, id);
      if (cardViewFavoriteItem == null) {
        break missingId;
      }

      id = R.id.center;
      View center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.layoutActionMode;
      LinearLayout layoutActionMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionMode == null) {
        break missingId;
      }

      id = R.id.progressBarLoader;
      ProgressBar progressBarLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoader == null) {
        break missingId;
      }

      id = R.id.textViewError;
      TextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      id = R.id.textViewHistoryName;
      TextView textViewHistoryName = ViewBindings.findChildViewById(rootView, id);
      if (textViewHistoryName == null) {
        break missingId;
      }

      id = R.id.textViewTemperatureNow;
      TextView textViewTemperatureNow = ViewBindings.findChildViewById(rootView, id);
      if (textViewTemperatureNow == null) {
        break missingId;
      }

      id = R.id.viewSelected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      id = R.id.visualizationItemView;
      VisualizationItemView visualizationItemView = ViewBindings.findChildViewById(rootView, id);
      if (visualizationItemView == null) {
        break missingId;
      }

      id = R.id.warningIcons;
      ComposeView warningIcons = ViewBindings.findChildViewById(rootView, id);
      if (warningIcons == null) {
        break missingId;
      }

      id = R.id.weatherDayView1;
      WeatherDayView weatherDayView1 = ViewBindings.findChildViewById(rootView, id);
      if (weatherDayView1 == null) {
        break missingId;
      }

      id = R.id.weatherDayView2;
      WeatherDayView weatherDayView2 = ViewBindings.findChildViewById(rootView, id);
      if (weatherDayView2 == null) {
        break missingId;
      }

      id = R.id.weatherDayView3;
      WeatherDayView weatherDayView3 = ViewBindings.findChildViewById(rootView, id);
      if (weatherDayView3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a HistoryItemFavoriteView, even when
      // every child was found.
      return new ItemViewHistoryFavoriteBinding((HistoryItemFavoriteView) rootView, buttonDelete,
          buttonFavorite, buttonReOrder, cardViewFavoriteItem, center, layoutActionMode,
          progressBarLoader, textViewError, textViewHistoryName, textViewTemperatureNow, viewSelected,
          visualizationItemView, warningIcons, weatherDayView1, weatherDayView2, weatherDayView3);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name so the message names the view, and it throws Resources.NotFoundException if the id is
    // unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate get either a complete
    // binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
