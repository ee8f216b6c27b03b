/*
 * Binds the activity_fullscreen_image layout to typed fields: a FrameLayout root holding a close
 * ImageButton and a TouchImageView. inflate creates the tree, adds it to a parent if asked, then
 * hands it to bind. bind looks up both children by id and fails with the name of the first id it
 * cannot find.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.renrolor.yr.R;
import no.renrolor.yr.weatherdetail.notification.view.TouchImageView;

public final class ActivityFullscreenImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton imageButtonClose;

  @NonNull
  public final TouchImageView imageViewProductImage;

  private ActivityFullscreenImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton imageButtonClose, @NonNull TouchImageView imageViewProductImage) {
    this.rootView = rootView;
    this.imageButtonClose = imageButtonClose;
    this.imageViewProductImage = imageViewProductImage;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullscreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullscreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that addView below is the only attachment; attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_fullscreen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullscreenImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the missing view; if
    // the button is found but the image view is not, the message ends with
    // id/imageViewProductImage.
    missingId: {
      id = R.id.imageButtonClose;
      ImageButton imageButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonClose == null) {
        break missingId;
      }

      id = R.id.imageViewProductImage;
      TouchImageView imageViewProductImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProductImage == null) {
        break missingId;
      }

      return new ActivityFullscreenImageBinding((FrameLayout) rootView, imageButtonClose,
          imageViewProductImage);
    }
    // Reached only through a break, and since lookups run in order, only the first of several
    // missing views is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
