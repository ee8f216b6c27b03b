/*
 * Binds a sun image and two text views under a root view, checking each by id in the order image,
 * info text, type text. The first id not found stops the lookup and is reported by resource name
 * in a NullPointerException. Otherwise the root and the three views are stored in final fields.
 */
package sunview.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.renrolor.yr.R;

public final class SunBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView sunImage;

  @NonNull
  public final TextView textViewSunInfo;

  @NonNull
  public final TextView textViewSunType;

  private SunBinding(@NonNull View rootView, @NonNull ImageView sunImage, @NonNull TextView sunInfo,
      @NonNull TextView sunType) {
    this.rootView = rootView;
    this.sunImage = sunImage;
    this.textViewSunInfo = sunInfo;
    this.textViewSunType = sunType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SunBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if the image is found but the info text is not, id still holds the info text id
    // when the block is left, and that name goes into the message.
    missingId: {
      id = R.id.imageViewSun;
      ImageView sunImage = ViewBindings.findChildViewById(rootView, id);
      if (sunImage == null) {
        break missingId;
      }

      id = R.id.textViewSunInfo;
      TextView sunInfo = ViewBindings.findChildViewById(rootView, id);
      if (sunInfo == null) {
        break missingId;
      }

      id = R.id.textViewSunType;
      TextView sunType = ViewBindings.findChildViewById(rootView, id);
      if (sunType == null) {
        break missingId;
      }

      return new SunBinding(rootView, sunImage, sunInfo, sunType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
