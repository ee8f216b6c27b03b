/*
 * Holds typed references to eight required views of the include_loading_layout layout: a retry
 * button, an error image, a failure container, an overlay, a progress bar and three text views.
 * The caller's parent is bound as root: inflate adds the layout's views into that parent, and bind
 * then finds them beneath it, so getRoot() returns the parent. bind throws on the first missing
 * ID, in the order the lookups are written.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import no.renrolor.yr.R;

public final class IncludeLoadingLayoutBinding implements ViewBinding {
  /**
   * This is the parent given to inflate, or the view given to bind. It is stored without a cast,
   * so it may be any View, but all eight views must sit beneath it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button buttonRetry;

  @NonNull
  public final ImageView imageViewErrorImage;

  /**
   * Must be a LinearLayout in the layout. Another class under this ID throws a ClassCastException
   * at its typed assignment in bind, not the missing-view error.
   */
  @NonNull
  public final LinearLayout layoutLoadingFailed;

  /**
   * Typed as a plain View, so bind accepts any class under this ID.
   */
  @NonNull
  public final View loadingOverlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewFailed;

  @NonNull
  public final TextView textViewFailedMessage;

  @NonNull
  public final TextView textViewLoadingMessage;

  private IncludeLoadingLayoutBinding(@NonNull View rootView, @NonNull Button buttonRetry,
      @NonNull ImageView imageViewErrorImage, @NonNull LinearLayout layoutLoadingFailed,
      @NonNull View loadingOverlay, @NonNull ProgressBar progressBar,
      @NonNull TextView textViewFailed, @NonNull TextView textViewFailedMessage,
      @NonNull TextView textViewLoadingMessage) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.imageViewErrorImage = imageViewErrorImage;
    this.layoutLoadingFailed = layoutLoadingFailed;
    this.loadingOverlay = loadingOverlay;
    this.progressBar = progressBar;
    this.textViewFailed = textViewFailed;
    this.textViewFailedMessage = textViewFailedMessage;
    this.textViewLoadingMessage = textViewLoadingMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout into the given parent and binds the parent as root.
   */
  @NonNull
  public static IncludeLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with a NullPointerException naming "parent". The layout's
    // views are attached into it and then searched beneath it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.include_loading_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeLoadingLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its ID.
    int id;
    missingId: {
      id = R.id.buttonRetry;
      Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.imageViewErrorImage;
      ImageView imageViewErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewErrorImage == null) {
        break missingId;
      }

      id = R.id.layoutLoadingFailed;
      LinearLayout layoutLoadingFailed = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingFailed == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      View loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textViewFailed;
      TextView textViewFailed = ViewBindings.findChildViewById(rootView, id);
      if (textViewFailed == null) {
        break missingId;
      }

      id = R.id.textViewFailedMessage;
      TextView textViewFailedMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewFailedMessage == null) {
        break missingId;
      }

      id = R.id.textViewLoadingMessage;
      TextView textViewLoadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoadingMessage == null) {
        break missingId;
      }

      return new IncludeLoadingLayoutBinding(rootView, buttonRetry, imageViewErrorImage,
          layoutLoadingFailed, loadingOverlay, progressBar, textViewFailed, textViewFailedMessage,
          textViewLoadingMessage);
    }
    // Example: if progressBar is absent, buttonRetry through loadingOverlay have already been
    // found and id holds R.id.progressBar, so the message ends with that ID's resource name. The
    // three text views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
