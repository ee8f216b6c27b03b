/*
 * Gives typed access to seven views of the small notification include: a logo image, an expand
 * image, two linear layouts and three text views. Callers either pass an existing view to bind, or
 * use inflate, which adds the layout into a required parent and then binds to that parent. bind
 * resolves every child by ID before constructing, so a returned instance never holds a null field.
 * One absent view makes the whole bind fail with a NullPointerException naming that view's
 * resource.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import no.renrolor.yr.R;

public final class IncludeNotificationSmallBinding implements ViewBinding {
  /**
   * The view the children were looked up under; after inflate this is the parent that was passed
   * in, not a newly created view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageViewExpand;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final LinearLayout layoutNotificationTop;

  @NonNull
  public final LinearLayout layoutText;

  @NonNull
  public final TextView textViewCardTitle;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewNotificationHeader;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private IncludeNotificationSmallBinding(@NonNull View rootView,
      @NonNull ImageView imageViewExpand, @NonNull ImageView imageViewLogo,
      @NonNull LinearLayout layoutNotificationTop, @NonNull LinearLayout layoutText,
      @NonNull TextView textViewCardTitle, @NonNull TextView textViewMessage,
      @NonNull TextView textViewNotificationHeader) {
    this.rootView = rootView;
    this.imageViewExpand = imageViewExpand;
    this.imageViewLogo = imageViewLogo;
    this.layoutNotificationTop = layoutNotificationTop;
    this.layoutText = layoutText;
    this.textViewCardTitle = textViewCardTitle;
    this.textViewMessage = textViewMessage;
    this.textViewNotificationHeader = textViewNotificationHeader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNotificationSmallBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the inflated views to parent, and bind then searches
    // parent, so a null parent is rejected here with the message parent before any inflation.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.include_notification_small, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeNotificationSmallBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // break leaves the block with id still set to the lookup that failed, so the code after the
    // block reports exactly that ID; lookups run in field order, so if several views are missing,
    // imageViewExpand is reported first.
    missingId: {
      id = R.id.imageViewExpand;
      ImageView imageViewExpand = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExpand == null) {
        break missingId;
      }

      id = R.id.imageViewLogo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.layoutNotificationTop;
      LinearLayout layoutNotificationTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotificationTop == null) {
        break missingId;
      }

      id = R.id.layoutText;
      LinearLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.textViewCardTitle;
      TextView textViewCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCardTitle == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewNotificationHeader;
      TextView textViewNotificationHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewNotificationHeader == null) {
        break missingId;
      }

      return new IncludeNotificationSmallBinding(rootView, imageViewExpand, imageViewLogo,
          layoutNotificationTop, layoutText, textViewCardTitle, textViewMessage,
          textViewNotificationHeader);
    }
    // getResourceName gives the ID's full name in package:type/entry form, which reads better in
    // the message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
