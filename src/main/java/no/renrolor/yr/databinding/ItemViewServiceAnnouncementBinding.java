/*
 * Binds the service announcement list item layout to typed references. inflate builds the view
 * tree and hands its root to bind, which finds the single required child and wraps both in a
 * binding object. That child holds an included layout, so its own binding class resolves the views
 * nested inside it. If the child is missing, binding stops with an exception that names the absent
 * id.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.renrolor.yr.R;
import no.renrolor.yr.main.history.view.adapter.itemviews.HistoryServiceAnnouncementView;

public final class ItemViewServiceAnnouncementBinding implements ViewBinding {
  @NonNull
  private final HistoryServiceAnnouncementView rootView;

  /**
   * Binding for the included section, built from the child view that carries the
   * include_service_announcement id.
   */
  @NonNull
  public final IncludeServiceAnnouncementBinding includeServiceAnnouncement;

  private ItemViewServiceAnnouncementBinding(@NonNull HistoryServiceAnnouncementView rootView,
      @NonNull IncludeServiceAnnouncementBinding includeServiceAnnouncement) {
    this.rootView = rootView;
    this.includeServiceAnnouncement = includeServiceAnnouncement;
  }

  @Override
  @NonNull
  public HistoryServiceAnnouncementView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewServiceAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the layout file are not applied and the
    // view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewServiceAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches separately below. The parent is still passed so it can
    // supply layout parameters; with attachToParent true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.item_view_service_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewServiceAnnouncementBinding bind(@NonNull View rootView) {
    // Breaks out of the block at the first missing child view.
    int id;
    missingId: {
      // The assignment inside the call leaves id holding the id being searched, so the error path
      // below can name it after a break.
      View includeServiceAnnouncement = ViewBindings.findChildViewById(rootView, id = R.id.include_service_announcement);
      if (includeServiceAnnouncement == null) {
        break missingId;
      }
      IncludeServiceAnnouncementBinding binding_includeServiceAnnouncement = IncludeServiceAnnouncementBinding.bind(includeServiceAnnouncement);

      // The root must be a HistoryServiceAnnouncementView, or this cast throws ClassCastException.
      return new ItemViewServiceAnnouncementBinding((HistoryServiceAnnouncementView) rootView, binding_includeServiceAnnouncement);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name, of
    // the form package:id/entry, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
